/*
 * Guides the user before adding a solar camera. The image and hint text follow the
 * isSupportCheckActivestatus flag on the shared AddDeviceDataInstance. Three buttons lead on to
 * the smart add flow, the reset guide, or AP mode network setup. onCreate inflates the binding
 * before initData and initView run, and onDestroy resets the shared flag.
 */
package hik.common.os.deviceaccess.devices.cellularIPC

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.choose.DeviceTypeChooseHelper
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityCellularDeviceInitBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity

/**
 *    描述：锂电太阳能镜头引导页
 */
@Route(path = "/addModule/device/hint/cellular")
class CellularDeviceHintActivity : BaseActivity() {

    private lateinit var binding: ActivityCellularDeviceInitBinding
    private var initResetTipsRes = 0

    private fun initData() {
        // Falls back to 0 when no add device type has been chosen on the shared instance.
        initResetTipsRes = AddDeviceDataInstance.instance.addDeviceType?.initIntroduce ?: 0
        // When the flag is set, the page shows the 4G camera image with the auto-activation hint;
        // otherwise it shows the solar image with the plain init hint.
        if (AddDeviceDataInstance.instance.isSupportCheckActivestatus) {
            binding.addDeviceIv.setImageResource(R.drawable.init_4g_ipc)
            binding.initDeviceIntroduceTv.text = getString(R.string.hc_solar_ipc_auto_active_hint)
        } else {
            binding.addDeviceIv.setImageResource(R.drawable.init_solar_ipc)
            binding.initDeviceIntroduceTv.text = getString(R.string.solar_ipc_init_hint)
        }
    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()
        binding.sureBtn.setOnClickListener {
            // This page stays open beneath SmartAddCameraActivity, so pressing back returns here.
            SmartAddCameraActivity.start(this)
        }
        //红灯闪烁
        binding.tvRedLightFlash.setOnClickListener {
            DeviceAccessRouter.startResetGuideDetail(this)
        }
        //通过路由进入指定配网
        binding.tvHcAddDeviceWifiNetwork.setOnClickListener {
            // Always routes as SOLAR_IPC in AP mode, whatever type the shared instance holds.
            DeviceTypeChooseHelper.handleDeviceType(AddDeviceType.SOLAR_IPC,this,NetConfigType.AP_MODE)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.setDefaultOrientation()
        super.onCreate(savedInstanceState)
        // Must run before initData and initView, which read the lateinit binding and would throw
        // if it were unset.
        binding = ActivityCellularDeviceInitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag lives on the shared instance and initData reads it. Clearing it here, unless the
        // page is being recreated for a configuration change, means the next hint page opens with
        // the plain solar layout unless the flag is set again.
        if (!isChangingConfigurations) AddDeviceDataInstance.instance.isSupportCheckActivestatus =false
    }
}
