/*
 * Loads a device's playable channels in the background and picks a video quality each camera can
 * play. getDeviceInfo runs FetchChannels.get(isPreview) on an IO thread and handles the result on
 * the main thread. It allows one fetch at a time through mGetEzDeviceInfoDisposable. The loading
 * view is shown only when the repository caches lack SaaS or Oblatix channel data. The quality
 * helpers compare a camera's supportVideoQualityList against each quality's ezvalue, and
 * getSupportQuality uses them to fall back from the requested quality to the best supported one.
 */
package hik.business.os.convergence.feature.device.play.presenter

import app.log.Logger2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.HiPlayerUtils.VIDEO_QUALITY
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.log.PreviewOperateLog
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.device.play.ui.WeakRefActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class OblatixDevicePreviewPresenter(
  activity: WeakRefActivity,
  isPreview: Boolean,
  siteDeviceModel: SiteDeviceModel
) :
  BaseDevicePreviewPresenter(activity, isPreview, siteDeviceModel) {
  /**
   * While this holds an undisposed fetch, new getDeviceInfo calls return at once.
   */
  private var mGetEzDeviceInfoDisposable: Disposable? = null
  override fun getDeviceInfo(callback: (List<CameraSimpleInfo>) -> Unit) {
    Logger2.debug("getDeviceInfo", "P2P 获取通道")

    if (mGetEzDeviceInfoDisposable != null && !mGetEzDeviceInfoDisposable!!.isDisposed) {
      return
    }
    // With both caches filled the fetch still runs, just without the loading view.
    if (needRequestSaaSChannelInfo() || needRequestOblatixChannelInfo()) {
      showLoading()
    }

    mGetEzDeviceInfoDisposable =
      Observable.create<List<CameraSimpleInfo>> { emitter ->
          emitter.onNext(FetchChannels.getInstance().get(isPreview))
          emitter.onComplete()
        }
        .subscribeOn(Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          {
            hideLoading()
            // An empty list never reaches the callback; the user gets a no-channel toast and all
            // Flurry timers are ended instead.
            if (it.isNotEmpty()) {
              callback.invoke(it)
            } else {
              showOSCVGToast(
                ErrorInfo(
                  "OSCVG000010",
                  App.instance.getString(R.string.kOSCVGNoPlayChannel),
                  true
                )
              )
              FlurryReporter.endAllTimers()
            }

            // Disposing after handling makes isDisposed true, so the guard at the top lets the
            // next call start a new fetch.
            mGetEzDeviceInfoDisposable.also { it?.dispose() }
          },
          { e ->
            FlurryReporter.endAllTimers()
            hideLoading()
            val m = App.instance.getString(R.string.kOSCVGPreviewCameraInfoGetFail)
            showOSCVGToast(m)
            // The mapped error code is what the remote failure log records.
            val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(e)
            if (errorInfo.errorCodeString!!.contains("10002")) {
            }
            // 发送远程日志
            PreviewOperateLog.sendRemoteLog(
              false,
              isPreview,
              siteDeviceModel,
              errorInfo.errorCodeString!!
            )

            mGetEzDeviceInfoDisposable.also { it?.dispose() }
          }
        )
  }

  /**
   * A cached entry counts as filled only when it is a two-element list whose first item has a
   * non-null camera list; any other size, for example an empty list, means a request is needed.
   */
  private fun needRequestOblatixChannelInfo(): Boolean {
    val list =
      RepositoryManager.getInstance().getCacheEZDeviceInfo(siteDeviceModel.deviceSerial)
    return if (list.size == 2) {
      val bean = list[0] as DeviceInfoFromOblatix?
      bean?.cameraInfoList == null
    } else {
      true
    }
  }

  /**
   * proxyType 1 always needs a request; otherwise the cached channel list must have two elements
   * with a non-null first item to skip one.
   */
  private fun needRequestSaaSChannelInfo(): Boolean {
    if (siteDeviceModel.proxyType == 1) {
      return true
    } else {
      val list =
        RepositoryManager.getInstance()
          .getCacheChannelBeanList(siteDeviceModel.deviceSerial)
      return if (list.size == 2) {
        (list[0] as List<*>?) == null
      } else {
        true
      }
    }
  }

  /**
   * True only when FetchChannels.get() is non-null and a number in the camera's list, converted
   * with toInt, equals quality.ezvalue; a null quality, a null result or an empty list gives
   * false.
   */
  private fun isEzChannelSupportQuality(
    quality: VIDEO_QUALITY?,
    camera: CameraSimpleInfo
  ): Boolean {
    FetchChannels.getInstance().get()?.apply {
      for (number in camera.supportVideoQualityList) {
        val s: Int = number.toInt()
        if (quality != null && s == quality.ezvalue) {
          return true
        }
      }
      return false
    }

    return false
  }

  /**
   * Keeps the requested quality if the camera lists it; otherwise checks super HD, ultra HD, HD,
   * then standard, and returns fluent even when fluent is not listed. Example: HD requested and
   * only balanced listed, so the standard check passes and SD is returned.
   */
  fun getSupportQuality(
    defaultVideoQuality: VIDEO_QUALITY,
    camera: CameraSimpleInfo
  ): VIDEO_QUALITY {
    if (isEzChannelSupportQuality(defaultVideoQuality, camera)) {
      return defaultVideoQuality
    }

    return if (isSupportSuperHighStream(camera)) {
      VIDEO_QUALITY.VIDEO_QUALITY_SUPER_HD
    } else if (isSupportUltraHighStream(camera)) {
      VIDEO_QUALITY.VIDEO_QUALITY_ULTRA_HD
    } else if (isSupportHighStream(camera)) {
      VIDEO_QUALITY.VIDEO_QUALITY_HD
    } else if (isSupportStandardStream(camera)) {
      VIDEO_QUALITY.VIDEO_QUALITY_SD
    } else {
      VIDEO_QUALITY.VIDEO_QUALITY_FLUENT
    }
  }

  /**
   * Each check below tests one quality through isEzChannelSupportQuality, so all return false
   * while FetchChannels.get() is null.
   */
  fun isSupportFluentStream(camera: CameraSimpleInfo) =
    isEzChannelSupportQuality(VIDEO_QUALITY.VIDEO_QUALITY_FLUENT, camera)

  fun isSupportHighStream(camera: CameraSimpleInfo) =
    isEzChannelSupportQuality(VIDEO_QUALITY.VIDEO_QUALITY_HD, camera)

  // Standard covers both the balanced and the SD quality
  fun isSupportStandardStream(camera: CameraSimpleInfo): Boolean =
    isEzChannelSupportQuality(VIDEO_QUALITY.VIDEO_QUALITY_BALANCED, camera) ||
      isEzChannelSupportQuality(VIDEO_QUALITY.VIDEO_QUALITY_SD, camera)

  fun isSupportSuperHighStream(camera: CameraSimpleInfo) =
    isEzChannelSupportQuality(VIDEO_QUALITY.VIDEO_QUALITY_SUPER_HD, camera)

  fun isSupportUltraHighStream(camera: CameraSimpleInfo) =
    isEzChannelSupportQuality(VIDEO_QUALITY.VIDEO_QUALITY_ULTRA_HD, camera)
}
