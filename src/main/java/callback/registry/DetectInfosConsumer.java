/*
 * Turns each detect entry of a LanDeviceUpgradeInfoBean into a DetectInfosViewModel with a
 * DeviceDetectType, then hands the whole list to every non-null updater in
 * DeviceUpgradeServer.updaters and caches it under the site id. The type comes from a first pass
 * on supportIsapi, which may consult SadpServer and the owner's shared retryTimes counter. A
 * second pass on supportOtap and supportIsapi can then override it.
 */
package callback.registry;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.model.bean.LanDeviceUpgradeInfoBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import ezpm.devicedetail.DetectInfosUpdater;

import app.log.Logger2;

import ezpm.network.NetworkChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费同步结果，处理设备检测信息
 */
public final class DetectInfosConsumer implements Consumer {
    public DetectInfosConsumer(DeviceUpgradeServer upgradeServer, String siteId) {
        this.owner = upgradeServer;
        this.siteId = siteId;
    }

    @Override
    public final void accept(Object o) {
        LanDeviceUpgradeInfoBean lanDeviceUpgradeInfoBean = (LanDeviceUpgradeInfoBean) o;
        List<LanDeviceUpgradeInfoBean.DetectInfosBean> detectInfosBeanList = lanDeviceUpgradeInfoBean.getDetectInfos();

        ArrayList<DetectInfosViewModel> viewModelList = new ArrayList<>();
        for (LanDeviceUpgradeInfoBean.DetectInfosBean detectInfosBean : detectInfosBeanList) {
            String deviceSerial = detectInfosBean.getDeviceSerial();
            DetectInfosViewModel detectInfosViewModel = new DetectInfosViewModel(deviceSerial);
            detectInfosViewModel.setSupportIsapi(detectInfosBean.getSupportIsapi());
            detectInfosViewModel.setSupportOtap(detectInfosBean.getSupportOtap());
            detectInfosViewModel.setUpgradePackageStatus(detectInfosBean.getUpgradePackageStatus());

            int supportIsapi = detectInfosBean.getSupportIsapi();
            DeviceDetectType deviceDetectType;
            DeviceUpgradeServer deviceUpgradeServer = this.owner;
            // First pass: 1 gives DETECTING; 2, 4 and 6 depend on the SADP lookup; any other
            // value, including 0 or a negative one, starts as NORMAL.
            if (supportIsapi == 1) {
                deviceDetectType = DeviceDetectType.DETECTING;
            } else if (supportIsapi == 2 || supportIsapi == 4 || supportIsapi == 6) {
                // Devices found by SADP on the LAN can be upgraded locally
                SADPDeviceModel sadpDeviceModel = SadpServer.getInstance()
                        .findDevice(deviceSerial);
                // A SADP device with a non-empty IPv4 address has its address, HTTP port and
                // device type copied onto the view model, and then 6 maps to UNSAFE while 2 or 4
                // map to LAN_NEED_UPDATE.
                if (sadpDeviceModel != null && !TextUtils.isEmpty(sadpDeviceModel.getIPV4Address())) {
                    detectInfosViewModel.setSadpDeviceIPV4Address(sadpDeviceModel.getIPV4Address());
                    detectInfosViewModel.setSadpDeviceHttpPort(sadpDeviceModel.getPort());
                    detectInfosViewModel.setDeviceModel(sadpDeviceModel.getDeviceType());
                    deviceDetectType = supportIsapi == 6 ? DeviceDetectType.UNSAFE : DeviceDetectType.LAN_NEED_UPDATE;
                } else {
                    deviceDetectType = DeviceDetectType.WAN_NEED_UPDATE;
                    // Each miss decrements the owner's retryTimes; going below zero refreshes the
                    // network state and resets the counter to 3, so after a reset the fourth miss,
                    // counted across devices and calls, triggers the next refresh.
                    if (--deviceUpgradeServer.retryTimes < 0) {
                        NetworkChangeListener.refreshNetworkState();
                        deviceUpgradeServer.retryTimes = 3;
                    }
                }
            } else {
                // A serial whose cached type for this site is DETECTING is reported as
                // NORMAL_DETECTED instead of NORMAL.
                deviceDetectType = DeviceDetectType.NORMAL;
                DeviceDetectType cachedType = DeviceUpgradeServer.getCachedDetectType(siteId, deviceSerial);
                if (cachedType != null && cachedType.equals(DeviceDetectType.DETECTING)) {
                    deviceDetectType = DeviceDetectType.NORMAL_DETECTED;
                }
            }

            int supportOtap = detectInfosBean.getSupportOtap();
            // The second pass overrides the first: a 3 in either field forces NORMAL or
            // NORMAL_DETECTED, else a 1 in either forces DETECTING, else supportOtap 2 with
            // supportIsapi 0 or below forces NORMAL; otherwise the first result stands. For
            // example, supportIsapi 2 with supportOtap 3 ends as NORMAL or NORMAL_DETECTED even
            // when SADP found the device, though the SADP fields and the retry count were already
            // updated by then.
            if (supportOtap == 3 || supportIsapi == 3) {
                deviceDetectType = DeviceDetectType.NORMAL;
                DeviceDetectType cachedType = DeviceUpgradeServer.getCachedDetectType(siteId, deviceSerial);
                if (cachedType != null && cachedType.equals(DeviceDetectType.DETECTING)) {
                    deviceDetectType = DeviceDetectType.NORMAL_DETECTED;
                }
            } else if (supportOtap == 1 || supportIsapi == 1) {
                deviceDetectType = DeviceDetectType.DETECTING;
            } else if (supportIsapi <= 0 && supportOtap == 2) {
                deviceDetectType = DeviceDetectType.NORMAL;
                DeviceDetectType cachedType = DeviceUpgradeServer.getCachedDetectType(siteId, deviceSerial);
                if (cachedType != null && cachedType.equals(DeviceDetectType.DETECTING)) {
                    deviceDetectType = DeviceDetectType.NORMAL_DETECTED;
                }
            }

            detectInfosViewModel.setDeviceDetectType(deviceDetectType);
            viewModelList.add(detectInfosViewModel);
        }
        // Updaters are called once per accept with the finished list; an empty detect list still
        // reaches them and is still cached.
        for (DetectInfosUpdater detectInfosUpdater : (ArrayList<DetectInfosUpdater>) DeviceUpgradeServer.updaters) {
            if (detectInfosUpdater != null) {
                detectInfosUpdater.updateDetectInfos(viewModelList);
            }
        }
        RepositoryManager.getInstance().cacheSiteDeviceDetectListInfo(siteId, viewModelList);
        Logger2.debug("DeviceUpgradeServer", "requestLanDeviceDetectInfoUpdates: success");
    }

    public final DeviceUpgradeServer owner;
    public final String siteId;
}
