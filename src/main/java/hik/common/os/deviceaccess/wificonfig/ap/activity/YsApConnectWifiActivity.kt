/*
 * Runs the step where the phone joins a device's hotspot and hands the device Wi-Fi settings, then
 * routes on once that works. onCreate builds the two code dialogs, starts collecting events from
 * YsApConnectWifiViewModel, asks for coarse location and installs the retry, reset and
 * manual-settings listener on ApHotspotConnectViewModel. Every attempt goes through
 * checkSwitchWifiAndTry. It needs a non-blank verification code, granted location permission and
 * enabled location services before it shows the connect dialog and calls trySwitchWifi. Results
 * come back as events: success routes by NetConfigPurpose, and failures show dialogs that may
 * clear the code and reopen code entry. The code, device id and device types live in the shared
 * AddDeviceDataInstance singleton.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.ap.activity.ApHotspotConnectViewModel
import hik.common.os.deviceaccess.base.ap.activity.ConnectListener
import hik.common.os.deviceaccess.base.ap.activity.HotspotInfo
import hik.common.os.deviceaccess.base.ap.utils.DialogUtils
import hik.common.os.deviceaccess.base.ap.widget.InputVerifyCodeDialogWrapper
import hik.common.os.deviceaccess.base.common.OpenLocationEnableDialog
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.utils.ApConfigDataCacheUtil
import hik.common.os.deviceaccess.base.common.utils.WiFiUtils
import hik.common.os.deviceaccess.base.common.wifi.WifiConnectManager
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.union.AddDeviceChainLogHelper
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityYsApConnectWifiBinding
import hik.common.os.deviceaccess.wificonfig.ap.utils.ApConfigInfoHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 设备热点连接Activity
 */
@Route(path = "/addModule/apconfig/ys")
class YsApConnectWifiActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val TAG = "YsApConnectWifiActivity"
        /**
         * Fragment tag used both to show the location dialog and to find and dismiss it in
         * openLocationEnableOrSwitchWifi, so the dialog is only closed while both uses share this
         * value.
         */
        const val LOCATION_PROVIDE_ENABLE_DIALOG =
            "location_provide_enable_dialog"
    }
    private lateinit var binding: ActivityYsApConnectWifiBinding
    /**
     * Set once in initView from ApConfigInfoHelper.getWifiPrefixInfo for the current device id,
     * type, add type and subcategory.
     */
    private var wifiNamePre: String? = null
    private var wifiPasswordPre: String? = null
    /**
     * Code dialog built with the verify-code tip text. Its callbacks behave like
     * inputWifiWrapper's, and in this class only onPostResume reads its state.
     */
    private lateinit var inputDeviceVerifyCodeWrapper: InputVerifyCodeDialogWrapper
    /**
     * The dialog that every missing-code and wrong-code path reopens. It is lateinit, so initView
     * must assign it before checkSwitchWifiAndTry or any lifecycle callback touches it.
     */
    private lateinit var inputWifiWrapper: InputVerifyCodeDialogWrapper

    /**
     * Built lazily once and reused. Whichever of onWifiConfigFailed or onCheckIpFailed builds it
     * first decides what its OK button does: the first clears veriCode on OK, the second has
     * already cleared it before showing.
     */
    private var mCodeErrorDlg: AlertDialog? = null

    // 加载连接热点的组件
    private val viewModel: ApHotspotConnectViewModel by viewModels()
    // ViewModel - 处理切换WiFi流程
    private val flowViewModel: YsApConnectWifiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window takes the orientation of the activity behind it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        super.onCreate(savedInstanceState)
        binding = ActivityYsApConnectWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters here. initView assigns the lateinit wrappers and initDialog installs the
        // listener before checkSwitchWifiAndTry may show a dialog, and the collector is running
        // before the first trySwitchWifi.
        initView()
        observeFlowViewModel()
        // The permission request is asynchronous. On a first launch the check at the end of
        // onCreate then returns without trying, and the next attempt comes from the link button or
        // a retry.
        requestPermission()
        initDialog()
        checkSwitchWifiAndTry()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the Wi-Fi code dialog wrapper along with the activity.
        inputWifiWrapper?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Closes the code dialog whenever the activity leaves the foreground, for example when the
        // system Wi-Fi settings open.
        inputWifiWrapper?.dismissDialog()
    }

    override fun onPostResume() {
        super.onPostResume()
        // getSwitchWifiFailedDialog builds the dialog lazily, so this check also creates it on the
        // first resume.
        if (getSwitchWifiFailedDialog() != null && getSwitchWifiFailedDialog()!!.isShowing) {
            return
        }
        if (!inputWifiWrapper.isShowing()) {
            if (inputDeviceVerifyCodeWrapper!!.isShowing()) {
                return
            }
        }
    }

    private fun initDialog() {
        // The connect dialog shown by viewModel reports retry, reset and manual-settings choices
        // through this listener.
        viewModel.listener = (object : ConnectListener {
            override fun onRetry() {
                // Shows the connecting state at once, then waits 600 ms before rerunning the full
                // code, permission and location gate.
                viewModel.showConnecting()
                lifecycleScope.launch {
                    delay(600)
                    checkSwitchWifiAndTry()
                }
            }

            override fun onReset() {
                // Finishes with a fade, then opens the reset guide. The clear-top and single-top
                // flags reuse an existing instance instead of stacking a new one.
                finish()
                overridePendingTransition(
                    hik.common.os.deviceaccess.base.R.anim.alpha_fake_fade,
                    hik.common.os.deviceaccess.base.R.anim.alpha_fake_fade
                )
                DeviceAccessRouter.startResetGuide(
                    this@YsApConnectWifiActivity,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            override fun onManualSettings() {
                // Opens the system Wi-Fi settings through the raw action string, the same screen
                // as Settings.ACTION_WIFI_SETTINGS used in the error dialog.
                startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }
        })
    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        val deviceId = AddDeviceDataInstance.instance.deviceId
        val deviceType = AddDeviceDataInstance.instance.deviceType
        val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
        val deviceLabel = AddDeviceDataInstance.instance.deviceSubCategory
        // The returned pair gives the hotspot name prefix and the password prefix for this device.
        val (namePre, passwordPre) = ApConfigInfoHelper.getWifiPrefixInfo(deviceId, deviceType, addDeviceType, deviceLabel)
        wifiNamePre = namePre
        wifiPasswordPre = passwordPre
        AddDeviceDataInstance.instance.deviceId
        binding.linkNetworkBtn.setOnClickListener(this)
        inputWifiWrapper = InputVerifyCodeDialogWrapper(
            this, object : InputVerifyCodeDialogWrapper.OnVerifyDialogCallback {
                // An empty or null code reopens the dialog. Otherwise the code is saved as the
                // shared veriCode and the gate runs again. The null test also lets Kotlin
                // smart-cast verifyCode to String.
                override fun onEnsure(verifyCode: String?) {
                    EventLog.event(170047)
                    if (TextUtils.isEmpty(verifyCode) || verifyCode == null) {
                        inputWifiWrapper?.showDialog()
                    } else {
                        AddDeviceDataInstance.instance.veriCode = verifyCode
                        checkSwitchWifiAndTry()
                    }
                }

                // Cancelling code entry asks whether to give up, and that dialog can reopen code
                // entry.
                override fun onCancel() {
                    showGiveUpConfigDialog()
                }
            }
        )
        inputDeviceVerifyCodeWrapper = InputVerifyCodeDialogWrapper(
            this, object : InputVerifyCodeDialogWrapper.OnVerifyDialogCallback {
                override fun onEnsure(verifyCode: String?) {
                    EventLog.event(170047)
                    if (TextUtils.isEmpty(verifyCode) || verifyCode == null) {
                        inputDeviceVerifyCodeWrapper?.showDialog()
                    } else {
                        AddDeviceDataInstance.instance.veriCode = verifyCode
                        checkSwitchWifiAndTry()
                    }
                }

                override fun onCancel() {
                    showGiveUpConfigDialog()
                }
            }, R.string.hc_add_wifi_input_verify_code_tip
        )
    }

    // ==================== Flow监听 ====================

    private fun observeFlowViewModel() {
        // Collection is tied to lifecycleScope, so it ends on destroy but keeps dispatching while
        // the activity is paused or stopped.
        lifecycleScope.launch {
            flowViewModel.events.collect { event ->
                when (event) {
                    YsApConnectWifiEvent.ShowWaitingDialog -> showWaitingDialog()
                    YsApConnectWifiEvent.DismissWaitingDialog -> dismissWaitingDialog()
                    YsApConnectWifiEvent.WifiConfigSuccess -> onWifiConfigSuccess()
                    is YsApConnectWifiEvent.WifiConfigFailed ->
                        onWifiConfigFailed(event.errorCode)

                    YsApConnectWifiEvent.CancelApConnect -> cancelApConnect()
                    is YsApConnectWifiEvent.CheckIpFailed ->
                        onCheckIpFailed(event.errorCode, event.errMsg)

                    YsApConnectWifiEvent.ShowWifiChangeFailedDialog -> onShowWifiChangeFailedDialog()
                    YsApConnectWifiEvent.HideWifiChangeFailedDialog -> onHideWifiChangeFailedDialog()
                }
            }
        }
    }

    private fun onWifiConfigSuccess() {
        // Takes the cached target SSID and password, finishes the hotspot connection, routes on,
        // closes this screen and logs success.
        val (ssid, pwd) = ApConfigDataCacheUtil.getWiFiInfo()
        WifiConnectManager.finishConnectTargetAp(this, ssid, pwd)
        handleNetConfigPurpose()
        finish()
        AddDeviceChainLogHelper.logConfigWifiResult(true)
    }

    private fun handleNetConfigPurpose() {
        // Both DEVICE_ADD and RECONFIG_NETWORK go to the manual station-switch screen when
        // addDeviceType reports manual switching. A null addDeviceType counts as not manual.
        when (AddDeviceDataInstance.instance.netConfigPurpose) {
            NetConfigPurpose.DEVICE_ADD -> {
                // 配网为了增加设备
                when (AddDeviceDataInstance.instance.addDeviceType?.isManualSwitchAP()) {
                    true -> {
                        // 手动切换热点
                        DeviceAccessRouter.startApSwitchStation(this)
                    }

                    false, null -> {
                        toSmartAddDevice()
                    }
                }
            }

            NetConfigPurpose.RECONFIG_NETWORK -> {
                when (AddDeviceDataInstance.instance.addDeviceType?.isManualSwitchAP()) {
                    true -> {
                        // 手动切换热点
                        DeviceAccessRouter.startApSwitchStation(this)
                    }

                    false, null -> {
                        toReconfigDeviceApNetwork()
                    }
                }
            }

            NetConfigPurpose.USE_CONFIG_NETWORK_TOOL -> {
                // The config-tool flow does not navigate. It shows a toast and hands the device
                // serial back through the optional exit callback; if no callback is set, only the
                // toast appears.
                showToast(R.string.param_success)
                val resultMap = hashMapOf<String, Any>(
                    "deviceSerial" to AddDeviceDataInstance.instance.deviceId
                )
                AddDeviceDataInstance.instance.exitDeviceAccessCallBack?.invoke(resultMap)
            }

            else -> {}
        }
    }

    private fun toSmartAddDevice() {
        val (ssid, pwd) = ApConfigDataCacheUtil.getWiFiInfo()
        DeviceAccessRouter.startSmartAddCamera(this, ssid, pwd)
    }

    /**
     * 去重新配置设备网络
     */
    private fun toReconfigDeviceApNetwork() {
        val deviceId = AddDeviceDataInstance.instance.deviceId
        DeviceAccessRouter.startReconfigNetwork(this@YsApConnectWifiActivity, deviceId)
    }

    private fun cancelApConnect() {
        // A cancelled connect is shown as a failure in the connection component.
        viewModel.connectFailed()
    }

    private fun onWifiConfigFailed(errorCode: Int) {
        // Skips the dialog when the activity is already closing, so nothing is shown over a window
        // that is going away.
        if (isFinishing) return
        if (mCodeErrorDlg == null) {
            mCodeErrorDlg = AlertDialog.Builder(this)
                .setMessage(R.string.hc_add_probe_verycode_error)
                .setCancelable(false)
                .setPositiveButton(
                    R.string.hc_public_ok
                ) { dialog, which ->
                    dialog.dismiss()
                    // Clearing the code makes the next pass through checkSwitchWifiAndTry ask for
                    // it again.
                    AddDeviceDataInstance.instance.veriCode = ""
                    inputWifiWrapper?.showDialog()
                }.create()
        }
        mCodeErrorDlg?.show()
        // The numeric error code is logged as text with the failed result.
        AddDeviceChainLogHelper.logConfigWifiResult(false, errorCode.toString())
    }

    private fun onCheckIpFailed(errorCode: Int, errMsg: String?) {
        if (isFinishing) return
        // The connection UI is marked failed before the error dialog is chosen, whatever the code.
        viewModel.connectFailed()
        when (errorCode) {
            // 验证码错误
            330001 -> {
                // The stale code is cleared before the dialog appears, so dismissing it and then
                // pressing the link button also leads to code entry.
                AddDeviceDataInstance.instance.veriCode = ""
                if (mCodeErrorDlg == null) {
                    mCodeErrorDlg = AlertDialog.Builder(this)
                        .setMessage(R.string.hc_add_probe_verycode_error)
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.hc_public_ok
                        ) { dialog, which ->
                            dialog.dismiss()
                            inputWifiWrapper?.showDialog()
                        }.create()
                }
                mCodeErrorDlg?.show()
            }

            // These two codes get their own message. Retry skips the gate and calls trySwitchWifi
            // directly with the stored code and device id.
            330007, 330010 -> {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.add_ap_trancelate_error))
                    .setPositiveButton(
                        R.string.hc_public_retry
                    ) { _, _ ->
                        val verificationCode = AddDeviceDataInstance.instance.veriCode
                        val deviceId = AddDeviceDataInstance.instance.deviceId
                        viewModel.showConnectDialog(supportFragmentManager)
                        flowViewModel.trySwitchWifi(
                            deviceId,
                            verificationCode,
                            this,
                            ::refreshWifiAndPwdForDisplay
                        )
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ ->
                    }.create()
                    .show()
            }

            else -> {
                // Any other code is formatted into the message, for example 330002 shows that
                // number. Retry works like the case above.
                AlertDialog.Builder(this)
                    .setMessage(
                        this.getFormatStringSafely(
                            R.string.device_access_add_ap_login_error,
                            errorCode.toString()
                        )
                    )
                    .setPositiveButton(R.string.hc_public_retry) { _, _ ->
                        val verificationCode = AddDeviceDataInstance.instance.veriCode
                        val deviceId = AddDeviceDataInstance.instance.deviceId
                        viewModel.showConnectDialog(supportFragmentManager)
                        flowViewModel.trySwitchWifi(
                            deviceId,
                            verificationCode,
                            this,
                            ::refreshWifiAndPwdForDisplay
                        )
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ ->

                    }
                    .create()
                    .show()
            }
        }
    }

    private fun onShowWifiChangeFailedDialog() {
        if (isFinishing) return
        // A failed Wi-Fi change only marks the connection component failed; no other dialog is
        // shown from here.
        viewModel.connectFailed()
    }

    private fun onHideWifiChangeFailedDialog() {

    }

    private fun requestPermission() {
        // The rationale step proceeds at once without an explanation.
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION).rationale { _, shouldRequest ->
            shouldRequest.again(true)
        }.callback(object : PermissionUtils.FullCallback {
            @SuppressLint("MissingPermission")
            override fun onGranted(granted: List<String>) {

            }

            override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                // Permanent denial closes the screen. A plain denial asks again, and this repeats
                // until the user grants or denies permanently.
                if (deniedForever.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    finish()
                } else if (denied.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    requestPermission()
                }
            }
        }).request()
    }

    private fun checkSwitchWifiAndTry() {
        val verificationCode = getDeviceVerifyCode()
        // Null or blank counts as missing, so the code dialog opens and no attempt is made.
        if (verificationCode.isNullOrBlank()) {
            inputWifiWrapper.showDialog()
            return
        }
        val deviceSN = AddDeviceDataInstance.instance.deviceId
        // Without the permission this returns quietly, with no dialog or message.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            openLocationEnableOrSwitchWifi(deviceSN, verificationCode)
        }
    }

    private fun openLocationEnableOrSwitchWifi(deviceSN: String, verificationCode: String) {
        // Only with location services on does the attempt start; otherwise the location dialog is
        // shown and nothing retries automatically.
        if (WiFiUtils.isLocationEnable(this)) {
            // 关闭ProviderEnableDialog
            val providerEnableDialog =
                supportFragmentManager.findFragmentByTag(LOCATION_PROVIDE_ENABLE_DIALOG)
            if (providerEnableDialog is DialogFragment) {
                // dismissAllowingStateLoss is used because this can run after the activity state
                // has been saved.
                providerEnableDialog.dismissAllowingStateLoss()
            }

            // The connect dialog is shown first, and refreshWifiAndPwdForDisplay is passed so
            // trySwitchWifi can report the hotspot it targets.
            viewModel.showConnectDialog(supportFragmentManager)
            flowViewModel.trySwitchWifi(
                deviceSN,
                verificationCode,
                this,
                ::refreshWifiAndPwdForDisplay
            )
            return
        }
        OpenLocationEnableDialog.showDialog(
            supportFragmentManager,
            LOCATION_PROVIDE_ENABLE_DIALOG
        )
    }

    private var switchWifiFailedDialog: AlertDialog? = null
    private fun getSwitchWifiFailedDialog(): AlertDialog? {
        // Built once with the two listeners below, then reused.
        if (switchWifiFailedDialog == null) {
            // Index 0 is the left button, which only dismisses, and index 1 is the right button,
            // which opens Wi-Fi settings.
            val lis = getCurrentWifiErrorDialogListener()
            switchWifiFailedDialog = DialogUtils.createConnectWifiError(
                this, lis[0], lis[1]
            )
        }
        return switchWifiFailedDialog
    }

    private fun getCurrentWifiErrorDialogListener(): Array<DialogInterface.OnClickListener> {
        val leftOnClickListener: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() }
        val rightOnClickListener: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { dialog, which ->
                EventLog.event(170045)
                dialog.dismiss()
                // The flow state is reset before leaving for the system settings.
                flowViewModel.resetStatus()
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        return arrayOf(leftOnClickListener, rightOnClickListener)
    }

    private fun showGiveUpConfigDialog() {
        // The first button reopens code entry. The second opens the screen that guides turning on
        // the device's Wi-Fi.
        DialogUtils.showGiveUpConfig(this, DialogInterface.OnClickListener { dialogInterface, i ->
            dialogInterface.dismiss()
            inputWifiWrapper?.showDialog()
        }, DialogInterface.OnClickListener { dialogInterface, i ->
            DeviceAccessRouter.startApOpenDeviceWifi(this)
        }).show()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshWifiAndPwdForDisplay(apSSID: String, apPwd: String?) {
        binding.tvDeviceApSsid.text = this.getFormatStringSafely(
            R.string.ap_device_hotpot_name,
            apSSID
        )
        viewModel.hotspotInfo = (
            HotspotInfo(
                apSSID, apPwd
            )
        )
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // Only the link button is handled here. It runs the same gate as a retry, without the 600
        // ms delay.
        when (viewId) {
            R.id.link_network_btn -> {
                checkSwitchWifiAndTry()
            }
        }
    }

    /**
     * Reads the shared singleton each time, so a code cleared by an error dialog is seen on the
     * next attempt.
     */
    private fun getDeviceVerifyCode(): String? {
        return AddDeviceDataInstance.instance.veriCode
    }
}
