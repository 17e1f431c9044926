/*
 * Fills camera details on a device-info object when run as a Callable, taking a branch by device
 * type. For models that DeviceTypeUtils.isCsHpSeriesModel accepts, it reads the site's area domain
 * and decoded token from the repository and fetches the sub-device list, which becomes the camera
 * list. For NVR-category devices, it asks whether dev indexes are supported and records the
 * answer. When the answer is TRUE, it copies each proxy channel's dev index onto the camera whose
 * number matches the channel id. Both branches swallow every exception, and the same object given
 * at construction is returned.
 */
package app.device.server;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.OblatixInfoBean;
import hik.business.os.convergence.model.bean.device.CameraInfoFromOblatix;
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannel;

import ezpm.util6.DeviceTypeUtils;

import java.util.List;
import java.util.concurrent.Callable;

public final class CameraInfoLoader implements Callable {

    public final DeviceServer deviceServer;
    public final SiteDeviceModel siteDeviceModel;
    public final DeviceInfoFromOblatix deviceInfoFromOblatix;

    public CameraInfoLoader(DeviceServer deviceServer, SiteDeviceModel siteDeviceModel, DeviceInfoFromOblatix deviceInfoFromOblatix) {
        this.deviceServer = deviceServer;
        this.siteDeviceModel = siteDeviceModel;
        this.deviceInfoFromOblatix = deviceInfoFromOblatix;
    }

    @Override
    public final Object call() {
        // Failures are ignored; the device info is returned as far as it could be filled.
        if (DeviceTypeUtils.isCsHpSeriesModel(this.siteDeviceModel.getDeviceType())) {
            try {
                DeviceInfoFromOblatix deviceInfoFromOblatix = this.deviceInfoFromOblatix;
                DeviceServer deviceServer = this.deviceServer;
                SiteDeviceModel siteDeviceModel = this.siteDeviceModel;
                // If the repository has no entry for the site, reading the area domain throws, the
                // catch absorbs it, and the camera list keeps its old value.
                OblatixInfoBean oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteDeviceModel.getSiteId());
                deviceInfoFromOblatix.setCameraInfoListWithOBLATIXDeviceCameraBean((java.util.List) deviceServer.getOblatixDeviceSubList(oblatixInfo.getAreaDomain(), oblatixInfo.getDecodeAccessToken()));
            } catch (Exception ignored) {
            }
        } else if (DeviceTypeUtils.isNvrCategory(this.siteDeviceModel.getDeviceCategory())) {
            try {
                // The flag is stored whatever it is, null included, but only an exact Boolean.TRUE
                // goes on to fetch the proxy channels.
                Boolean querySupportDevIndex = DeviceServer.querySupportDevIndex(this.siteDeviceModel);
                this.deviceInfoFromOblatix.setSupportDevIndexInfo(querySupportDevIndex);
                if (Boolean.TRUE.equals(querySupportDevIndex)) {
                    // A null channel list throws inside the loop below only when there are cameras
                    // to match; the catch then leaves later cameras without a dev index.
                    List<InputProxyChannel> proxyChannelList2 = DeviceServer.getProxyChannelList2(this.siteDeviceModel);
                    List<CameraInfoFromOblatix> cameraInfoList = this.deviceInfoFromOblatix.getCameraInfoList();
                    if (cameraInfoList != null && !cameraInfoList.isEmpty()) {
                        for (CameraInfoFromOblatix cameraInfoFromOblatix : cameraInfoList) {
                            for (InputProxyChannel next : proxyChannelList2) {
                                // Cameras are matched by camera number against channel id, and the
                                // break keeps the first match. Example: for camera 3 with channel
                                // ids 1, 3, 3, the dev index comes from the first channel with id
                                // 3.
                                if (cameraInfoFromOblatix.getCameraNo() == next.getId()) {
                                    cameraInfoFromOblatix.setProxyChannelDevIndex(next.getDevIndex());
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored2) {
            }
        }
        // The object is returned even when a branch failed partway through, so some cameras may
        // carry dev indexes while others do not.
        return this.deviceInfoFromOblatix;
    }
}
