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
        } else {
            flowViewModel.init(info)
        }
        observeFlowViewModel()
        initDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        inputWifiWrapper?.onDestroy()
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
