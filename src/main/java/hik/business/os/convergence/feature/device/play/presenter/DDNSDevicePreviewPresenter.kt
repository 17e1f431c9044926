/*
 * Handles DDNS devices by sending the channel fetch to the base credential overload with an empty
 * user name and password, so the shared loading, error, logging and password-retry handling
 * applies.
 */
package hik.business.os.convergence.feature.device.play.presenter

import app.log.Logger2

import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.device.play.ui.WeakRefActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * DDNS设备预览
 */
class DDNSDevicePreviewPresenter(
    activity: WeakRefActivity,
    isPreview: Boolean,
    siteDeviceModel: SiteDeviceModel
) : BaseDevicePreviewPresenter(
    activity,
    isPreview,
    siteDeviceModel
) {

    override fun getDeviceInfo(callback: ((List<CameraSimpleInfo>) -> Unit)) {
        Logger2.debug("getDeviceInfo", "DDNS 获取通道");
        this.getDeviceInfo("", "", callback)
    }

}
