/*
 * Host-side hooks that the device access module calls for pages, QR parsing, credential storage,
 * analytics, the token request before adding a device, and Flutter navigation. Several hooks share
 * state through singletons. preLoadHikServerURL puts a WebView on ScanOwner, and
 * goViewDealActivity later tells CommonWebViewActivity whether that cached view exists. The token
 * request reads the add model from DeviceAccessManager. Hooks that need an activity take the
 * current one from AppHelper and do nothing when there is none.
 */
package hik.business.os.convergence.feature.device.add.deviceaccess

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.Handler
import android.os.Looper

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON

import ezpm.callback.CallbackDispatcher
import ezpm.camera2.SwitchRunnable
import ezpm.webview2.ScanOwner
import app.webview2.DeviceAccessManager
import app.webview2.ErrorWebViewClient
import app.navigation.EntryProvider
import app.flutter.callbacks.ErrorHandler
import app.torvarex.AppHelper
import app.log.Logger2
import ezpm.mapper.AddResultFlatMapper
import app.callback6.AccountPrefs
import ezpm.route.DstRule
import app.device.server.DeviceServer
import app.strings.logPair
import io.reactivex.schedulers.Schedulers
import app.ui.DialogHelper
import app.ui.WebChromeHandler
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.common.os.deviceaccess.base.service.DeviceAccessAppType
import hik.common.os.deviceaccess.base.service.DeviceAccessHostProfile
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.webview.WrapperWebView

import org.json.JSONObject

@Route(path = "/add/access/page")
class HPPDeviceAccessNormalService : IDeviceAccessNormalService {
    override fun init(context: Context?) {

    }

    /**
     * Loads the terms page into a WebView kept on ScanOwner ahead of time.
     * goViewDealActivity reports whether this cached view exists.
     */
    override fun preLoadHikServerURL(context: Context) {
        // The preloaded view lives on the ScanOwner singleton. It is wrapped in a
        // MutableContextWrapper, whose base context can be replaced after creation.
        val listener = ScanOwner.getInstance()
        listener.target = WrapperWebView(MutableContextWrapper(context))
        (listener.target as WrapperWebView).loadUrl("https://api.service.example/views/terms/termsofservice.html")
        (listener.target as WrapperWebView)
            .webView
            .setWebChromeClient(WebChromeHandler(listener, 3))
        (listener.target as WrapperWebView).webView.webViewClient = ErrorWebViewClient(listener)
    }

    override fun parseVerificationCodeFromQrCode(
        code: String, callBack: (String) -> Unit
    ) {
        // Only the length of the scanned body is logged, not its content.
        Logger2.debug("DeviceAccessModule", "parseVerificationCodeFromQrCode body length： ${code.length}")
        // 扫码成功后，首先判断扫码内容是二维码内容还是json字符串，格式时fastjson格式的
        val qrCodeResult = try {
            // The scan may be JSON whose "EZVIZQRCode" field is itself a JSON string holding
            // "QRCode". For example, {"EZVIZQRCode":"{\"QRCode\":\"X\"}"} yields X. Plain text, or
            // JSON missing either key, throws and falls back to the raw code.
            val qrCode: String = JSON.parseObject(
                JSON.parseObject(code).getString("EZVIZQRCode")
            ).getString("QRCode")
            qrCode
        } catch (e: Exception) {
            code
        }
        // The callback always receives a string. It is empty when the parsed code has no
        // device_verify_code entry.
        callBack.invoke(BarScanner.parseCode(qrCodeResult)
            .getOrDefault("device_verify_code","") as String)
    }

    override fun goViewDealActivity() {
        val activity = AppHelper.getInstance().currentActivity ?: return
        val title = activity.getString(R.string.kOSCVGServiceAgreement)
        val oldUrl = CommonWebViewActivity.url
        val intent = Intent(activity, CommonWebViewActivity::class.java)
        // The extra is true only after preLoadHikServerURL has placed a view on ScanOwner.
        intent.putExtra("used_cache_webview", ScanOwner.getInstance().target != null)
        // URL and title are static fields on CommonWebViewActivity, so they must be set before
        // startActivity for the new page to read them.
        CommonWebViewActivity.url = "https://api.service.example/views/terms/termsofservice.html"
        CommonWebViewActivity.title = title
        activity.startActivity(intent)
    }

    override fun eventLog(eventKey: Int, info: Map<String, String>?) {
        // A null info map is serialized as an empty JSON object. Example: eventKey 5 with {a=b} is
        // reported as {"5": "{\"a\":\"b\"}"} under device_access_event.
        val flurryLogMethod = JSONObject(info ?: emptyMap<String, String>()).toString()
        Logger2.debug("DeviceAccessModule", "eventLog eventKey: $eventKey, info: $info")
        FlurryReporter.logEventChecked("device_access_event", mapOf(eventKey.toString() to flurryLogMethod))
    }

    override fun saveDeviceAdminPwd(deviceSerial: String, adminPwd: String) {
        val deviceSerialCode =
            DeviceTypeUtils.extractTrailingCode(deviceSerial)
        // The password is stored under the code taken from the end of the serial. If no code can
        // be extracted, nothing is saved or sent.
        if (deviceSerialCode.isNullOrEmpty()) {
            return
        }
        AccountPrefs.trackEvent(deviceSerialCode, adminPwd, null)
        try {
            // Flutter is told only about non-empty passwords. A failure while notifying is logged
            // and not rethrown, so the earlier save still stands.
            if (adminPwd.isNotEmpty()) {
                EntryProvider.getNativeToFlutterEntry()
                    .onBandEvent("nativeNotifyPasswordSaved", mapOf(
                        "deviceSerial" to deviceSerialCode,
                        "password" to adminPwd
                    ))
            }
        } catch (e: Exception) {
            logPair("saveDeviceAdminPwd notify flutter cache failed: ", e.message.toString(), "DeviceAccessModule")
        }
    }

    override fun saveDeviceVerifyCode(deviceSerial: String, verifyCode: String) {
        // Unlike the admin password, the verify code is keyed by the full serial as given.
        AccountPrefs.getInstance().setDeviceValue(deviceSerial, verifyCode)
    }

    override fun handleReconfigNetworkDone(
        context: Context,
        addDeviceType: AddDeviceType,
        deviceSN: String
    ) {
        Logger2.debug("DeviceAccessModule", "$deviceSN handleReconfigNetworkDone addDeviceType=$addDeviceType")
        // The exit callback runs on the main thread about 300 ms later, with the serial passed in
        // a map under "deviceSerial".
        Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(
            25,
            AddDeviceDataInstance.instance.exitDeviceAccessCallBack, hashMapOf<String, Any>().apply {
                put("deviceSerial", deviceSN)
            }),
            300L
        )
    }

    override fun validatePassword(password: String, deviceSerial: String, callBack: (isSafePassword: Boolean, isErrorPassword: Boolean, addResultTips: Int, notOnline: Boolean) -> Unit) {

    }

    override fun requestTokenAndRouter2DeviceAddPage(
        context: Activity,
        model: DeviceModel?,
        requestCode: Int,
        deviceVerifyCode: String,
        extra: String?
    ) {
        // Nothing is requested when there is no current activity.
        AppHelper.getInstance().currentActivity?.run {
            val dialogHelper = DialogHelper(this)
            // The same DialogHelper goes to both the success and the error handler, so either path
            // can close the loading dialog.
            dialogHelper.showLoading()

            DeviceServer.getInstance()
                .addDeviceToSystem(
                    DeviceAccessManager.addDeviceModel!!,
                    AddDevicePreInfo(true)
                )
                .flatMap(CallbackDispatcher(AddResultFlatMapper(12), 28) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DstRule(dialogHelper, deviceVerifyCode, model, this),
                    CallbackDispatcher(ErrorHandler(dialogHelper, 1), 29))
        }
    }

    override fun gotoDeviceHelpCheckDocPage() {
        val activity = AppHelper.getInstance().currentActivity ?: return
        val url = "https://api.service.example/views/terms/devicehelp/check.html"
        // Opens the device help page in the same web activity with an empty title.
        CommonWebViewActivity.startWithUrl(activity, url, "")
    }

    override fun forceChoose(): Boolean {
        // The result comes straight from a stored preference flag.
        return AccountPrefs.getInstance()
            .isFlagEnabled("KEY_FORCE_CHOOSE_ADD_DEVICE_SWITCH")
    }

    override fun openFlutterActivityFromNative(
        context: Context,
        map: Map<String, Any?>?,
        route: String,
        isHideNativeTitle: Boolean?,
        isHomePageFlutterRoute: Boolean?
    ) {
        Logger2.debug("DeviceAccessModule", "openFlutterActivityFromNative")
        // The Flutter page is opened first, and only then are the native activities matching these
        // two names finished.
        EntryProvider.getFrameEntry().openFlutterPage(context, route, map)
        Logger2.debug("DeviceAccessModule", "finishAllNetConfigActivity called")
        Logger2.debug("DeviceAccessModule", "finishAllDeviceAccessActivity called")
        AppHelper.getInstance().finishActivitiesByName("hik.common.os.deviceaccess")
        AppHelper.getInstance().finishActivitiesByName("ManualAddDeviceActivity")
    }

    override fun getHostProfile(): DeviceAccessHostProfile {
        // Identifies this host to the device access module as the HPP app type.
        return DeviceAccessHostProfile(DeviceAccessAppType.HPP)
    }
}
