package hik.business.os.convergence.feature.flutter.service

import ezpm.callback.ErrorReporter
import app.detail.DeviceDetailLauncher
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.error.ErrorMapper

  /**
   * Loads the device of the given site and shows its detail, then reports success or the
   * mapped error to [result].
   */
  suspend fun ShowDeviceDetailRequest(siteId: String, deviceSerial: String, isTeam: Boolean?, result: ErrorReporter) {
  	// Success is reported only after the detail screen opens; if the site is not cached, the `!!`
  	// below throws and the catch reports the mapped error instead.
  	try {
          val deviceModel = DeviceServer2.requestDevice(siteId, deviceSerial, isTeam)
          val siteModel = SiteDataManager.get(siteId)
          DeviceDetailLauncher.gotoDeviceDetail(deviceModel!!, siteModel!!)
          result.success(true)
      } catch (e: Exception) {
          val errorInfo = ErrorMapper.toErrorInfo(e)
          result.error(errorInfo.errorCodeString!!, errorInfo.errorMessage, errorInfo.attachment)
      }
  }
