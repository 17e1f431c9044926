/*
 * Confirms that the device will be connected by cable, reading and updating the shared
 * AddDeviceDataInstance singleton to decide where to go next. The wired button opens either the
 * smart-add flow or the reconfigure-network flow, depending on the current net config purpose. The
 * second button is shown when an AP config type applies or when a Wi-Fi NVR needs AP setup. In
 * that NVR case it builds an ApConfigInfo into ApBootBlock and opens the AP Wi-Fi page. Otherwise
 * it resets the chosen config type and closes this screen, and the back key resets that type in
 * the same way.
 */
package hik.common.os.deviceaccess.netconnect

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityLineConnectConfirmBinding
import hik.common.os.deviceaccess.devices.DeviceTypeHelper
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.wificonfig.ap.DeviceFlowApConfigBridge

/**
 * 有线连接设备界面
 */

@Route(path = "/addModule/netconnect/line/confirm")
class WiredConnectConfirmActivity : BaseActivity() {
    private lateinit var binding: ActivityLineConnectConfirmBinding
    /**
     * Must run after binding is assigned in onCreate, since every line here touches the inflated
     * views.
     */
    private fun initView() {
        binding.titleBar.addBackButton { onBackPressed() }
        binding.btnLineConnect.setOnClickListener {
            // DEVICE_ADD and any other purpose both open smart add with null arguments; only
            // RECONFIG_NETWORK takes the device id and opens the reconfigure flow instead.
            when (AddDeviceDataInstance.instance.netConfigPurpose) {
                NetConfigPurpose.DEVICE_ADD -> {
                    DeviceAccessRouter.startSmartAddCamera(this, null, null)
                    overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
                }

                NetConfigPurpose.RECONFIG_NETWORK -> {
                    DeviceAccessRouter.startReconfigNetwork(this, AddDeviceDataInstance.instance.deviceId)
                    overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
                }

                else -> {
                    DeviceAccessRouter.startSmartAddCamera(this, null, null)
                    overridePendingTransition(R.anim.alpha_fake_fade, R.anim.alpha_fake_fade)
                }
            }
        }

        // Shown only when the current types include AP_MODE or YS_AP_MODE; the NVR check below can
        // still force it on.
        binding.btnWirelessConnect.visibility=
            if (AddDeviceDataInstance.instance.hasCurrentNetConfigType(NetConfigType.AP_MODE)
                || AddDeviceDataInstance.instance.hasCurrentNetConfigType(NetConfigType.YS_AP_MODE)
            )View.VISIBLE else View.GONE

        // Evaluated once when the view is set up; the click listener below reuses this captured
        // value, so later changes to the singleton do not change which branch a tap takes.
        val wifiNvrNeedApWiFiConfig = (DeviceTypeHelper.isWifiNVRSupportApMode(AddDeviceDataInstance.instance.addDeviceType, AddDeviceDataInstance.instance.deviceSubCategory)
                || DeviceFlowApConfigBridge.hasWifiNvrApFlow())

        // Overrides the visibility set above and relabels the button, so it appears for an
        // AP-capable Wi-Fi NVR even when no AP config type is present.
        if (wifiNvrNeedApWiFiConfig){
            binding.btnWirelessConnect.visibility=View.VISIBLE
            binding.btnWirelessConnect.text = getString(R.string.device_access_no_wifi_connect_device_wifi_button)
        }

        binding.btnWirelessConnect.setOnClickListener {
            if (wifiNvrNeedApWiFiConfig ){
                // The network manager is initialised and the built config is stored in ApBootBlock
                // before the AP page is started.
                DeviceAccessNetworkManager.init()
                saveConfigInfo()
                NewApConnectDeviceWifiActivity.start(this)
            } else {
                reChooseNetConfigType()
                finish()
            }
        }
    }

    /**
     * Resets the choice made for this screen: a WIRELESS_IPC clears netConfigType entirely, and
     * any other type with more than one available config falls back to the first one, e.g. [X, Y]
     * selects X. With a null type, or a list of zero or one entries, netConfigType is left
     * unchanged.
     */
    private fun reChooseNetConfigType() {
        val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
        if (addDeviceType == AddDeviceType.WIRELESS_IPC) {
            AddDeviceDataInstance.instance.netConfigType = null
            return
        }
        val netConfigTypeList =
            AddDeviceDataInstance.instance.currentNetConfigTypes(addDeviceType)
        when {
            addDeviceType != null && netConfigTypeList.size > 1 -> {
                AddDeviceDataInstance.instance.netConfigType = netConfigTypeList[0]
            }
        }
    }
    private fun saveConfigInfo() {
        // The type-derived flags fall back to false when addDeviceType is null, and the net config
        // type is fixed to WIFI_NVR, whatever netConfigType the singleton holds.
        val apConfigInfo = ApConfigInfo.Builder()
            .deviceSN(AddDeviceDataInstance.instance.deviceId)
            .netConfigPurpose(AddDeviceDataInstance.instance.netConfigPurpose)
            .verifyCode(AddDeviceDataInstance.instance.veriCode)
            .randomCode(AddDeviceDataInstance.instance.randomCode)
            .tap(AddDeviceDataInstance.instance.tap)
            .support5G(AddDeviceDataInstance.instance.addDeviceType?.isSupport5GWiFi ?: false)
            .supportLineConnect(AddDeviceDataInstance.instance.addDeviceType?.isSupportLineConnect ?: false)
            .netConfigType(AP_TYPE.WIFI_NVR)
            .addDeviceType(AddDeviceDataInstance.instance.addDeviceType)
            .deviceType(AddDeviceDataInstance.instance.deviceType)

        // The bridge receives the builder before build() is called, so anything it sets is
        // included in the stored config.
        DeviceFlowApConfigBridge.apply(apConfigInfo, NetConfigType.AP_MODE)

        ApBootBlock.apConfigInfo = apConfigInfo.build()
    }
    /**
     * netConfigType is reset before the activity finishes, matching the path taken by the wireless
     * button.
     */
    override fun onBackPressed() {
        reChooseNetConfigType()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate so that the base class starts with it already
        // applied.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        // Inject @Autowired fields through the router's autowired service
        (ARouter.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?)?.autowire(this)

        // binding must be assigned before initView, because initView reads it and the lateinit
        // would throw if it were still unset.
        binding = ActivityLineConnectConfirmBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        initView()
        // Runs after initView, so the AP flag is cleared each time this screen is created,
        // whichever button is used later.
        AddDeviceDataInstance.instance.isApMode = false
        // The safe call skips preloading when no IDeviceAccessNormalService implementation is
        // registered.
        ARouter.getInstance().navigation(IDeviceAccessNormalService::class.java)?.preLoadHikServerURL(this)
    }
}
