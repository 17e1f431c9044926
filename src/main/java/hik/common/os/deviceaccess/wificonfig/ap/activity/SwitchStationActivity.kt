/*
 * Shows the station-mode instructions for the device type held in the shared
 * AddDeviceDataInstance, then on confirm moves on according to that instance's netConfigPurpose.
 * onCreate inflates the binding before initView, which reads the device type to fill the image,
 * name and tip, and setDeviceDes may override the title set just before it. Confirm either starts
 * smart add with the cached Wi-Fi credentials or starts reconfiguring the network of the stored
 * deviceId.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.utils.ApConfigDataCacheUtil
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.base.unionlib.utils.tagBtnEvent
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivitySwitchStationBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * 开启wlan模式页面
 */
@Route(path = "/addModule/apconfig/switch-station")
class SwitchStationActivity: BaseActivity() {

    /**
     * Using this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySwitchStationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = ActivitySwitchStationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.run {
            titleBar.run {
                setTitle(R.string.station_mode)
                addBackButtonFinish()
            }
            val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
            // With no device type the id is 0, which leaves the image view without a drawable.
            addDeviceIv.setImageResource(addDeviceType?.stationModeImage ?: 0)
            setDeviceDes(addDeviceType)
            // The tip keeps its layout text when the type or its description is null.
            addDeviceType?.stationModeDes?.let { openStationTip.setText(it) }
            // 确认监听
            btnConfirm.setOnClickListener {
                this@SwitchStationActivity.tagBtnEvent(170048)
                // The purpose is read at click time, not at creation, and any other purpose makes
                // the button only tag the event.
                when(AddDeviceDataInstance.instance.netConfigPurpose) {
                    NetConfigPurpose.DEVICE_ADD -> {
                        toSmartAddDevice()
                    }
                    NetConfigPurpose.RECONFIG_NETWORK -> {
                        val deviceId = AddDeviceDataInstance.instance.deviceId
                        DeviceAccessRouter.startReconfigNetwork(this@SwitchStationActivity, deviceId)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 根据不同设备类型设置设备信息
     */
    private fun setDeviceDes(addDeviceType: AddDeviceType?) {
        when(addDeviceType) {
            AddDeviceType.AXIOM_HUB -> {
                binding.deviceGeneralName.run {
                    visibility = View.VISIBLE
                    setText(R.string.host_station_mode)
                }
            }
            AddDeviceType.AX_HYBRID_PRO -> {
                binding.deviceGeneralName.run {
                    visibility = View.VISIBLE
                    setText(R.string.add_ax_hybrid_pro) //配网引导-类型名称
                }
                // This overrides the station_mode title set in initView, which works only because
                // setDeviceDes runs after the title bar setup.
                binding.titleBar.setTitle(R.string.wlan_mode)
            }
            else -> {
                // Null and every other type hide the name row.
                binding.deviceGeneralName.visibility = View.GONE
            }
        }
    }

    /**
     * 下一步扫码添加流程
     */
    private fun toSmartAddDevice() {
        // ssid and pwd are taken from the first and second components of the cached Wi-Fi info, in
        // that order.
        val (ssid, pwd) = ApConfigDataCacheUtil.getWiFiInfo()
        DeviceAccessRouter.startSmartAddCamera(this, ssid, pwd)
    }

}
