package app.device.server;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/**
 * The end of DeviceServer.applyTimeSync's request chain (written from its one call site): the
 * chain yields whether the device time was set and the cloud status uploaded (false on any error),
 * and that result becomes the device's time-sync status, reported as the chain's no-sync branch
 * reports false (DeviceServer.updateTimeSyncStatus).
 */
public final class DeviceAddFunction implements io.reactivex.functions.Consumer {
    public final DeviceServer deviceServer;
    public final SiteDeviceModel siteDeviceModel;

    public DeviceAddFunction(DeviceServer deviceServer, SiteDeviceModel siteDeviceModel) {
        this.deviceServer = deviceServer;
        this.siteDeviceModel = siteDeviceModel;
    }

    @Override
    public final void accept(Object obj) {
        this.siteDeviceModel.setTimeSyncStatus(((Boolean) obj).booleanValue());
        DeviceServer.updateTimeSyncStatus(this.siteDeviceModel);
    }
}
