/*
 * Shared base for device preview presenters. It finds the device's address and ports in
 * FetchChannels according to the subclass type, fetches the channel list on an IO thread and
 * passes it to a callback on the main thread. Loading, toast and password-dialog UI goes through
 * an activity wrapper held softly, which is rebuilt from the current activity when it is cleared.
 * The credential fetch keeps its Disposable so it cannot overlap itself. An authentication error
 * opens a password dialog that calls the same fetch again.
 */
package hik.business.os.convergence.feature.device.play.presenter

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import app.torvarex.AppHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.ui.DialogHelper
import io.reactivex.disposables.Disposable

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.HiPlayerUtils
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.device.play.log.PreviewOperateLog
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.business.os.convergence.feature.device.play.ui.PreviewDialogView
import hik.business.os.convergence.feature.device.play.ui.SadpSearchDialogView
import hik.business.os.convergence.feature.device.play.ui.WeakRefActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

import java.lang.ref.SoftReference

/**
 * Description : 四种通道获取, 抽象统一封装, 同时暴露共同的回调
 * 通过在回调中, 对不同的通道进行分发
 */
open class BaseDevicePreviewPresenter(
        activity: WeakRefActivity?,
        internal val isPreview: Boolean, val siteDeviceModel: SiteDeviceModel) {

    /**
     * Holds the fetch currently running. While it is set and not disposed, getDeviceInfo(userName,
     * password, callback) returns at once, so repeated requests never start fetches in parallel.
     */
    internal var mDirectDeviceSearchDisposable: Disposable? = null

    /**
     * May be cleared by the runtime or start out holding null. The refWeakRefActivity getter
     * replaces it on demand.
     */
    private var mRefWeakRefActivity: SoftReference<WeakRefActivity?> = SoftReference(activity)


    /**
     * 获取ui展示
     */
    private val uiView: DialogHelper?
        get() {
            // A null result makes every UI call in this class a no-op through ?., so work that
            // finishes after the screen is gone does not touch any UI.
            val weakRefActivity = refWeakRefActivity.get()
            return if (weakRefActivity != null) {
                weakRefActivity.getUiView()
            } else {
                null
            }
        }

    private val previewDialogView: PreviewDialogView?
        get() {
            val weakRefActivity = refWeakRefActivity.get()
            return if (weakRefActivity != null) {
                weakRefActivity.getPreviewDialogView()
            } else {
                null
            }
        }

    /**
     * 获取SadpDialog展示
     */
    val searchSadpDialog: SadpSearchDialogView?
        get() {
            val weakRefActivity = refWeakRefActivity.get()
            return if (weakRefActivity != null) {
                weakRefActivity.getSearchSadpDialog()
            } else {
                null
            }
        }

    /**
     * 获取弱引用Activity
     */
    private val refWeakRefActivity: SoftReference<WeakRefActivity?>
        get() {
            // A live wrapper is reused. Otherwise a new one is built from the foreground activity,
            // but only when that activity is a FragmentActivity. If it is not, the empty reference
            // is returned and all UI getters yield null.
            if (mRefWeakRefActivity.get() != null) {
                return mRefWeakRefActivity
            }
            val currentActivity = AppHelper.getInstance().getCurrentActivity()
            if (currentActivity is FragmentActivity) {
                mRefWeakRefActivity = SoftReference<WeakRefActivity?>(WeakRefActivity(currentActivity))
            }
            return mRefWeakRefActivity
        }


    /**
     * The type checks against subclasses let the base methods below branch per channel type
     * without overrides.
     */
    fun isDDNSPlay(): Boolean {
        return this is DDNSDevicePreviewPresenter
    }

    fun isOblatixPlay(): Boolean {
        return this is OblatixDevicePreviewPresenter
    }

    fun isSADPDevice(): Boolean {
        return this is LocalDevicePreviewPresenter
    }

    fun isPreview(): Boolean {
        return isPreview
    }

    /**
     * 获取IP
     */
    fun getIPAddress(): String {
        // Each branch reads the model that FetchChannels keeps for that channel type. A missing
        // model or address gives "".
        when (this) {
            is IPDomainDevicePreviewPresenter -> {
                val ipDomainDeviceModel = FetchChannels.getInstance().getIpDomainDeviceModel()
                return if (ipDomainDeviceModel != null && ipDomainDeviceModel.getDeviceAddress() != null) {
                    ipDomainDeviceModel.getDeviceAddress()
                } else {
                    ""
                }

            }

            is DDNSDevicePreviewPresenter -> {
                val hikDdnsConfigModel = FetchChannels.getInstance().getHikDdnsConfigModel()
                return if (hikDdnsConfigModel != null && hikDdnsConfigModel.getDeviceIp() != null) {
                    hikDdnsConfigModel.getDeviceIp()
                } else {
                    ""
                }

            }
            is LocalDevicePreviewPresenter -> {
                // Assumes the SADP model is present and has an IPv4 address; a null address throws
                // here.
                return FetchChannels.getInstance().getSadpDeviceModel().iPV4Address!!
            }
            else -> return ""
        }
    }

    /**
     * 获取端口
     */
    fun getPort(): Int {
        when (this) {
            is IPDomainDevicePreviewPresenter -> {
                val ipDomainDeviceModel = FetchChannels.getInstance().getIpDomainDeviceModel()
                val devicePort = if (ipDomainDeviceModel?.getDevicePort() == null) "" else ipDomainDeviceModel.getDevicePort()
                // Fallback to 8000 for the IP/domain type. For example, "", "80a" and "0" all give
                // 8000, while "37777" gives 37777.
                if (TextUtils.isEmpty(devicePort) || !TextUtils.isDigitsOnly(devicePort)) {
                    return 8000
                }
                val port = Integer.parseInt(devicePort)
                return if (port <= 0) {
                    8000
                } else port
            }

            is DDNSDevicePreviewPresenter -> {
                val model = FetchChannels.getInstance().getHikDdnsConfigModel()
                // Unlike the other branches, a missing DDNS model gives 0 rather than 8000.
                return model?.getCmdPort() ?: 0

            }
            is LocalDevicePreviewPresenter -> {
                return SadpDevicePortHelper.getPlayPortForPreview(FetchChannels.getInstance().getSadpDeviceModel())
            }
            else -> return 8000
        }
    }


    /**
     * 获取端口
     */
    fun getHttpPort(): Int {
        // An IP/domain port that is invalid or not positive does not return inside the when. It
        // falls through to the default of 80, as do unlisted types.
        when (this) {
            is IPDomainDevicePreviewPresenter -> {
                val ipDomainDeviceModel = FetchChannels.getInstance().getIpDomainDeviceModel()
                val devicePort = if (ipDomainDeviceModel?.getDeviceHttpPort() == null) "" else ipDomainDeviceModel.getDeviceHttpPort()
                if (!TextUtils.isEmpty(devicePort) && TextUtils.isDigitsOnly(devicePort)) {
                    val port = Integer.parseInt(devicePort)
                    if (port > 0) {
                        return port
                    }
                }
            }

            is DDNSDevicePreviewPresenter -> {
                val model = FetchChannels.getInstance().getHikDdnsConfigModel()
                // A missing DDNS model gives 0, not 80.
                return model?.httpPort ?: 0

            }
            is LocalDevicePreviewPresenter -> {
                return SadpDevicePortHelper.getWebPortForPreview(FetchChannels.getInstance().getSadpDeviceModel())
            }

        }
        return 80
    }

    fun getMDirectDeviceSearchDisposable(): Disposable? {
        return mDirectDeviceSearchDisposable
    }

    fun setMDirectDeviceSearchDisposable(mDirectDeviceSearchDisposable: Disposable?) {
        this.mDirectDeviceSearchDisposable = mDirectDeviceSearchDisposable
    }

    /**
     * 通道获取基础方法, 基类不提供实现
     */
    open fun getDeviceInfo(callback: ((List<CameraSimpleInfo>) -> Unit)) {

    }

    /**
     * 输入账号密码后填充
     */
    fun getDeviceInfo(userName: String?, password: String?, callback: ((List<CameraSimpleInfo>) -> Unit)) {
        // Ignores the call while an earlier fetch is still running; the callback is not invoked.
        if (mDirectDeviceSearchDisposable != null && !mDirectDeviceSearchDisposable!!.isDisposed()) {
            return
        }
        var isSadpDeviceFail = false
        // On the SADP device list page, empty or failed results are reported through
        // callback(emptyList()) instead of stopping at a toast.
        if (this is LocalDevicePreviewPresenter) {
            if (siteDeviceModel.onSiteChannelsInfo != null && siteDeviceModel.onSiteChannelsInfo!!.isSadpDeviceListPage) {
                isSadpDeviceFail = true
            }
        }
        showLoading()
        // 后台线程获取通道, 主线程回调结果
        mDirectDeviceSearchDisposable = Observable.create<List<CameraSimpleInfo>> { emitter ->
            val channelList: List<CameraSimpleInfo>
            // Runs on the IO thread. A null from FetchChannels.get fails the !! check, and the
            // exception is routed by Observable.create to the error handler below.
            if (this is LocalDevicePreviewPresenter) {
                channelList = this.getChannelList(userName, password)
            } else {
                channelList = FetchChannels.getInstance().get(isPreview, userName, password, null)!!
            }
            emitter.onNext(channelList)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ channelList ->
                hideLoading()
                // With no channels, the DDNS play-duration timer is ended. The callback gets an
                // empty list only on the SADP page; otherwise it is never called and a toast is
                // shown.
                if (channelList == null || channelList.isEmpty()) {
                    val errorInfo = ErrorInfo("OSCVG000010", App.sInstance!!.getString(R.string.kOSCVGNoPlayChannel), true)
                    FlurryReporter.endTimer(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_DDNS_DURATION)
                    if (isSadpDeviceFail) {
                        callback(emptyList())
                    } else {
                        showOSCVGToast(errorInfo.errorMessage!!)
                    }

                } else {
                    callback(channelList)
                }
        },

        { throwable ->
            FlurryReporter.endTimer(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_DDNS_DURATION)
            hideLoading()
            val it = ErrorMapper.toErrorInfo(throwable)
            var errorCode = it.errorCodeString
            // For these authentication codes, the password dialog is opened. If FetchChannels
            // holds no password, handling stops with no log or toast. If it does hold one (wrong
            // credentials), the code also logs and shows the error.
            if (TextUtils.equals(errorCode, "HCNETSDK000001") || TextUtils.equals(errorCode, "OSCVG000024")) {
                val userNameFromChannels = FetchChannels.getInstance().getUserName()
                showEnterPasswordDialog(userNameFromChannels, callback)
                if (TextUtils.isEmpty(FetchChannels.getInstance().getPassword())) {
                    return@subscribe
                }
            }
            errorCode = it.errorCodeString
            // The no-channel code and OSCVG000026 are not sent to the remote log; every other
            // error is.
            if (!TextUtils.equals(errorCode, "OSCVG000010") && !TextUtils.equals(errorCode, "OSCVG000026")) {
                PreviewOperateLog.sendRemoteLog(false, isPreview, siteDeviceModel, it.errorCodeString!!)
            }
            showOSCVGToast(it)
            // Even after an error, the SADP page gets an empty list so it can go on.
            if (isSadpDeviceFail) {
                callback(emptyList())
            }
        });
    }

    /**
     * Takes the structured error, shown through showErrorMessage; the String overload below shows
     * plain toast text.
     */
    fun showOSCVGToast(errorInfo: ErrorInfo) {
        uiView?.showErrorMessage(errorInfo)
    }

    fun showOSCVGToast(errorMsg: String) {
        uiView?.showToast(errorMsg)
    }

    /**
     * 获取码流清晰度取值, 多通道时使用流畅
     */
    fun getVideoQuality(videoQuality: HiPlayerUtils.VIDEO_QUALITY, cameraSimpleInfo: CameraSimpleInfo): Int {
        // Order matters. Oblatix support limiting happens first, and the multi-channel rule then
        // overrides it. For example, HD requested with three channels loaded becomes FLUENT for
        // any type.
        var videoQuality = videoQuality
        // Oblatix first reduces the requested quality to one the camera supports.
        if (this is OblatixDevicePreviewPresenter) {
            videoQuality = this.getSupportQuality(videoQuality, cameraSimpleInfo)
        }
        // Reads the channel list cached by the last fetch, not the one passed in.
        val list = FetchChannels.getInstance().get()
        if (list != null && list.size > 1) {
            videoQuality = HiPlayerUtils.VIDEO_QUALITY.VIDEO_QUALITY_FLUENT
        }
        // Oblatix playback uses its own value scale (ezvalue).
        return if (isOblatixPlay()) {
            videoQuality.ezvalue
        } else {
            videoQuality.value
        }
    }

    /**
     * 加载中弹窗处理
     */
    fun showLoading() {

        // Hides any current spinner first so calls do not stack dialogs. Exceptions from the
        // dialog calls are caught and ignored.
        try {
            hideLoading()
            uiView?.showLoading()
        } catch (e: Exception) {

        }
    }

    /**
     * 加载中弹窗处理
     */
    fun hideLoading() {
        try {
            uiView?.dismissLoading()
        } catch (e: Exception) {

        }
    }


    /**
     * 输入账号密码弹窗
     */
    fun showEnterPasswordDialog(userName: String, callback: ((List<CameraSimpleInfo>) -> Unit)) {
        // The dialog's confirm action calls getDeviceInfo with the entered credentials and the
        // same callback. The guard there lets it through once the earlier fetch has finished.
        previewDialogView?.showEnterPasswordDialog(userName) { uName, uPassword ->
            getDeviceInfo(uName, uPassword, callback)
        }
    }


}
