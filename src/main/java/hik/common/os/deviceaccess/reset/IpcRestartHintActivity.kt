/*
 * Shows the steps for restarting an IPC. When the restart button is tapped, it picks the next
 * network setup flow from the device type held in the shared AddDeviceDataInstance. onCreate
 * inflates the binding before initView runs, so all view access comes after inflation. Wireless
 * IPCs go to the wireless config type choice, the two C6N types start AP configuration directly,
 * and any other type goes to smart Wi-Fi setup.
 */
package hik.common.os.deviceaccess.reset

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.base.unionlib.utils.DipUtil
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityIpcRestartHintBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.wificonfig.ap.ApConfiger

/**
 * ARouter opens this screen through this path.
 */
@Route(path = "/addModule/device/reset/ipc-restart")
class IpcRestartHintActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityIpcRestartHintBinding

    private fun initData() {

    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        binding.titleBar.setTitle(R.string.restart_device)

        // On tablets the GIF container is set to 375 by 230 dp, converted to pixels, and centered;
        // the params are edited in place, so requestLayout is what applies them.
        if (isPad()) {
            (binding.gifImgCont.layoutParams as LinearLayout.LayoutParams).apply {
                width = DipUtil.dip2px(this@IpcRestartHintActivity, 375f)
                height = DipUtil.dip2px(this@IpcRestartHintActivity, 230f)
                gravity = Gravity.CENTER_HORIZONTAL
            }.also {
                binding.gifImgCont.requestLayout()
            }
        }

        // The static device image is replaced by the animated GIF, and both restart step views are
        // shown.
        binding.deviceImageIv.visibility = View.GONE
        binding.gifIv.visibility = View.VISIBLE
        binding.ipcRestart1.visibility = View.VISIBLE
        binding.ipcRestart2.visibility = View.VISIBLE
        binding.entranceRebootIntroduce.visibility = View.GONE  // 重启提示文案
        binding.restartTv.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.restart_tv -> {
                val dataInstance = AddDeviceDataInstance.instance
                // A null addDeviceType matches neither check and ends in smart Wi-Fi setup.
                if (dataInstance.addDeviceType == AddDeviceType.WIRELESS_IPC) {
                    DeviceAccessRouter.startWirelessConfigTypeChoose(this@IpcRestartHintActivity)
                } else if (dataInstance.addDeviceType == AddDeviceType.CUSTOM_C6N_IPC
                    || dataInstance.addDeviceType == AddDeviceType.OBLATIX_C6N_IPC) {
                    // The request copies the IDs and codes that earlier steps stored, reading them
                    // at the moment of the tap. 5G and wired support come from the C6N type and
                    // default to false if it is null, while the type passed on is WIRELESS_IPC
                    // with its fixed IP and NET_SDK_TRANS.
                    val apConfigInfo = ApConfigInfo.Builder()
                        .deviceSN(dataInstance.deviceId)
                        .netConfigPurpose(dataInstance.netConfigPurpose)
                        .verifyCode(dataInstance.veriCode)
                        .randomCode(dataInstance.randomCode)
                        .tap(dataInstance.tap)
                        .support5G(dataInstance.addDeviceType?.isSupport5GWiFi ?: false)
                        .supportLineConnect(dataInstance.addDeviceType?.isSupportLineConnect ?: false)
                        .fixedIP(FIXED_IP.WIRELESS_IPC_YS)
                        .netConfigType(AP_TYPE.NET_SDK_TRANS)
                        .addDeviceType(AddDeviceType.WIRELESS_IPC)
                        .build()
                    ApConfiger.startApConfig(this, apConfigInfo)
                } else {
                    DeviceAccessRouter.startSmartWifiConfig(this@IpcRestartHintActivity)
                }
            }
            else -> {
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        this.setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivityIpcRestartHintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()
    }
}
