/*
 * Shows the failure screen after the IPC hotspot (AP) network setup fails, and inherits the shared
 * quit, back and wired-mode actions from NetConfigFailedActivity. onCreate reads the SMB flag from
 * the intent before calling initView. initView uses that flag and the shared AddDeviceDataInstance
 * purpose to decide which actions are visible. Each action logs a button event, then does one of
 * these: reopens the hotspot step, returns RESULT_OK to the caller, opens the reset guide, quits,
 * switches to wired mode or, for SMB devices, hands the device serial to the exit callback.
 */
package hik.common.os.deviceaccess.netconnect.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.base.unionlib.utils.tagBtnEvent
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityIpcApNetConfigFailBinding

@Route(path = "/addModule/netconnect/result/ipc-ap-fail")
class IpcApNetConfigFailActivity : NetConfigFailedActivity() {

    private lateinit var binding: ActivityIpcApNetConfigFailBinding

    private fun initView() {
        binding.titleBar.addBackButton { onBackPressed() }
        binding.titleBar.setTitle(R.string.add_device)
        binding.apGifIv.setMediaKey("ipc_blue_light_quick.gif")
        binding.smartGifIv.setMediaKey("ipc_blue_light_slow.gif")
        //重配网络，隐藏退出添加
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.RECONFIG_NETWORK) {
            binding.refreshNetworkLayout.visibility = View.INVISIBLE
            binding.quitAddBtn.visibility = View.INVISIBLE
        }
        // Sets isSkipGuide on the shared instance before routing back to the step that opens the
        // device Wi-Fi.
        binding.retryLayout.setOnClickListener {
            tagBtnEvent(170052)
            AddDeviceDataInstance.instance.isSkipGuide = true
            DeviceAccessRouter.startApOpenDeviceWifi(this)
        } //打开设备热点wifi
        binding.refreshNetworkLayout.setOnClickListener {
            //还原重试
            tagBtnEvent(170053)
            // Returns RESULT_OK and closes with a fade, so the caller decides how to repeat the
            // setup.
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
        }
        // Only the appended reset-guide text is clickable. For example, if tipText has 20
        // characters and the full text 32, the span covers indices 20 to 32 and leaves the hint
        // itself plain.
        val tipText = getString(R.string.try_to_reset_device)
        val allText = tipText + getString(R.string.how_to_reset)
        val allTextSpannableString = SpannableString(allText)
        val clickSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                this@IpcApNetConfigFailActivity.tagBtnEvent(170054)
                this@IpcApNetConfigFailActivity.toHowToResetDevice()
            }

            // Draws the link underlined in color c14 in place of the default link styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@IpcApNetConfigFailActivity, R.color.c14)
            }
        }
        allTextSpannableString.setSpan(
            clickSpan,
            tipText.length,
            allTextSpannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan.
        binding.stepThirdTipsView.movementMethod = LinkMovementMethod.getInstance()
        binding.stepThirdTipsView.text = allTextSpannableString
        binding.quitAddBtn.setOnClickListener {
            tagBtnEvent(170055)
            quitDeviceAdd()
        } //退出添加
        binding.wiredConnectFailedTips.setOnClickListener {
            tagBtnEvent(170056)
            changeToLineMode()
        }
        // For SMB devices refreshNetworkLayout is GONE whatever the purpose, which replaces the
        // INVISIBLE set above. The confirm button passes deviceSerial to exitDeviceAccessCallBack
        // and does nothing if no callback is set.
        if (isFromSmbDevice) {
            binding.refreshNetworkLayout.visibility = View.GONE
            binding.tvSmbAddSadpFailTip.visibility = View.VISIBLE
            binding.btnSmbAddSadpFailConfirm.visibility = View.VISIBLE
            binding.btnSmbAddSadpFailConfirm.setOnClickListener {
                val map = HashMap<String, Any>()
                map["deviceSerial"] = AddDeviceDataInstance.instance.deviceId
                AddDeviceDataInstance.instance.exitDeviceAccessCallBack?.invoke(map)
            }
        } else {
            // Outside the SMB case, the refresh action stays hidden during network reconfiguration
            // but still keeps its space.
            binding.refreshNetworkLayout.visibility =
                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.RECONFIG_NETWORK) View.INVISIBLE else View.VISIBLE
            binding.tvSmbAddSadpFailTip.visibility = View.GONE
            binding.btnSmbAddSadpFailConfirm.visibility = View.GONE
        }
    }

    /**
     * Stays false when the launching intent carries no such extra; it must be set before initView
     * runs.
     */
    private var isFromSmbDevice = false
    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityIpcApNetConfigFailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isFromSmbDevice = intent.getBooleanExtra(KEY_IS_SMB_DEVICE, false)
        initView()
    }

    override fun onBackPressed() {
        handleBackFinish()
    }

    companion object {
        private const val KEY_IS_SMB_DEVICE = "KEY_IS_SMB_DEVICE"

        /**
         * Stores the SMB flag under KEY_IS_SMB_DEVICE, the key onCreate reads back.
         */
        fun start(context: Context, isFromSmbDevice: Boolean) {
            context.startActivity(Intent(context, IpcApNetConfigFailActivity::class.java).apply {
                putExtra(KEY_IS_SMB_DEVICE, isFromSmbDevice)
            })
        }
    }
}
