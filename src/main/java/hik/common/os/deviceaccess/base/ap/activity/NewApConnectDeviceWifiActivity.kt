package hik.common.os.deviceaccess.base.ap.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import hik.common.os.deviceaccess.base.activate.ActivateResult
import hik.common.os.deviceaccess.base.ap.aroutes.ApConfigService
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.ap.utils.DialogUtils
import hik.common.os.deviceaccess.base.ap.widget.InputVerifyCodeDialogWrapper
import hik.common.os.deviceaccess.base.databinding.HcAddActivityApConnectDeviceWifiBinding
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import kotlinx.coroutines.launch

/**
 * 设备AP配网 - 连接设备热点并配置设备网络（HIK_PRIVATE / HIK_PRIVATE_ISAPI / HIK_ISAPI_NO_VERIFY_CODE）
 *
 * The config comes from ApBootBlock (DeviceAccessRouter.startNewApConnectWifi stores it there).
 * The switch / activate / Wi-Fi config work runs in NewApConnectDeviceWifiViewModel, whose events
 * NewApConnectDeviceWifiEventCollector hands back to this screen.
 */
@Route(path = "/addModuleBase/apconfig/new")
class NewApConnectDeviceWifiActivity : BaseActivity() {

    companion object {
        const val TAG = "NewApConnectDeviceWifiActivity"

        @JvmStatic
        fun start(context: Context) {
            DeviceAccessRouter.startNewApConnectWifi(context)
        }

        /**
         * Location permission rationale: asks again at once, as ApInputWifiInfoActivity does.
         */
        @JvmStatic
        fun handleTransActivity(
            activity: UtilsTransActivity,
            shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
        ) {
            shouldRequest.again(true)
        }

        /**
         * "Continue" of the give-up dialog: back to the code entry.
         */
        @JvmStatic
        fun handleGiveUpConfigCancelClick(
            activity: NewApConnectDeviceWifiActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
            activity.inputWifiWrapper?.showDialog()
        }

        /**
         * "Give up" of the give-up dialog: routes to the device hotspot page without finishing
         * this one.
         */
        @JvmStatic
        fun handleGiveUpConfigClick(
            activity: NewApConnectDeviceWifiActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            DeviceAccessRouter.startApOpenDeviceWifi(activity)
        }

        /**
         * Cancel button of the switch-Wi-Fi error dialog (DialogUtils.createConnectWifiError).
         */
        @JvmStatic
        fun handleWifiErrorCancelClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Manual-settings button of the switch-Wi-Fi error dialog: the switch status is reset
         * before leaving for the system Wi-Fi settings.
         */
        @JvmStatic
        fun handleWifiErrorSettingsClick(
            activity: NewApConnectDeviceWifiActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            EventLog.event(170045)
            dialog.dismiss()
            activity.flowViewModel.resetStatus()
            activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    private lateinit var binding: HcAddActivityApConnectDeviceWifiBinding

    // 加载连接热点的组件
    val hotspotViewModel: ApHotspotConnectViewModel by viewModels()

    // ViewModel - 处理切换WiFi / 激活 / 配网流程
    val flowViewModel: NewApConnectDeviceWifiViewModel by viewModels()

    var apConfigInfo: ApConfigInfo? = null

    // The code entered in the verify-code dialog, kept before the switch starts.
    var qrVerifyCode: String? = null

    // Counted by retryAfterDelay before each retry of the switch.
    var retryTimes: Int = 0

    var inputWifiWrapper: InputVerifyCodeDialogWrapper? = null
    var inputDeviceVerifyCodeWrapper: InputVerifyCodeDialogWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // As the other AP screens: the orientation follows the activity beneath, and the config is
        // read only from ApBootBlock.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        apConfigInfo = ApBootBlock.apConfigInfo
        super.onCreate(savedInstanceState)
        binding = HcAddActivityApConnectDeviceWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        val info = apConfigInfo
        if (info == null) {
            finish()
            LogUtil.e(TAG, "AP Config Info CAN'T Be Null!!!")
            return
        } else {
            flowViewModel.init(info)
        }
        observeFlowViewModel()
        initDialog()
        // As YsApConnectWifiActivity: switches with the code already known, or asks for it.
        checkSwitchWifiAndTry()
    }

    override fun onDestroy() {
        super.onDestroy()
        inputWifiWrapper?.onDestroy()
        inputDeviceVerifyCodeWrapper?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        inputWifiWrapper?.dismissDialog()
    }

    private fun initView() {
        inputWifiWrapper = InputVerifyCodeDialogWrapper(this, InitView2Callback(this))
        inputDeviceVerifyCodeWrapper = InputVerifyCodeDialogWrapper(
            this,
            InitView3Callback(this),
            R.string.hc_add_wifi_input_verify_code_tip
        )
    }

    private fun initDialog() {
        hotspotViewModel.listener = object : ConnectListener {
            override fun onRetry() {
                hotspotViewModel.showConnecting()
                // Runs in lifecycleScope, so the wait and the retry are dropped if the activity
                // is destroyed.
                lifecycleScope.launch {
                    retryAfterDelay()
                }
            }

            override fun onReset() {
                finish()
                overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
                DeviceAccessRouter.startResetGuide(
                    this@NewApConnectDeviceWifiActivity,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            override fun onManualSettings() {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    // ==================== Flow监听 ====================

    private fun observeFlowViewModel() {
        lifecycleScope.launch {
            flowViewModel.events.collect(NewApConnectDeviceWifiEventCollector(this@NewApConnectDeviceWifiActivity))
        }
    }

    /**
     * Whether the device keeps its hotspot on (the connect dialog's hint); only the hotspot info
     * that the switch reports can say so.
     */
    fun hotPermanent(): Boolean? = hotspotViewModel.hotspotInfo?.hotPermanent

    /**
     * Switches the phone to the device hotspot with the code entered (or the one the config
     * holds), as the verify-code dialog does; without a code the dialog is shown.
     */
    fun checkSwitchWifiAndTry() {
        val verifyCode = qrVerifyCode?.takeIf { it.isNotEmpty() } ?: apConfigInfo?.verifyCode
        if (verifyCode.isNullOrEmpty()) {
            inputWifiWrapper?.showDialog()
            return
        }
        hotspotViewModel.showConnectDialog(supportFragmentManager, hotPermanent())
        flowViewModel.trySwitchWifi(
            verifyCode,
            this,
            null,
            { success -> InitView2Callback.applyVerifyResult(this, verifyCode, success) },
            { ssid, pwd -> refreshWifiAndPwdForDisplay(ssid, pwd) }
        )
    }

    /** The search on the device hotspot found nothing: the connect dialog shows its failed state. */
    fun onDeviceSearchFailed() {
        if (isFinishing) return
        hotspotViewModel.connectFailed()
    }

    /**
     * The device answered on its hotspot: an inactive one (isActivated 1, as
     * SadpDeviceInfo.getStatus reads it) is activated with the default password first, an active
     * one gets the Wi-Fi settings at once.
     */
    fun onSearchSuccess(apDeviceInfo: ApDeviceInfo, isUseSadp: Boolean) {
        hotspotViewModel.dismissDialog()
        val info = apConfigInfo
        if (apDeviceInfo.isActivated == 1 && info != null) {
            flowViewModel.activateDeviceAuto(flowViewModel.getActivateDeviceDefaultPassword(info))
        } else {
            flowViewModel.configWifiAfterActive(this)
        }
    }

    /**
     * Auto activation ended. On success the password is kept for the device (the event carries
     * its serial and password for that) and the Wi-Fi settings are sent.
     */
    fun onActivateComplete(result: ActivateResult, deviceFullSN: String, password: String) {
        if (result.isSuccess) {
            apConfigInfo?.adminPwd = password
            ServiceLocator.getService<IDeviceAccessNormalService>(IDeviceAccessNormalService::class.java)
                ?.saveDeviceAdminPwd(deviceFullSN, password)
            flowViewModel.configWifiAfterActive(this)
        } else if (result.errorName.isNotEmpty()) {
            showToast(result.errorName)
        } else {
            showToast(R.string.hc_public_operational_fail)
        }
    }

    /** The device took the Wi-Fi settings: the next step of the add or reconfiguration. */
    fun onWifiConfigSuccess() {
        val info = apConfigInfo ?: ApBootBlock.apConfigInfo
        if (info != null) {
            ARouter.getInstance().navigation(ApConfigService::class.java)?.onWifiConfigSuccess(this, info)
        }
        finish()
    }

    /** The device refused the Wi-Fi settings for another reason than the verify code. */
    fun onWifiConfigFailed(statusCode: Int, errorCode: Int?) {
        if (isFinishing) return
        LogUtil.e(TAG, "wifi config failed: statusCode=$statusCode errorCode=$errorCode")
        showToast(R.string.hc_public_operational_fail)
    }

    /** The device refused the verify code: it is asked for again. */
    fun onShowErrorValideCode() {
        if (isFinishing) return
        inputDeviceVerifyCodeWrapper?.showDialog()
    }

    /** A search on the device hotspot starts: the current network is read again. */
    fun refreshWifi() {
        DeviceAccessNetworkManager.instance.update()
    }

    fun onShowWifiChangeFailedDialog() {
        if (isFinishing) return
        hotspotViewModel.connectFailed()
    }

    fun onHideWifiChangeFailedDialog() {
    }

    fun cancelApConnect() {
        hotspotViewModel.connectFailed()
    }

    fun showGiveUpConfigDialog() {
        DialogUtils.showGiveUpConfig(
            this,
            DialogInterface.OnClickListener { dialog, which ->
                handleGiveUpConfigCancelClick(this, dialog, which)
            },
            DialogInterface.OnClickListener { dialog, which ->
                handleGiveUpConfigClick(this, dialog, which)
            }
        ).show()
    }

    @SuppressLint("SetTextI18n")
    fun refreshWifiAndPwdForDisplay(apSSID: String, apPwd: String?) {
        // Only the SSID is shown. The password goes only to the hotspot info in the view model.
        binding.tvDeviceApSsid.text = getFormatStringSafely(R.string.ap_device_hotpot_name, apSSID)
        hotspotViewModel.hotspotInfo = HotspotInfo(apSSID, apPwd)
    }

    fun tagBtnEvent(eventKey: Int) {
        EventLog.event(eventKey)
    }
}
