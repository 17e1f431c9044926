/*
 * A preview presenter whose channel lookup logs the request and then calls the base class's
 * getDeviceInfo with empty user name and password strings.
 */
package hik.business.os.convergence.feature.device.play.presenter

import app.log.Logger2
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.device.play.ui.WeakRefActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

class IPDomainDevicePreviewPresenter(
  activity: WeakRefActivity,
  isPreview: Boolean,
  siteDeviceModel: SiteDeviceModel
) :
  BaseDevicePreviewPresenter(activity, isPreview, siteDeviceModel) {


  override fun getDeviceInfo(callback: (List<CameraSimpleInfo>) -> Unit) {
    Logger2.debug("getDeviceInfo", "IPDomain 获取通道")

    // Empty strings are passed on every call, so no stored credentials are used for this device
    // kind.
    getDeviceInfo("", "", callback)
  }
}
