/*
 * Lets the user choose between a wired and a Wi-Fi connection. The choice is recorded as a
 * NetConfigType in the shared AddDeviceDataInstance, and the user is routed to the wired
 * confirmation or the smart Wi-Fi config screen through DeviceAccessRouter. initData copies the
 * device type from the shared instance, and onClick checks it on each tap. On HCP LTS, or when no
 * type is set, each option routes directly. A W2S type records the config type but opens no
 * screen.
 */
package hik.common.os.deviceaccess.choose

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.AutoWifiChooseModeActivityBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

@Route(path = "/addModule/device/choose/model")
class DeviceModelChooseActivity : BaseActivity(), View.OnClickListener {
    /**
     * Computed on first access in onClick and cached for the activity's lifetime.
     */
    private val isLts: Boolean by lazy { DeviceAccessConfig.isHCPLts() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate so the activity starts in it.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        binding = AutoWifiChooseModeActivityBinding.inflate(getLayoutInflater())

        setContentView(binding!!.root)
        initView()
        initData()
    }

    private fun initView() {
        binding!!.titleBar.setTitle(R.string.choose_model)
        binding!!.titleBar.addBackButton { onBackPressed() }
        binding!!.lineConnect.setOnClickListener(this)
        binding!!.wifiConnect.setOnClickListener(this)
        binding!!.closeBtn.setOnClickListener(this)
    }

    /**
     * Copied from the shared instance in onCreate, so later reassignments there are not seen here;
     * null means no type was set.
     */
    var addDeviceType: AddDeviceType? = null

    private fun initData() {
        addDeviceType = AddDeviceDataInstance.instance.addDeviceType
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_btn -> binding!!.deviceNotConnectWarmingLayout.setVisibility(View.INVISIBLE)
            R.id.lineConnect -> {
                // The choice is stored before any routing check, so it is recorded even for W2S,
                // where no screen opens.
                AddDeviceDataInstance.instance.netConfigType = NetConfigType.LINE_CONNECT
                // LTS builds skip the type check and always go to the wired confirmation.
                if (isLts) {
                    DeviceAccessRouter.startWiredConnectConfirm(this)
                    return
                }
                if (addDeviceType == null) {
                    DeviceAccessRouter.startWiredConnectConfirm(this)
                    return
                }
                // W2S is the only type that stays on this screen after tapping wired; every other
                // non-null type goes to the wired confirmation.
                when (addDeviceType) {
                    AddDeviceType.W2S -> {}
                    else -> DeviceAccessRouter.startWiredConnectConfirm(this)
                }
            }

            R.id.wifiConnect -> {
                // WIFI_OTHER_UNKNOWN stays only for W2S; every path that navigates overwrites it
                // with SMART_CONFIG before starting the smart Wi-Fi config screen.
                AddDeviceDataInstance.instance.netConfigType = NetConfigType.WIFI_OTHER_UNKNOWN
                if (isLts) {
                    AddDeviceDataInstance.instance.netConfigType = NetConfigType.SMART_CONFIG

                    DeviceAccessRouter.startSmartWifiConfig(this)
                    return
                }
                if (addDeviceType == null) {
                    AddDeviceDataInstance.instance.netConfigType = NetConfigType.SMART_CONFIG

                    DeviceAccessRouter.startSmartWifiConfig(this)
                    return
                }
                // Same split as the wired option: W2S keeps WIFI_OTHER_UNKNOWN without navigating,
                // and all other types switch to smart config.
                when (addDeviceType) {
                    AddDeviceType.W2S -> {}
                    else -> {
                        AddDeviceDataInstance.instance.netConfigType = NetConfigType.SMART_CONFIG

                        DeviceAccessRouter.startSmartWifiConfig(this)
                    }
                }
            }
        }
    }

    private lateinit var binding: AutoWifiChooseModeActivityBinding

    companion object {
        const val SUPPORT_WIFI: String = "support_Wifi"
        const val SUPPORT_NET_WORK: String = "support_net_work"
    }
}
