/*
 * Fetches a device's channel list with credentials chosen by whether the site device is on the
 * LAN, and runs a SADP search UI around the fetch. getChannelList calls FetchChannels.get
 * synchronously and passes it mSadpSearchCallback. That callback relays countdown, start, success,
 * cancel and timeout events to the search dialog and the loading view. The dialog gets
 * mSadpUICallback, which cancels the search round and disposes the inherited direct-search
 * disposable. The same cancel also runs when a fetch ends without a SADP device model.
 */
package hik.business.os.convergence.feature.device.play.presenter

import app.log.Logger2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.log.PreviewOperateLog
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.device.play.ui.WeakRefActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.error.ErrorInfo

class LocalDevicePreviewPresenter(
  activity: WeakRefActivity,
  isPreview: Boolean,
  siteDeviceModel: SiteDeviceModel,
  var userName: String?,
  var password: String?
) :
  BaseDevicePreviewPresenter(activity, isPreview, siteDeviceModel) {

  override fun getDeviceInfo(callback: (List<CameraSimpleInfo>) -> Unit) {
    Logger2.debug("getDeviceInfo", "局域网 获取通道")

    // LAN devices use the user name and password given to the constructor; any other device gets
    // empty strings.
    if (siteDeviceModel.isLanDevice) {
      getDeviceInfo(userName, password, callback)
    } else {
      getDeviceInfo("", "", callback)
    }
  }

  /**
   * Handed to the progress dialog with every showSadpProgress call, so a cancel from the dialog
   * stops the search through sadpCanceled.
   */
  private val mSadpUICallback = {
    sadpCanceled()
  }

  private fun sadpCanceled() {
    // 通知sadp取消
    FetchChannels.getInstance().cancelSadpSearchRound()
    // 如果sadp正在进行，取消
    if (mDirectDeviceSearchDisposable != null) {
      if (!mDirectDeviceSearchDisposable!!.isDisposed) {
        mDirectDeviceSearchDisposable!!.dispose()
      }
    }
  }

  /**
   * Runs FetchChannels.get on the calling thread and lets any exception it throws reach the
   * caller.
   */
  @Throws(Exception::class)
  fun getChannelList(userName: String?, password: String?): List<CameraSimpleInfo> {
    val channelList = FetchChannels.getInstance()
      .get(isPreview, userName, password, mSadpSearchCallback)
    // When the fetch left no SADP device model, any SADP search still running is cancelled before
    // the list is returned.
    if (FetchChannels.getInstance().sadpDeviceModel == null) {
      sadpCanceled()
    }
    return channelList
  }

  /**
   * searchSadpDialog may be null, in which case dialog updates are skipped while loading is still
   * hidden on cancel and timeout.
   */
  private val mSadpSearchCallback = object : FetchChannels.SadpSearchCallback {
    override fun countDown(remainSeconds: Int, totalSeconds: Int) {
      searchSadpDialog?.updateSadpCountdownTimer(remainSeconds, totalSeconds)
    }

    override fun onCancel() {
      hideLoading()
    }

    override fun onStart() {
      searchSadpDialog?.showSadpProgress(true, mSadpUICallback)
    }

    override fun onSuccess() {
      searchSadpDialog?.showSadpProgress(false, mSadpUICallback)
    }

    // On timeout the loading view is hidden, the progress view is closed, two toasts are shown (a
    // fixed text and one from the error info) and a failure log with code OSCVG000006 is sent.
    override fun onTimeout() {
      hideLoading()
      val m = App.instance.getString(R.string.kOSCVGPreviewCameraInfoGetFail)
      showOSCVGToast(m)
      searchSadpDialog?.showSadpProgress(
        false,
        mSadpUICallback
      )
      val errorInfo: ErrorInfo = ErrorInfo(
        "OSCVG000006",""
      )
      // 发送远程日志
      PreviewOperateLog.sendRemoteLog(
        false, isPreview, siteDeviceModel, errorInfo.errorCodeString!!
      )
      showOSCVGToast(errorInfo)
    }
  }
}
