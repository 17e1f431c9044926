/*
 * Works as an RxJava Consumer, Function and BiFunction around one SiteDeviceModel, with kind
 * choosing the Function branch. accept records a time-sync result on the device and pushes it to
 * DeviceServer. The one-argument apply handles a delete response for kind 1; for any other kind it
 * stores online channels and passes the list through. The two-argument apply builds a
 * CloudStorageChannelInfo from a channel result and a max-channel count, which is how
 * CloudStorageFunction mode 1 uses it.
 */
package app.device.server;

import app.log.Logger2;
import app.navigation.EntryProvider;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper;
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel;
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult;
import hik.business.os.convergence.feature.site.detail.model.IpcAssociatedChannelModel;
import hik.business.os.convergence.feature.site.detail.model.NvrAssociatedChannelModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.device.CloudStorageChannelInfo;
import hik.business.os.convergence.model.bean.device.MaxChannel;
import hik.business.os.convergence.model.repository.DeviceDataManager;
import hik.pm.business.hppfoundation.error.APIException;

import java.util.Iterator;
import java.util.List;

public final class SiteDeviceFunction implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.functions.BiFunction {
    /**
     * Picks the one-argument apply branch: 1 for delete responses, any other value for the channel
     * pass-through. accept and the two-argument apply ignore it.
     */
    public final int kind;
    public final SiteDeviceModel device;

    public SiteDeviceFunction(DeviceServer server, SiteDeviceModel model) {
        this.kind = 0;
        this.device = model;
    }

    public SiteDeviceFunction(SiteDeviceModel model, int kind) {
        this.kind = kind;
        this.device = model;
    }

    @Override
    public void accept(Object value) {
        Boolean result = (Boolean) value;
        StringBuilder builder = new StringBuilder("startSyncDeviceTimeServer syncDeviceTime success: ");
        String serial = device.getDeviceSerial();
        // Proxy devices are logged by their box serial instead of their own serial.
        Logger2.debug("DeviceServer", builder.append(DeviceTypeUtils.isProxyDevice(device) ? device.getBoxSerial() : serial).toString());
        device.setTimeSyncStatus(result);
        DeviceServer.updateTimeSyncStatus(device);
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 1: {
                BaseObjectBean bean = (BaseObjectBean) value;
                SiteDeviceModel device = this.device;
                io.reactivex.Observable result;
                // Error code "0" means success: any running upgrade for the serial is stopped, the
                // device is dropped from DeviceDataManager and Flutter's site detail is refreshed,
                // and then TRUE is emitted.
                if (bean.getErrorCode().equals("0")) {
                    RalmeNoHelper.stopUpgradeAfterDeleteDeviceIfNeed(device.getDeviceSerial());
                    DeviceDataManager.INSTANCE.remove(device.getBelongKey(), device.getKey());
                    EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null);
                    result = io.reactivex.Observable.just(Boolean.TRUE);
                } else {
                    String msg = bean.getMessage();
                    result = io.reactivex.Observable.error(new APIException(bean.getErrorCode(), msg));
                }
                return result;
            }
            default: {
                // Reached for kind 0, kind 2 and any other kind except 1. The list is returned
                // unchanged after its online channels are stored for the serial.
                List video = (List) value;
                PlayerVideoHelper.INSTANCE.updateOnlineChannels(device.getDeviceSerial(), video);
                return video;
            }
        }
    }

    @Override
    public Object apply(Object result, Object channelInfo) {
        AssociatedChannelRequestResult res = (AssociatedChannelRequestResult) result;
        MaxChannel maxChannelInfo = (MaxChannel) channelInfo;
        SiteDeviceModel device = this.device;
        int enableChannelCount = 0;
        int maxChannels;
        // A null result or a null channel list leaves the enabled count at 0. Storage boxes count
        // every channel, NVRs and IPCs count only enabled ones, and other categories stay at 0.
        // Example: an NVR with three channels, two of them enabled, and MaxChannel 4 gives
        // maxChannels 4 and enableChannelCount 2.
        if (res != null && res.getAssociatedChannelModelList() != null) {
            List orgList = res.getAssociatedChannelModelList();
            SiteDeviceCategory deviceType = device.getDeviceCategory();
            if (DeviceTypeUtils.isStorageBoxCategory(deviceType)) {
                enableChannelCount = orgList.size();
            } else if (DeviceTypeUtils.isNvrCategory(deviceType) || DeviceTypeUtils.isIpcCategory(deviceType)) {
                Iterator iterator = orgList.iterator();

                while (iterator.hasNext()) {
                    AssociatedChannelModel channel = (AssociatedChannelModel) iterator.next();
                    boolean enable = false;
                    if (DeviceTypeUtils.isNvrCategory(deviceType)) {
                        enable = ((NvrAssociatedChannelModel) channel).isEnable();
                    } else if (DeviceTypeUtils.isIpcCategory(deviceType)) {
                        enable = ((IpcAssociatedChannelModel) channel).isEnable();
                    }

                    if (enable) {
                        ++enableChannelCount;
                    }
                }
            }
        }

        // A null max-channel value counts as 0.
        if (maxChannelInfo != null) {
            maxChannels = maxChannelInfo.getMaxChannels();
        } else {
            maxChannels = 0;
        }

        return new CloudStorageChannelInfo(device.getDeviceCategory(), device.getDeviceSerial(), device.getDeviceName(), maxChannels, enableChannelCount);
    }
}
