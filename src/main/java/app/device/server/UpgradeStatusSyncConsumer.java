/*
 * Completes UpgradeProgressPusher's success path once the cloud has answered. It writes the
 * received need-update flag to the site device, looked up the same way the pusher does, and saves
 * the device to the repository. It then sends the Flutter side a map in the same shape the pusher
 * uses. When no site device is found, it only logs.
 */
package app.device.server;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;
import hik.business.os.convergence.model.bean.DeviceUpgradeForDart;
import hik.business.os.convergence.model.repository.DeviceDataManager;
import hik.business.os.convergence.model.repository.RepositoryManager;

import app.log.Logger2;
import app.navigation.EntryProvider;

import java.util.Map;

public final class UpgradeStatusSyncConsumer implements io.reactivex.functions.Consumer {
    public final UpgradeProgressPusher progressPusher;
    public final DeviceUpgradeModel deviceUpgradeModel;
    public final SiteModel siteModel;

    public UpgradeStatusSyncConsumer(UpgradeProgressPusher upgradeProgressPusher, DeviceUpgradeModel deviceUpgradeModel, SiteModel siteModel) {
        this.progressPusher = upgradeProgressPusher;
        this.deviceUpgradeModel = deviceUpgradeModel;
        this.siteModel = siteModel;
    }

    @Override
    public final void accept(Object obj) {
        Map map;
        // The value may come from the error fallback of the upstream onErrorReturn step rather
        // than from the cloud.
        Boolean booleanValue = (Boolean) obj;
        SiteDeviceModel siteDeviceModel = DeviceDataManager.INSTANCE.get(this.progressPusher.serial, this.deviceUpgradeModel.getDeviceSerial());
        if (siteDeviceModel == null) {
            siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(this.deviceUpgradeModel.getDeviceSerial());
        }
        if (siteDeviceModel != null) {
            // Updated before the map is built, so isNeedUpdate below already reflects the new
            // flag.
            siteDeviceModel.updateNeedUpdate(booleanValue);
            RepositoryManager.getInstance().updateSiteDeviceInfo(siteDeviceModel.getSiteId(), siteDeviceModel);
            DeviceUpgradeForDart.Companion companion = DeviceUpgradeForDart.Companion;
            // The status comes from the upgrade model held since construction, which on this path
            // is the success state.
            map = companion.toMap(companion.createModelForDart(siteDeviceModel.getDeviceSerial(), siteDeviceModel.getSiteId(), false, false, siteDeviceModel.isNeedUpdate(), siteDeviceModel.getLatestVersion() != null ? siteDeviceModel.getLatestVersion() : "", siteDeviceModel.getCurrentVision() != null ? siteDeviceModel.getCurrentVision() : "", this.siteModel != null ? this.siteModel.getDelegateState() : 0, siteDeviceModel.getUpgradeScheduleStatus(), siteDeviceModel.isAXHomeLowPowerMode()), this.deviceUpgradeModel.getStatueType().getStatus());
            Logger2.debug("DeviceServer", "同步升级进度给11111  flutter $map");
            EntryProvider.getNativeToFlutterEntry().sendMessage(map);
            return;
        }
        Logger2.debug("DeviceServer", "devicemodel为空了");
    }
}
