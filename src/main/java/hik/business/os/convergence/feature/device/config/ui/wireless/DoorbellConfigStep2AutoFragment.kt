/*
 * Joins the device's setup hotspot automatically. It derives the SSID and password from a
 * type-dependent prefix plus the serial and verify code, then asks CommonUtils2.connectWifi to
 * connect. If no verify code is known and the model is not flagged for AP-access config, a
 * verify-code dialog comes first; otherwise the connection starts directly in initView. The
 * fragment is the view of a DeviceConfigPresenter. Its loading callbacks switch between the
 * connect panel and an animated progress panel, and its credential and password callbacks find the
 * device through SADP and configure it. onSerialNumber picks the next child fragment by device
 * type. Companion fields must be set before the view is created.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ezpm.callback.HcloudHandler
import app.common.AppHelpers
import app.core.MessageDispatchHandler
import app.device.add.AddDeviceCallback
import app.device.add.CredentialCallback
import app.device.add.PasswordCallback
import ezpm.dialog10.DialogBuilder
import app.dispatch9.DispatchFunction
import app.bias.CallbackRouter
import ezpm.launcher.ActivityLauncher
import app.log.Logger2
import app.text2.Helpers
import app.ui.manualadd.DismissListener
import ezpm.scan2.TaggedCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.packages.unbindNetworkProcess
import app.wifi.ui.DoorbellStep2AutoBackListener
import app.wifi.ui.DoorbellStep2AutoCancelListener
import app.wifi.ui.DoorbellStep2AutoNextListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.config.ui.axhybrid.AxHybridSwitchHotSpotFragment
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

class DoorbellConfigStep2AutoFragment : BaseMvpFragment<DeviceConfigPresenter>(),
    AddDeviceCallback, CredentialCallback, PasswordCallback {

    lateinit var autoConnectHotLayout: LinearLayout
    lateinit var autoConnectHotTips: TextView
    lateinit var autoConnectHotButton: LoadingButton
    lateinit var apConfigLoadingLayout: LinearLayout

    /**
     * Holds the default value only until initView picks the prefix for the device type.
     * connectApWithVerifyCode reads it on every call.
     */
    @JvmField
    var serialSsidPrefix = "OBLATIX"
    @JvmField
    var verifyCodePrefix = "OBLATIX"
    @JvmField
    var apSsid = ""
    @JvmField
    var apPassword = ""
    @JvmField
    var remainingRetries = 4

    /**
     * Bound to the main looper and created when the fragment object is constructed, not in
     * initView.
     */
    @JvmField
    val mainHandler = MessageDispatchHandler(this, Looper.getMainLooper(), 13)
    lateinit var loadingAnimation: AnimationDrawable

    override fun getLayoutId(): Int {
        return R.layout.wifi_config_step2_auto_fragment
    }

    override fun initView(view: View) {
        view.findViewById<RelativeLayout>(R.id.title_bar).also {
            it.findViewById<TextView>(R.id.hi_portal_title_text).text = getString(R.string.kOSCVGConfigDeviceWifiStep2)
            it.findViewById<ImageView>(R.id.hi_portal_title_left_image).setOnClickListener(DoorbellStep2AutoBackListener(this))
        }
        presenter = DeviceConfigPresenter().also { it.attachView(this) }

        // White-light cameras use the "SoftAP" prefix and every other type uses "OBLATIX". For
        // serial "ABC123" and code "XYZ" this gives SSID "OBLATIX_ABC123" with password "OBLATIX_XYZ".
        if (DeviceTypeUtils.isWhiteLightCamera(addDeviceModel!!.deviceTypeStr)) {
            this.serialSsidPrefix = "SoftAP"
            this.verifyCodePrefix = "SoftAP"
        } else {
            this.serialSsidPrefix = "OBLATIX"
            this.verifyCodePrefix = "OBLATIX"
        }
        // Computed here for the initial state. connectApWithVerifyCode recomputes both values from
        // the current model before connecting.
        this.apSsid = serialSsidPrefix + "_" + addDeviceModel!!.serial
        this.apPassword = verifyCodePrefix + "_" + addDeviceModel!!.verifyCode

        autoConnectHotLayout = view.findViewById(R.id.auto_connect_hot_layout)
        autoConnectHotTips = view.findViewById(R.id.auto_connect_hot_tips)
        autoConnectHotButton = view.findViewById(R.id.auto_connect_hot_button)
        autoConnectHotButton.setOnClickListener(DoorbellStep2AutoNextListener(this))
        apConfigLoadingLayout = view.findViewById(R.id.ap_config_loading_layout)
        // 配网时的加载动画
        val loadingImageView = view.findViewById<ImageView>(R.id.ap_config_loading_animation)
        // The view's background must be an AnimationDrawable, otherwise this cast throws while the
        // view is being set up.
        loadingAnimation = loadingImageView.background as AnimationDrawable

        // The dialog opens only when both conditions hold. If the code is empty but
        // isAccessApConfig is set, the connection goes ahead with a password of prefix plus
        // underscore alone, for example "OBLATIX_".
        if (TextUtils.isEmpty(addDeviceModel!!.verifyCode) && !addDeviceModel!!.isAccessApConfig) {
            AppHelpers.showVerifyCodeDialog(requireActivity().supportFragmentManager, HcloudHandler(this, 13), DismissListener(this, 4))
        } else {
            connectApWithVerifyCode()
        }
    }

    /**
     * 连接设备 ap热点
     */
    fun connectApWithVerifyCode() {
        try {
            // Values are rebuilt from addDeviceModel on each call, so a verify code stored on the
            // model after initView, for example from the dialog, is used for the new attempt.
            apSsid = serialSsidPrefix + "_" + addDeviceModel!!.serial
            apPassword = verifyCodePrefix + "_" + addDeviceModel!!.verifyCode
            CommonUtils2.connectWifi(apSsid, apPassword, CallbackRouter(this, 9))
        } catch (e: Exception) {
            Logger2.debug("APConfigStep2AutoFragment", "配网流程输入验证码后异常${e.message}")
            e.printStackTrace()
        }
    }

    override fun showLoading() {
        // Returns when the fragment is detached, so the lateinit views are not touched without a
        // context.
        if (context == null) return
        autoConnectHotLayout.visibility = View.GONE
        apConfigLoadingLayout.visibility = View.VISIBLE
        loadingAnimation.start()
    }

    override fun hideLoading() {
        if (context == null) return
        autoConnectHotLayout.visibility = View.VISIBLE
        // After the first hide, the panel turns into a retry prompt with retry text on the button.
        // It never changes back in this class.
        autoConnectHotTips.text = getString(R.string.kOSCVGRetrySwitchWifi)
        autoConnectHotButton.setText(getString(R.string.kOSCVGLoginRetry))
        apConfigLoadingLayout.visibility = View.GONE
        loadingAnimation.stop()
    }

    /**
     * 以下是配网过程中的回调
     */
    override fun onError(errorInfo: ErrorInfo?) {
        showError(errorInfo)
        activity
        activity?.onBackPressed()
    }

    override fun onErrorDismissed(errorInfo: ErrorInfo?) {

    }

    override fun onDetectInfos(detectInfosViewModel: DetectInfosViewModel?) {

    }

    override fun onCredentials(serialNumber: String?, pwdVerifyCode: String?) {
        // 缓存设备验证码
        RepositoryManager.getInstance().setPwdBySerial(addDeviceModel!!.serial, pwdVerifyCode)

        val deviceModel = SadpServer.getInstance().findDevice(serialNumber)
        if (deviceModel != null) {
            // 支持Hik-Connect但是未开通
            if (deviceModel.isSupportHikConnect && !deviceModel.isHikConnectOpen) {
                onSadpDeviceFound(deviceModel)
                return
            }
            presenter.configureDevice(deviceModel, addDeviceModel!!, accountName, accountPassword)
        } else {
            onError(ErrorInfo("OSCVG000011"))
            DeviceConfigPresenter.stopSadpDiscovery()
        }
    }

    override fun onPassword(password: String?) {
        // The password is the SADP lookup key. Without a match, the step reports an error,
        // navigates back and stops discovery.
        SadpServer.getInstance().findDevice(password).also {
            if (it != null) {
                presenter.configureDevice(it, addDeviceModel!!, accountName, accountPassword)
            } else {
                onError(ErrorInfo("OSCVG000011"))
                DeviceConfigPresenter.stopSadpDiscovery()
            }
        }
    }

    override fun onSadpDeviceFound(deviceModel: SADPDeviceModel) {
        // Returns silently if the fragment is not attached. The prompt uses cancel mode 1, while
        // onSadpDeviceUpdated uses mode 0.
        val activity = activity as AppCompatActivity? ?: return
        val dialogBuilder = DialogBuilder()
        dialogBuilder.title = getString(R.string.kOSCVGDeviceUnOpenHikConnectTip)
        dialogBuilder.button = getString(R.string.kOSCVGGotoOpen)
        dialogBuilder.positiveListener = DispatchFunction(this, 9)
        dialogBuilder.cancelListener = DoorbellStep2AutoCancelListener(
            this,
            activity,
            1
        )
        val promptDialog = dialogBuilder.buildPrompt()
        promptDialog.show(activity.supportFragmentManager, "")
    }

    override fun onSadpDeviceUpdated(deviceModel: SADPDeviceModel) {
        val activity = activity as AppCompatActivity? ?: return
        val dialogBuilder = DialogBuilder()
        dialogBuilder.title = getString(R.string.kOSCVGDeviceInActivateTip)
        dialogBuilder.button = getString(R.string.kOSCVGGotoActivateDevice)
        // The positive listener receives the device model, so the activation action knows which
        // SADP device to act on.
        dialogBuilder.positiveListener = TaggedCallback(13, this, deviceModel)
        dialogBuilder.cancelListener = DoorbellStep2AutoCancelListener(
            this,
            activity,
            0
        )
        val promptDialog = dialogBuilder.buildPrompt()
        promptDialog.show(activity.supportFragmentManager, "")
    }

    override fun onSerialNumber(serialNumber: String?) {
        val deviceModel = addDeviceModel
        if (deviceModel != null) {
            val deviceType = deviceModel.deviceType
            // Device types are compared by identity. A wireless alarm host goes to
            // CloseHotFragment, whose static model is set before the fragment is added.
            if (deviceType === HCCDeviceType.WIRELESS_ALARM_HOST) { // 处理特殊设备AX
                CloseHotFragment.deviceModel = addDeviceModel
                addChildFragment(
                    R.id.device_config_fragment_container,
                    CloseHotFragment(),
                    "CloseHotFragment"
                )
            } else if (deviceType === HCCDeviceType.AX_HYBRID_PRO) { // 处理特殊设备AxPro
                // The hybrid pro type is passed the model with false. The hotspot-switch fragment
                // then takes over, and no reconnect happens here.
                addChildFragment(
                    R.id.device_config_fragment_container,
                    AxHybridSwitchHotSpotFragment.newInstance(addDeviceModel!!,false),
                    "AxHybridSwitchHotSpotFragment"
                )
            } else {
                val wifiName = deviceModel.wifiName
                val wifiPwd = deviceModel.wifiPwd
                // 连接回原wifi
                val context = App.sInstance
                val sdkVersion = Build.VERSION.SDK_INT
                Helpers.logLong(sdkVersion.toLong(), "connectBack sdk version: ", "WifiConnectManager")
                // API 29 and up only unbind the process from the hotspot network. Older versions
                // reconnect to the saved wifiName and wifiPwd before registration is added.
                if (sdkVersion >= 29) {
                    unbindNetworkProcess(context!!)
                } else {
                    WiFiConnecter(context!!).connect(
                        wifiName,
                        wifiPwd,
                        ActivityLauncher(20)
                    )
                }
                addChildFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment.newInstance(addDeviceModel),"RegisterEzPlatformFragment")
            }
        }
    }

    override fun onStarted() {
        // Forwarded only when the host activity implements AddDeviceCallback. A detached fragment
        // makes this a no-op.
        if (activity != null && activity is AddDeviceCallback) { // 防止异步回调时activity不存在崩溃
            (activity as AddDeviceCallback).onStarted()
        }
    }

    override fun onFinished() {
        if (activity != null && activity is AddDeviceCallback) { // 防止异步回调时activity不存在崩溃
            (activity as AddDeviceCallback).onFinished()
        }
    }

    /**
     * Does nothing here, and neither do onUpgradePackage, onErrorDismissed and onDetectInfos.
     */
    override fun onAddSuccess(response: AddDeviceSuccessResponse) {

    }

    override fun onUpgradePackage(
        detectInfosViewModel: DetectInfosViewModel,
        addressBean: LanDeviceUpgradePackAddressBean.AddressListBean,
        unsafeViewModel: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean,
        isForbidenSafe: Boolean
    ) {

    }

    override fun onDestroyView() {
        presenter?.also {
            // AP configuration is stopped before the presenter is detached. Then hideLoading stops
            // the animation while the lateinit views still exist.
            it.stopApConfig()
            it.detachView()
        }
        hideLoading()
        super.onDestroyView()
    }

    /**
     * The model and account values are static and shared across instances. They are read with !!
     * in initView and the callbacks, so they must be assigned before this fragment starts.
     */
    companion object {
        @JvmField
        var addDeviceModel: AddDeviceModel? = null
        @JvmField
        var accountName: String? = null
        @JvmField
        var accountPassword: String? = null
    }
}
