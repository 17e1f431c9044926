/*
 * Runs the manual step of doorbell Wi-Fi setup: it shows the device hotspot name built from the
 * serial, along with a password hint, and warns when the phone is not on that hotspot. The
 * fragment attaches itself as the view of a DeviceConfigPresenter and implements
 * AddDeviceCallback, CredentialCallback and PasswordCallback, whose methods carry the
 * configuration flow. A device is found through SADP, then either configured or answered with a
 * prompt dialog. Once a serial number arrives, the phone reconnects to its original Wi-Fi and
 * RegisterEzPlatformFragment is added as a child. The companion fields are read with !! from
 * initView onward, so they must be set before the view is created.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.device.add.AddDeviceCallback
import app.device.add.CredentialCallback
import app.device.add.PasswordCallback
import ezpm.dialog10.DialogBuilder
import app.dispatch9.DispatchFunction
import ezpm.launcher.ActivityLauncher
import app.text2.Helpers
import app.popup.SwitchRunnable
import ezpm.scan2.TaggedCallback
import ezpm.util6.CommonUtils2
import ezpm.packages.unbindNetworkProcess
import app.wifi.ui.BackClickListener
import app.wifi.ui.Config2WifiSettingsClickListener
import app.wifi.ui.DoorbellConfig2CancelListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

class DoorbellConfig2Fragment : BaseMvpFragment<DeviceConfigPresenter>(),
    AddDeviceCallback, CredentialCallback, PasswordCallback {

    lateinit var networkNameText: TextView
    lateinit var networkPasswordText: TextView
    lateinit var enterPhoneSettingButton: Button

    /**
     * Read and then cleared in onResume. When it is true at resume time, a SwitchRunnable is
     * posted 500 ms later on the settings button.
     */
    @JvmField
    var pendingResumeAction = false
    /**
     * Stays empty until initView fills it from the serial. It is both the displayed network name
     * and the value the current SSID is compared against.
     */
    @JvmField
    var expectedSsid = ""

    override fun getLayoutId(): Int {
        return R.layout.wifi_config_step2_fragment
    }

    override fun initView(view: View) {
        view.findViewById<RelativeLayout>(R.id.title_bar).also {
            it.findViewById<TextView>(R.id.hi_portal_title_text).text = getString(R.string.kOSCVGConfigDeviceWifiStep2)
            it.findViewById<ImageView>(R.id.hi_portal_title_left_image).setOnClickListener(BackClickListener(this))
        }

        // A new presenter is created for each view, and onDestroyView detaches it, so it lives
        // only as long as this view.
        presenter = DeviceConfigPresenter().also { it.attachView(this) }

        enterPhoneSettingButton = view.findViewById(R.id.enter_phone_setting_button)
        enterPhoneSettingButton.setOnClickListener(Config2WifiSettingsClickListener(this))

        networkNameText = view.findViewById(R.id.network_name)
        networkPasswordText = view.findViewById(R.id.network_password)


        // For serial "ABC123" the expected hotspot name is "OBLATIX_ABC123". The check below
        // compares it exactly, case included.
        expectedSsid = "OBLATIX_" + addDeviceModel!!.serial
        networkNameText.text = expectedSsid
        networkPasswordText.text = getString(R.string.kOSCVGOblatixDeviceHotPasswordTips)

        // 检查当前wifi是否为设备热点
        val ssid = CommonUtils2.getCurrentSsid(hostContext)
        // A null, empty or differently named SSID only raises a warning toast. Nothing here stops
        // the user from continuing.
        if (TextUtils.isEmpty(ssid) || !ssid.equals(expectedSsid)) {
            showWarningToast(getString(R.string.kOSCVGHaveNotConnectApWifi))
        }
    }

    override fun showLoading() {
        // Every loading and progress callback is forwarded to the host activity only when it
        // implements AddDeviceCallback. When the fragment is detached, activity is null, the type
        // check fails and the call does nothing.
        if (activity is AddDeviceCallback) { // 防止异步回调时activity不存在崩溃
            (activity as AddDeviceCallback).showLoading()
        }
    }

    override fun hideLoading() {
        if (activity is AddDeviceCallback) {
            (activity as AddDeviceCallback).hideLoading()
        }
    }

    /**
     * 以下是配网过程中的回调
     */
    override fun onError(errorInfo: ErrorInfo?) {
        // The error is shown first, then the activity's back action runs, which takes the user
        // away from this step.
        showError(errorInfo)
        activity?.onBackPressed()
    }

    /**
     * Does nothing in this step, and neither do onDetectInfos, onAddSuccess and onUpgradePackage
     * below.
     */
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
            // onError already triggers back navigation before SADP discovery is stopped. Keep both
            // calls when changing this branch.
            onError(ErrorInfo("OSCVG000011"))
            DeviceConfigPresenter.stopSadpDiscovery()
        }
    }

    override fun onPassword(password: String?) {
        // The password argument is passed straight to findDevice as its lookup key. A null result
        // leads to the same error-and-stop path as in onCredentials.
        val deviceModel = SadpServer.getInstance().findDevice(password)
        if (deviceModel != null) {
            presenter.configureDevice(deviceModel, addDeviceModel!!, accountName, accountPassword)
        } else {
            onError(ErrorInfo("OSCVG000011"))
            DeviceConfigPresenter.stopSadpDiscovery()
        }
    }

    override fun onSadpDeviceFound(deviceModel: SADPDeviceModel) {
        // Returns silently when the fragment has no activity, so no dialog is built after detach.
        val activity = activity as AppCompatActivity? ?: return
        val dialogBuilder = DialogBuilder()
        dialogBuilder.title = getString(R.string.kOSCVGDeviceUnOpenHikConnectTip)
        dialogBuilder.button = getString(R.string.kOSCVGGotoOpen)
        dialogBuilder.positiveListener = DispatchFunction(this, 8)
        // The cancel listener receives the activity together with mode 1. onSadpDeviceUpdated uses
        // mode 0, which is the only difference between the two cancel paths.
        dialogBuilder.cancelListener = DoorbellConfig2CancelListener(this, activity, 1)
        val promptDialog = dialogBuilder.buildPrompt()
        promptDialog.show(activity.supportFragmentManager, "")
    }

    override fun onSadpDeviceUpdated(deviceModel: SADPDeviceModel) {
        val activity = activity as AppCompatActivity? ?: return
        val dialogBuilder = DialogBuilder()
        dialogBuilder.title = getString(R.string.kOSCVGDeviceInActivateTip)
        dialogBuilder.button = getString(R.string.kOSCVGGotoActivateDevice)
        // The positive listener is given the SADP device model, so the activation action knows
        // which device the prompt was about.
        dialogBuilder.positiveListener = TaggedCallback(12, this, deviceModel)
        dialogBuilder.cancelListener = DoorbellConfig2CancelListener(this, activity, 0)
        val promptDialog = dialogBuilder.buildPrompt()
        promptDialog.show(activity.supportFragmentManager, "")
    }

    override fun onSerialNumber(serialNumber: String?) {
        val deviceModel = addDeviceModel
        if (deviceModel != null) {
            val wifiName = deviceModel.wifiName
            val wifiPwd = deviceModel.wifiPwd
            // 连接回原wifi
            val context = App.sInstance
            val sdkVersion = Build.VERSION.SDK_INT
            Helpers.logLong(sdkVersion.toLong(), "connectBack sdk version: ", "WifiConnectManager")
            // From API 29 up, the process is only unbound from the device network. Below 29, the
            // saved wifiName and wifiPwd are used to join the original network explicitly. For
            // example, SDK 28 takes the WiFiConnecter branch.
            if (sdkVersion >= 29) {
                unbindNetworkProcess(context!!)
            } else {
                WiFiConnecter(context!!).connect(wifiName, wifiPwd, ActivityLauncher(20))
            }
            // The registration step is added as a child fragment right after the reconnect request
            // starts, without waiting for the connection to finish.
            addChildFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment.newInstance(addDeviceModel),"RegisterEzPlatformFragment")
        }
    }

    override fun onStarted() {
        if (activity is AddDeviceCallback) { // 防止异步回调时activity不存在崩溃
            (activity as AddDeviceCallback).onStarted()
        }
    }

    override fun onFinished() {
        if (activity is AddDeviceCallback) { // 防止异步回调时activity不存在崩溃
            (activity as AddDeviceCallback).onFinished()
        }
    }

    override fun onAddSuccess(response: AddDeviceSuccessResponse) {

    }

    override fun onUpgradePackage(
        detectInfosViewModel: DetectInfosViewModel,
        addressBean: LanDeviceUpgradePackAddressBean.AddressListBean,
        unsafeViewModel: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean,
        isForbidenSafe: Boolean
    ) {

    }

    /**
     * The AP configuration is stopped while the presenter is still attached, then it is detached.
     * The safe call covers a presenter that was never created.
     */
    override fun onDestroyView() {
        presenter?.also {
            it.stopApConfig()
            it.detachView()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (pendingResumeAction) {
            enterPhoneSettingButton.postDelayed(SwitchRunnable(this, 20), 500L)
        }
        // The flag is cleared after every resume, so the delayed action runs at most once each
        // time the flag is set.
        pendingResumeAction = false
    }

    /**
     * The companion fields are shared by all instances and outlive any single fragment. Callers
     * assign them before the fragment starts, and they keep their values until they are
     * overwritten.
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
