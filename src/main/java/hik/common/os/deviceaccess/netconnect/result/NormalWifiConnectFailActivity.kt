/*
 * Failure screen for Wi‑Fi configuration. It builds its options from the shared
 * AddDeviceDataInstance and sends every button tap to one onClick. initView sets which views show:
 * the other config method, wired setup, failure reasons and repair. It decides this from Wi‑Fi
 * support, the current net config type and the device type, then adds a clickable "how to reset"
 * link. onClick returns a result to the caller, switches to wired or another Wi‑Fi method, reports
 * exit through the shared callback, or warns when not on Wi‑Fi. Back presses use the inherited
 * handleBackFinish.
 */
package hik.common.os.deviceaccess.netconnect.result

import android.app.AlertDialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route

import app.router.RouterFacade

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkUtils
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.AutoWifiFailActivityBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

import unnamed.CommonUtils2

@Route(path = "/addModule/netconnect/result/wifi-fail")
class NormalWifiConnectFailActivity : NetConfigFailedActivity(), View.OnClickListener {

    private lateinit var binding: AutoWifiFailActivityBinding

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        handleBackFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent onCreate also sets the orientation and records the net config type, so the
        // type is recorded before the layout is inflated.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = AutoWifiFailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        initView()
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        // The title bar back button calls onBackPressed, so it follows the same handleBackFinish
        // path as the hardware back key.
        binding.titlaBar.addBackButton { onBackPressed() }
        binding.titlaBar.setTitle(R.string.add_device)
    }

    private fun initView() {
        AddDeviceDataInstance.instance.let { addDeviceDataInstance->
            // 是否支持wifi-wifi配置
            if (addDeviceDataInstance.isSupportWifi) {
                // The label follows the current method. SMART_CONFIG offers QR code config
                // instead, and any other type offers instant config. onClick branches the same
                // way.
                if (addDeviceDataInstance.netConfigType == NetConfigType.SMART_CONFIG) {
                    binding.qrcodeWifiTv.setText(R.string.arcode_wifi)
                } else {
                    binding.qrcodeWifiTv.setText(R.string.instant_config_wifi)
                }
                // The wired option is offered to every Wi‑Fi device except
                // DOORBELL_FIRST_GENERAL_WIRELESS.
                if (addDeviceDataInstance.addDeviceType != AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS) {
                    binding.lineConnectTv.visibility = View.VISIBLE
                } else {
                    binding.lineConnectTv.visibility = View.GONE
                }
                // This can hide the other-method option even after its label was set. Otherwise
                // its visibility stays as the layout defines it.
                if (addDeviceDataInstance.isHideQrScan()) {
                    binding.qrcodeWifiTv.visibility = View.GONE
                }
            } else {
                // 不支持wifi-wifi配置
                binding.qrcodeWifiTv.visibility = View.GONE
                binding.lineConnectTv.visibility = View.GONE
            }
            // 二维码配网时隐藏失败原因
            if (addDeviceDataInstance.netConfigType == NetConfigType.QRCODE_BITMAP) {
                // Under QRCODE_BITMAP both reason lines are hidden. Every other type shows them.
                binding.connectFailReason1.visibility = View.GONE
                binding.connectFailReason2.visibility = View.GONE
            } else {
                binding.connectFailReason1.visibility = View.VISIBLE
                binding.connectFailReason2.visibility = View.VISIBLE
            }

            // Nullable because a missing provider makes the safe call give null. The check at the
            // end treats null like false.
            var isHcNeedShowDeviceRepair: Boolean? = false
            try {
                // Any exception while finding the provider or querying it falls back to hiding the
                // repair button.
                RouterFacade.getInstance()
                val bizService = RouterFacade.findProvider(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?
                isHcNeedShowDeviceRepair = bizService?.isHcNeedShowDeviceRepair()
            } catch (e: Exception) {
                isHcNeedShowDeviceRepair = false
            }
            binding.netRepairBtn.visibility = if(true == isHcNeedShowDeviceRepair) View.VISIBLE else View.GONE

            // 添加一条查看如何重置设备
            val tryToResetDevice = getString(R.string.try_to_reset_device)
            val howToResetStr = getString(R.string.how_to_reset)
            // The clickable range starts at the length of the first string and runs to the end.
            // Example: with a 10‑char first string and a 16‑char result, characters 10 to 15 form
            // the link.
            val concat = CommonUtils2.concat(tryToResetDevice, howToResetStr)
            val span = SpannableString(concat)
            span.setSpan(object: ClickableSpan(){
                override fun onClick(widget: View) {
                    DeviceAccessRouter.startResetGuideDetail(this@NormalWifiConnectFailActivity)
                }

                // Draws the link part underlined and in colour c14 instead of the default link
                // style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.color = ContextCompat.getColor(this@NormalWifiConnectFailActivity, R.color.c14)
                }
            }, tryToResetDevice.length, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding.howToResetTextView.movementMethod = LinkMovementMethod.getInstance()
            binding.howToResetTextView.text = span
        }
        binding.repeatBtn.setOnClickListener(this)
        binding.lineConnectTv.setOnClickListener(this)
        binding.qrcodeWifiTv.setOnClickListener(this)
        binding.quitAddTv.setOnClickListener(this)
        binding.netRepairBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.repeat_btn -> {
                // Returns result code 1 to a caller that started this screen for a result. Using
                // the same fade for both transitions replaces the default close animation.
                setResult(1)
                finish()
                overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
            }
            R.id.line_connect_tv -> {
                changeToLineMode()
            }
            R.id.qrcode_wifi_tv -> {
                val addDeviceDataInstance = AddDeviceDataInstance.instance
                // The shared type is changed before navigating. If the user comes back here, the
                // parent onResume writes the recorded type back.
                if (addDeviceDataInstance.netConfigType == NetConfigType.SMART_CONFIG) {
                    addDeviceDataInstance.netConfigType = NetConfigType.QRCODE_BITMAP
                    DeviceAccessRouter.startQrCodeConfig(this, mode = 0)
                } else if (addDeviceDataInstance.addDeviceType == AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS) {
                    //门铃配网过程中， 点击即时配网跳转到重置设备帮助页面。
                    DeviceAccessRouter.startResetGuideDetail(
                        this,
                        isWifiDoorbellResetHint = true
                    )
                } else {
                    DeviceAccessRouter.startSmartWifiConfig(this)
                }
            }
            // Unlike the inherited quitDeviceAdd, this reports the exit through the callback
            // without calling clearData.
            R.id.quit_add_tv -> {
                if(DeviceAccessConfig.IS_HC_PERSONAL()) {
                    AddDeviceDataInstance.instance.reportAddDeviceWasterTime(1)
                }
                val resultMap: HashMap<String, Any> = HashMap()
                AddDeviceDataInstance.instance.let {
                    resultMap["deviceSerial"] = it.deviceId
                    it.exitDeviceAccessCallBack?.invoke(resultMap)
                }
            }
            R.id.net_repair_btn->{
                // Shows an OK-only dialog asking the user to connect to Wi‑Fi when the device is
                // not on Wi‑Fi.
                if(!DeviceAccessNetworkUtils.isWifi()) {
                    val alertDialog = AlertDialog.Builder(this).setMessage(R.string.hc_public_net_repair_connect_wifi_tips)
                        .setPositiveButton(R.string.hc_public_ok) { dialog, _ -> dialog.dismiss() }
                        .create()
                    alertDialog.show()
                }
            }
            else -> {}
        }
    }

}
