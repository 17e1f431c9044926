/*
 * Runs the device unbind screen: it picks which unbind page to show, then unbinds over SADP on the
 * local network, through the cloud service with a typed captcha code, by HCNetSDK login or in AP
 * mode. Each request runs on an IO thread and reports back on the main thread to companion
 * callbacks. Each callback (except onHcnetSdkLoginSuccess, onHcnetSdkLoginError and
 * onUnbindResult) first checks that the view is still attached, then hides loading, shows success
 * or an error, and sends analytics events. verificationId links requestCaptcha to
 * unbindOblatixByCode, and a failed code unbind requests a new captcha.
 */
package hik.business.os.convergence.feature.device.add.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import ezpm.analytics.AddDeviceErrorTracker
import app.voiceinput.ActionDispatcher
import app.navigation.EntryProvider
import ezpm.hub.ActionHelper
import ezpm.util6.GsonUtils as GsonProvider
import app.log.Logger2
import app.strings.logPair
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.gson.construct.SadpDeviceObservable
import ezpm.device2.DeviceAddPresenter
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.hcsaas.SaasRetrofitClient
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.entry.ICommonInfoEntry
import hik.business.os.convergence.feature.device.add.view.UnbindDeviceActivity
import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer
import hik.business.os.convergence.model.bean.saasapi.BaseObjectSaasBean
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ezpm.deviceaccess.presenter.DeviceAddResponseFunction
import okhttp3.ResponseBody

class UnbindDevicePresenter : BasePresenter2<BaseView2>() {

    /**
     * Cancelled and cleared by detachView.
     */
    var job: Job? = null
    /**
     * Holds the id sent with the last captcha request. unbindOblatixByCode sends it back with the
     * typed code, so requestCaptcha must run before a code unbind.
     */
    var verificationId = ""

    /**
     * Cancels and clears job before the base class detaches the view, so that job is stopped by
     * the time the view is gone.
     */
    override fun detachView() {
        job?.cancel()
        job = null
        super.detachView()
    }

    /**
     * Serialises the SADP model to a map and then to Gson JSON, and passes it with the fixed user
     * "admin" and the typed password to queryDeviceInfo. DiscoveryOnlyLoginCallback receives the
     * model, the dispatcher and this presenter to handle the outcome.
     */
    fun submitDeviceInfo(sadpModel: SADPDeviceModel, password: String, dispatcher: ActionDispatcher) {
        val deviceInfo: Map<String, Any?> = SADPDeviceModel.deviceModelToMap(sadpModel)
        val deviceInfoJson = GsonProvider.GSON.toJson(deviceInfo)
        val instance = EntryProvider.commonInfoEntry.value as ICommonInfoEntry
        val loginCallback = DiscoveryOnlyLoginCallback(sadpModel, dispatcher, this)
        instance.queryDeviceInfo(deviceInfoJson, "admin", password, loginCallback)
    }

    fun showUnbindPage(sadpModel: SADPDeviceModel, useEzOpenOs: Boolean?) {
        // A null useEzOpenOs counts as false. Only an explicit true from checkOblatixUnbindSupport
        // turns on the SADP page.
        val isSupportOblatixUnbind = sadpModel.isSupportOblatixUnbind || useEzOpenOs == true
        // The SADP branch only records analytics and leaves the view as it is. deviceType is read
        // only when neither support flag is set, and it must then be non-null. Example: with a
        // false model flag, a null useEzOpenOs and type "DS-K1T809A", this branch is taken.
        if (isSupportOblatixUnbind || sadpModel.deviceType!!.startsWith("DS-K1T809")) {
            AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.UNBIND_EVENT,
                AddDeviceErrorAnalysis.Value.VIEW_SADP_UNBIND_PAGE
            )
        } else {
            (mView as UnbindDeviceActivity).showCodePage()
            AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.UNBIND_EVENT,
                AddDeviceErrorAnalysis.Value.VIEW_OBLATIX_CODE_UNBIND_PAGE
            )
        }
    }

    // 使用 sadp 解绑
    fun unbindBySadp(sadpModel: SADPDeviceModel, password: String, sSerialNo: String) {
        // Returns early without showing loading or sending any request when no view is attached.
        if (!isViewAttached()) {
            return
        }
        (mView as DeviceAddPresenter).showLoading()
        AddDeviceErrorTracker.report(
            AddDeviceErrorAnalysis.Key.UNBIND_WAY,
            AddDeviceErrorAnalysis.Value.UNBIND_SADP
        )
        val sadpServer = SadpServer.getInstance()
        val deviceRequestObservable = SadpDeviceObservable(sadpServer, password)
        // Runs the "deviceSADPUnbind" operation against the device through the shared SADP server,
        // using SadpDeviceObservable with the same password.
        val unbindObservable = DiscoveryOnlyDeviceManager.runOperationAuto(
            sadpModel, password, "deviceSADPUnbind", sadpServer.host, deviceRequestObservable)
        val currentClass = this
        // ignoreElements drops emitted items, so only completion (success) or an error decides the
        // outcome. bindAutoDispose ties the subscription to the view's lifecycle.
        unbindObservable.ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as DeviceAddPresenter).bindAutoDispose<Any>())
            .subscribe({ onSadpUnbindSuccess(currentClass, sSerialNo) },
                { onSadpUnbindFailure(currentClass, sSerialNo, it) })
    }

    // 使用验证码解绑
    fun unbindOblatixByCode(softwareVersion: String, deviceType: String, ip: String, mac: String, sSerialNo: String, verification: String) {
        if (!isViewAttached()) {
            return
        }
        (mView as DeviceAddPresenter).showLoading()
        AddDeviceErrorTracker.report(
            AddDeviceErrorAnalysis.Key.UNBIND_WAY,
            AddDeviceErrorAnalysis.Value.UNBIND_OBLATIX_CODE
        )
        // Sends the serial, the verificationId saved by the last requestCaptcha, the typed code
        // and the device details. An answer with a non-success result code still arrives in the
        // success callback and is judged by onOblatixUnbindResponse.
        SaasRetrofitClient.getInstance().getSaasAPIService()
            .unbindDevice(
                sSerialNo,
                verificationId,
                verification,
                softwareVersion,
                deviceType,
                ip,
                mac
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as DeviceAddPresenter).bindAutoDispose())
            .subscribe(
                { onOblatixUnbindResponse(this, sSerialNo, it) },
                { onOblatixUnbindFailure(this, sSerialNo, it) }
            )
    }

    // ap 解绑
    fun apOBLATIXUnbind(port: Int, deviceIp: String, password: String) {
        if (!isViewAttached()) {
            return
        }
        (mView as DeviceAddPresenter).showLoading()
        val currentClass = this
        // Launches on a fresh IO scope that is not stored in job. The block switches to the main
        // thread before it touches the view.
        CoroutineScope(Job() + Dispatchers.IO).launch(
            block = apOblatixUnbindBlock(deviceIp, port, "admin", password, currentClass)
        )
    }

    /**
     * The AP-mode unbind request (the device's own ISAPI at deviceIp:port, user and password), run
     * by apOBLATIXUnbind; its answer goes to onUnbindResult through DeviceAddResponseFunction (2).
     * This request fails because its ISAPI path is in no file.
     */
    private fun apOblatixUnbindBlock(
        deviceIp: String,
        port: Int,
        userName: String,
        password: String,
        presenterRef: UnbindDevicePresenter
    ): suspend CoroutineScope.() -> Unit = {
        // The ISAPI path of the AP unbind request is in no file.
        val result = ErrorMapper.toErrorInfo(
            UnsupportedOperationException("the ISAPI path of the AP unbind request ($deviceIp:$port, $userName) is in no file")
        )
        withContext(Dispatchers.Main) {
            // Re-checks attachment on the main thread, because the view may have detached while
            // the block ran.
            if (presenterRef.isViewAttached()) {
                (presenterRef.mView as DeviceAddPresenter).hideLoading()
                // Delivers the ErrorInfo built above to DeviceAddResponseFunction with this
                // presenter and the argument 2.
                DeviceAddResponseFunction(presenterRef, 2).invoke(result)
            }
        }
    }

    // 查询支持哪种解绑方式
    fun checkOblatixUnbindSupport(device: SADPDeviceModel): Boolean? {
        // Returns null for devices that are not discovery-only, so showUnbindPage then decides
        // from the model flag and the device type alone.
        if (!device.discoveryOnly) {
            return null
        }

        // A null uniformDevID becomes an empty key after trimming, so the cache lookup still runs
        // and most likely returns null.
        val uniformDevID = device.uniformDevID?.trim()?.toString() ?: ""
        val capability = DiscoveryOnlyDeviceManager.getCapability(uniformDevID)
        if (capability == null) {
            return null
        }
        // Only the value 1 means support. Example: 0 or 2 gives false, which still logs and
        // returns a non-null answer.
        val supportOblatixUnbind = capability.supportOblatixUnbind == 1
        Logger2.debug(
            "UnbindDevicePresenter",
            "discovery capability cache hit serial=${device.serialNo} uniformDevID=$uniformDevID supportOblatixUnbind=$supportOblatixUnbind"
        )
        return supportOblatixUnbind
    }

    fun reportUnbindError(code: String) {
        // Three codes count as a wrong captcha and two as a wrong password. Any other code is
        // logged as its raw string.
        when (code) {
            "HCSAAS1011", "HCSAAS1012", "SADPSDK2033" -> FlurryReporter.logEnumEvent(
                FlurryAnalysisEnum.DEVICE_UNBIND_RESULT,
                hashMapOf(FlurryAnalysisEnum.INFO to FlurryAnalysisEnum.VERIFICATION_CODE_ERROR)
            )

            "HCNETSDK000001",
            "SADPSDK2024" -> FlurryReporter.logEnumEvent(
                FlurryAnalysisEnum.DEVICE_UNBIND_RESULT,
                hashMapOf(FlurryAnalysisEnum.INFO to FlurryAnalysisEnum.PASSWORD_ERROR)
            )

            else -> FlurryReporter.logStringMap(
                FlurryAnalysisEnum.DEVICE_UNBIND_RESULT,
                hashMapOf(FlurryAnalysisEnum.INFO to code)
            )
        }
    }

    fun requestCaptcha() {
        if (!isViewAttached()) {
            return
        }
        // The current time in milliseconds, as a decimal string, is the new captcha id. It
        // replaces the old one before the request goes out, so a later code unbind always sends
        // the newest id.
        verificationId = System.currentTimeMillis().toString()
        SaasRetrofitClient.getInstance().getSaasAPIService()
            .getVerificationCapcha(verificationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as DeviceAddPresenter).bindAutoDispose())
            .subscribe({ onCaptchaLoaded(this, it) }, { onUnbindError(this, it) })
    }

    fun loginHcnetAndUnbind(sadpModel: SADPDeviceModel, password: String) {
        // A null sdkOverTLSStatus counts as false.
        val sdkOverTLSStatus = sadpModel.sdkOverTLSStatus == true
        var port = 0
        if (sdkOverTLSStatus) {
            // When TLS is on, a port above zero is used as given. Zero or a negative value falls
            // back to 8443. Example: 0 gives 8443 and 9443 stays 9443. With TLS off the port stays
            // 0.
            port = sadpModel.dwSDKOverTLSPort.takeIf { it > 0 } ?: 8443
        }
        // The main device type comes from the device rules for deviceType and is passed to the SDK
        // login.
        val mainType = DeviceRuleUtils.getDeviceModel(sadpModel.deviceType).mainType.value
        // iPV4Address must be non-null here. A successful login is itself handled as a successful
        // unbind.
        HCNetSDKServer.loginDevice(
            sadpModel.iPV4Address!!,
            sadpModel.port,
            "admin",
            password,
            sadpModel.httpPort,
            mainType,
            sdkOverTLSStatus,
            port
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as DeviceAddPresenter).bindAutoDispose())
            .subscribe(
                { onHcnetSdkLoginSuccess(sdkOverTLSStatus, port, this) },
                { onHcnetSdkLoginError(sdkOverTLSStatus, port, this, it) }
            )
    }

    companion object {

        /**
         * Does not check that the view is attached before it casts mView and calls
         * onUnbindSucceeded.
         */
        fun onHcnetSdkLoginSuccess(
            useSdkOverTLS: Boolean,
            sdkOverTLSPort: Int,
            presenterRef: UnbindDevicePresenter
        ) {
            Logger2.debug("UnbindDevicePresenter", "HCNETSDK login success, useSdkOverTLS=$useSdkOverTLS, sdkOverTLSPort=$sdkOverTLSPort")
            (presenterRef.mView as UnbindDeviceActivity).onUnbindSucceeded()
        }
        fun onHcnetSdkLoginError(
            useSdkOverTLS: Boolean,
            sdkOverTLSPort: Int,
            presenterRef: UnbindDevicePresenter,
            throwable: Throwable
        ) {
            // Maps the SDK error to ErrorInfo, shows it and reports its code. A password failure
            // maps to a password-error event when its code is "HCNETSDK000001".
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            Logger2.error("UnbindDevicePresenter", "HCNETSDK login error: ${errorInfo.errorCodeString}, useSdkOverTLS=$useSdkOverTLS, sdkOverTLSPort=$sdkOverTLSPort")
            val activity = presenterRef.mView as UnbindDeviceActivity
            activity.showError(errorInfo)
            presenterRef.reportUnbindError(errorInfo.errorCodeString!!)
        }

        fun onOblatixUnbindResponse(presenterRef: UnbindDevicePresenter, sSerialNo: String, t: BaseObjectSaasBean<*>) {
            if (!presenterRef.isViewAttached()) {
                return
            }
            (presenterRef.mView as DeviceAddPresenter).hideLoading()
            // 结果码 2074 也按解绑成功处理
            if (t.resultCode == "0" || t.resultCode == "2074") {
                AddDeviceErrorTracker.report(
                    AddDeviceErrorAnalysis.Key.UNBIND_RESULT,
                    AddDeviceErrorAnalysis.Value.UNBIND_OBLATIX_SUCCESS
                )
                val activity = presenterRef.mView as UnbindDeviceActivity
                activity.showSuccess(activity.getString(R.string.kOSCVGUnbindDeviceSucceed))
                // Pops the unbind screen and returns "true" to the screen below it.
                UniversalRouter.pop(activity, "true")
                ActionHelper.logSiteDeviceEvent(sSerialNo, "", true)
                FlurryReporter.logEnumEvent(
                    FlurryAnalysisEnum.DEVICE_UNBIND_RESULT,
                    hashMapOf(FlurryAnalysisEnum.INFO to FlurryAnalysisEnum.ON_SUCCESS)
                )
            } else {
                Logger2.error("UnbindDevicePresenter", "EZ unbind failed ${t.resultCode}")
                AddDeviceErrorTracker.reportWithError(
                    AddDeviceErrorAnalysis.Key.UNBIND_RESULT,
                    AddDeviceErrorAnalysis.Value.UNBIND_OBLATIX_FAIL,
                    t.resultCode
                )
                // The old verificationId has already been used, so a new captcha is loaded before
                // the error is shown.
                presenterRef.requestCaptcha()
                // resultCode must be numeric here, because toInt throws on any other text. It
                // becomes a SaaS-type APIException so that ErrorMapper gives the same ErrorInfo
                // shape as other failures.
                val errorInfo = ErrorMapper.toErrorInfo(APIException(t.resultCode.toInt(), ErrorType.SaaS))
                val activity = presenterRef.mView as UnbindDeviceActivity
                activity.showError(errorInfo)
                ActionHelper.logSiteDeviceEvent(sSerialNo, errorInfo.errorCodeString, false)
                // errorCodeString must be non-null for both this report and the analytics call
                // above.
                presenterRef.reportUnbindError(errorInfo.errorCodeString!!)
            }
        }

        /**
         * Handles errors thrown by the cloud call itself, such as network failures. It also
         * refreshes the captcha so the user can retry.
         */
        fun onOblatixUnbindFailure(presenterRef: UnbindDevicePresenter, serialNumber: String, throwable: Throwable) {
            if (!presenterRef.isViewAttached()) {
                return
            }
            (presenterRef.mView as DeviceAddPresenter).hideLoading()
            Logger2.error("UnbindDevicePresenter", "EZ unbind failed ${throwable}")
            presenterRef.requestCaptcha()
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            AddDeviceErrorTracker.reportWithError(
                AddDeviceErrorAnalysis.Key.UNBIND_RESULT,
                AddDeviceErrorAnalysis.Value.UNBIND_OBLATIX_FAIL,
                errorInfo.errorCodeString!!
            )
            val activity = presenterRef.mView as UnbindDeviceActivity
            activity.showError(errorInfo)
            ActionHelper.logSiteDeviceEvent(serialNumber, errorInfo.errorCodeString, false)
            presenterRef.reportUnbindError(errorInfo.errorCodeString!!)
        }

        /**
         * Receives the raw captcha response. Its bytes are either an image or a JSON error body
         * from the cloud service.
         */
        fun onCaptchaLoaded(presenterRef: UnbindDevicePresenter, body: ResponseBody?) {
            if (!presenterRef.isViewAttached()) {
                return
            }
            // A null body leaves the current image unchanged, because showCaptcha is never called.
            if (body != null) {
                // Copies the whole stream into memory in 1024-byte chunks, so the same bytes can
                // be decoded as an image and, if that fails, read again as text.
                val inputStream = body.byteStream()
                var byteArrayOutputStream: ByteArrayOutputStream?
                try {
                    byteArrayOutputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var length = 0
                    while (true) {
                        length = inputStream.read(buffer)
                        // read returns -1 at the end of the stream, which ends the loop. Each
                        // positive count is written out as it arrives.
                        if (length <= -1) {
                            break;
                        } else {
                            byteArrayOutputStream.write(buffer, 0, length)
                        }
                    }
                    byteArrayOutputStream.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A read error discards what was partly copied, so no bitmap is decoded and showCaptcha
                    // receives null.
                    byteArrayOutputStream = null
                }
                // This stays null when reading failed or the bytes are not an image. showCaptcha is still
                // called with it.
                var bytes: Bitmap? = null
                if (byteArrayOutputStream != null) {
                    val sBm = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                    // decodeStream returns null when the bytes are not a supported image format,
                    // which sends the code into the text path.
                    bytes = BitmapFactory.decodeStream(sBm)
                    if (bytes == null) {
                        // Reads the same bytes again as text, one character at a time, using the
                        // platform default charset.
                        val buffR = BufferedReader(InputStreamReader(ByteArrayInputStream(byteArrayOutputStream.toByteArray())))
                        var errorMsg: String
                        try {
                            val sb = StringBuilder()
                            var cp: Int
                            while ((buffR.read().also { cp = it }) != -1){
                                sb.append(cp.toChar())
                            }
                            errorMsg = sb.toString()
                        } catch (e: IOException) {
                            logPair("getResponseBody: ", GsonProvider.GSON.toJson(e) , "UnbindDevicePresenter")
                            errorMsg = ""
                        }
                        val errorDesc = try {
                            // Parses the text as a BaseObjectSaasBean and takes resultDes. Bad
                            // JSON or an empty text gives "", so no sweet error is shown.
                            JSON.parseObject(errorMsg, BaseObjectSaasBean::class.java).resultDes
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }

                        if (!TextUtils.isEmpty(errorDesc)) {
                            (presenterRef.mView as UnbindDeviceActivity).showSweetError(errorDesc)
                        }
                    }
                }
                (presenterRef.mView as UnbindDeviceActivity).showCaptcha(bytes)
            }
        }

        /**
         * A failed SADP unbind keeps the unbind page open. It records UNBIND_SADP_FAIL with the
         * mapped code, shows the error and sends the same code to reportUnbindError. "SADPSDK2024"
         * counts there as a wrong password and "SADPSDK2033" as a wrong code.
         */
        fun onSadpUnbindFailure(presenterRef: UnbindDevicePresenter, sSerialNo: String, throwable: Throwable) {
            if (!presenterRef.isViewAttached()) {
                return
            }
            (presenterRef.mView as DeviceAddPresenter).hideLoading()
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            AddDeviceErrorTracker.reportWithError(
                AddDeviceErrorAnalysis.Key.UNBIND_RESULT,
                AddDeviceErrorAnalysis.Value.UNBIND_SADP_FAIL,
                errorInfo.errorCodeString!!
            )
            val activity = presenterRef.mView as UnbindDeviceActivity
            activity.showError(errorInfo)
            ActionHelper.logSiteDeviceEvent(sSerialNo, errorInfo.errorCodeString, false)
            presenterRef.reportUnbindError(errorInfo.errorCodeString!!)
        }
        /**
         * Hides loading, shows the success text, pops the screen with "true" and records SADP
         * success in both analytics channels.
         */
        fun onSadpUnbindSuccess(presenterRef: UnbindDevicePresenter, sSerialNo: String) {
            if (!presenterRef.isViewAttached()) {
                return
            }
            (presenterRef.mView as DeviceAddPresenter).hideLoading()
            val activity = presenterRef.mView as UnbindDeviceActivity
            activity.showSuccess(activity.getString(R.string.kOSCVGUnbindDeviceSucceed))
            UniversalRouter.pop(activity, "true")
            AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.UNBIND_RESULT,
                AddDeviceErrorAnalysis.Value.UNBIND_SADP_SUCCESS
            )
            ActionHelper.logSiteDeviceEvent(sSerialNo, "", true)
            FlurryReporter.logEnumEvent(
                FlurryAnalysisEnum.DEVICE_UNBIND_RESULT,
                mapOf(FlurryAnalysisEnum.INFO to FlurryAnalysisEnum.ON_SUCCESS)
            )
        }
       /**
        * Treats only the error code "0" as success. Unlike the other callbacks, it does not check
        * that the view is attached.
        */
       fun onUnbindResult(presenterRef: UnbindDevicePresenter, result: ErrorInfo) {
           if (result.errorCodeString == "0") {
               (presenterRef.mView as UnbindDeviceActivity).onUnbindSucceeded()
           } else {
               (presenterRef.mView as UnbindDeviceActivity).showError(result)
           }
       }

        /**
         * Clears the captcha image before showing the error, so that an old captcha is not sent
         * with the saved verificationId.
         */
        fun onUnbindError(presenterRef: UnbindDevicePresenter, throwable: Throwable) {
            if (!presenterRef.isViewAttached()) {
                return
            }
            (presenterRef.mView as UnbindDeviceActivity).showCaptcha(null)
            (presenterRef.mView as UnbindDeviceActivity).showError(ErrorMapper.toErrorInfo(throwable))
        }
    }
}
