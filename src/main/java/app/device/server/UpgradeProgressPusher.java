/*
 * Handles one upgrade model per call, for use with List.forEach. It stores the status in
 * UpgradeInfoStore under the model's serial, adding progress only while the upgrade is running. It
 * then finds the site device, first in DeviceDataManager and then in the repository, along with
 * its site. Non-success states are sent to the Flutter side at once as a map. A success state
 * first asks the cloud for the real-time need-update flag and leaves the map to
 * UpgradeStatusSyncConsumer.
 */
package app.device.server;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;
import hik.business.os.convergence.model.bean.DeviceUpgradeForDart;
import hik.business.os.convergence.model.bean.DeviceUpgradeInfo;
import hik.business.os.convergence.model.bean.param.UpdateTypeParam;
import hik.business.os.convergence.model.repository.DeviceDataManager;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.model.repository.SiteDataManager;

import ezpm.exec.UpgradeInfoStore;
import app.log.Logger2;
import app.navigation.EntryProvider;
import ezpm.session2.LoginCallbackDispatcher;

import java.util.Map;
import java.util.function.Consumer;

public final class UpgradeProgressPusher implements Consumer {
    /**
     * Used as the first key for DeviceDataManager.get, and read again by
     * UpgradeStatusSyncConsumer.
     */
    public final String serial;

    public UpgradeProgressPusher(String str) {
        this.serial = str;
    }

    @Override
    public final void accept(Object obj) {
        Map map;
        DeviceUpgradeModel deviceUpgradeModel = (DeviceUpgradeModel) obj;
        DeviceUpgradeInfo deviceUpgradeInfo = new DeviceUpgradeInfo();
        deviceUpgradeInfo.setStatus(deviceUpgradeModel.getStatueType());
        // Progress is copied only in the UPGRADE_ING state; other states leave the info's default.
        if (deviceUpgradeInfo.getStatus() == DeviceUpgradeModel.StatueType.UPGRADE_ING) {
            deviceUpgradeInfo.setProgress(deviceUpgradeModel.getProgress());
        }
        UpgradeInfoStore.getInstance().updateInfo(deviceUpgradeModel.getDeviceSerial(), deviceUpgradeInfo);
        SiteDeviceModel siteDeviceModel = DeviceDataManager.INSTANCE.get(this.serial, deviceUpgradeModel.getDeviceSerial());
        if (siteDeviceModel == null) {
            // If the repository also returns null, the site lookup on the next line throws a
            // NullPointerException.
            siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceUpgradeModel.getDeviceSerial());
        }
        SiteModel model = SiteDataManager.INSTANCE.get(siteDeviceModel.getSiteId());
        // UPGRADE_SUCCESS needs a fresh need-update flag first; every other state is sent
        // immediately.
        if (deviceUpgradeModel.getStatueType() != DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS) {
            DeviceUpgradeForDart.Companion companion = DeviceUpgradeForDart.Companion;
            // Null versions are sent as empty strings, a missing site becomes delegate state 0,
            // and both boolean flags are fixed at false.
            map = companion.toMap(companion.createModelForDart(siteDeviceModel.getDeviceSerial(), siteDeviceModel.getSiteId(), false, false, siteDeviceModel.isNeedUpdate(), siteDeviceModel.getLatestVersion() != null ? siteDeviceModel.getLatestVersion() : "", siteDeviceModel.getCurrentVision() != null ? siteDeviceModel.getCurrentVision() : "", model != null ? model.getDelegateState() : 0, siteDeviceModel.getUpgradeScheduleStatus(), siteDeviceModel.isAXHomeLowPowerMode()), deviceUpgradeModel.getStatueType().getStatus());
            Logger2.debug("DeviceServer", "同步升级进度给flutter " + map);
            EntryProvider.getNativeToFlutterEntry().sendMessage(map);
            return;
        }
        // ResponseMapper(25) extracts isNeedUpdate, and LoginCallbackDispatcher(23) supplies the
        // value used when the request errors. The request runs on the IO scheduler, and the
        // consumer runs on the Android main thread.
        CloudRetrofitClient.getInstance().getApi().requestRealTimeDeviceUpgradeStatus(deviceUpgradeModel.getDeviceSerial(), new UpdateTypeParam(0)).map(new ResponseMapper(25)).onErrorReturn(new LoginCallbackDispatcher(23)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UpgradeStatusSyncConsumer(this, deviceUpgradeModel, model));
    }
}
