/*
 * Lets the user choose how a wireless device joins the network: AP hotspot mode, smart config or a
 * wired connection. State is shared through the AddDeviceDataInstance singleton. initView reads
 * the add-device type and any net config type already stored; if that is AP_MODE or SMART_CONFIG,
 * it forwards at once and finishes without showing choices. Otherwise it wires the click handlers
 * and builds a help popup that dims the window while shown. Every choice goes through
 * goConfigWifi, which stores the chosen type before routing, and is logged as an event when the
 * purpose is device add.
 */
package hik.common.os.deviceaccess.choose

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.alibaba.android.arouter.facade.annotation.Route
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityWirelessConfigTypeChooseV2Binding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.wificonfig.ap.ApConfiger
import hik.common.os.deviceaccess.wificonfig.ap.DeviceFlowApConfigBridge
import hik.common.os.dynamicmedia.MediaView

/**
 * ARouter path under which other modules open this screen.
 */
@Route(path = "/addModule/device/choose/wireless-config-type")
class WirelessDeviceConfigTypeChooseActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityWirelessConfigTypeChooseV2Binding

    /**
     * Built in initView only on the path that shows the choices, so it stays null after an early
     * forward and the safe-call dismissals do nothing.
     */
    private var smartConfigPopupWindow: PopupWindow? = null
    /**
     * Taken from the singleton in initView, falling back to WIRELESS_IPC when none is stored.
     */
    lateinit var addDeviceType: AddDeviceType
    /**
     * Assigned only after both early-forward checks in initView, so reading it after an early
     * forward throws UninitializedPropertyAccessException.
     */
    lateinit var list: Array<NetConfigType>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is applied before super.onCreate.
        setDefaultOrientation()
        super.onCreate(savedInstanceState)

        binding = ActivityWirelessConfigTypeChooseV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the popup from outliving its activity window.
        smartConfigPopupWindow?.dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clearing the stored type matters because initView auto-forwards whenever AP_MODE or
        // SMART_CONFIG is still set, so this screen would otherwise skip its choices next time it
        // opens.
        doBack()
    }

    private fun doBack() {
        AddDeviceDataInstance.instance.netConfigType = null
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.help_btn -> clickHelp()
            // The popup's button and the main screen's button lead to the same smart config flow.
            R.id.pop_go_link_btn, R.id.go_link_btn -> goSmartConfig()
            R.id.ap_layout -> goApModeConfig()
            R.id.wired_connection -> goWiredConnection()
            R.id.pop_close_btn -> smartConfigPopupWindow?.dismiss()
        }
    }

    private fun goApModeConfig() {
        // Routing happens first and the event is logged afterwards; each choice logs its own code:
        // 190048 here, 190049 for smart config, 190050 for wired.
        goConfigWifi(NetConfigType.AP_MODE)
        if (AddDeviceDataInstance.instance.netConfigPurpose === NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190048,
                DeviceAddEventExtraInfo(
                    AddDeviceDataInstance.instance.deviceId,
                    AddDeviceDataInstance.instance.deviceType
                ).toMapWithInfo()
            )
        }

    }

    private fun goSmartConfig() {
        // Closing the popup first runs its dismiss listener, which undims the window before the
        // next screen opens.
        smartConfigPopupWindow?.dismiss()
        goConfigWifi(NetConfigType.SMART_CONFIG)
        if (AddDeviceDataInstance.instance.netConfigPurpose === NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190049,
                DeviceAddEventExtraInfo(
                    AddDeviceDataInstance.instance.deviceId,
                    AddDeviceDataInstance.instance.deviceType
                ).toMapWithInfo()
            )
        }

    }

    private fun goWiredConnection() {
        goConfigWifi(NetConfigType.LINE_CONNECT)
        if (AddDeviceDataInstance.instance.netConfigPurpose === NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190050,
                DeviceAddEventExtraInfo(
                    AddDeviceDataInstance.instance.deviceId,
                    AddDeviceDataInstance.instance.deviceType
                ).toMapWithInfo()
            )
        }
    }

    private fun clickHelp() {
        // Dims the activity to alpha 0.6 with FLAG_DIM_BEHIND while the help popup shows; the
        // dismiss listener set in initView undoes both.
        val params = window?.attributes
        params?.alpha = 0.6f
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes = params
        // If the layout is not attached to a window yet, nothing is shown, yet the window stays
        // dimmed, since only a dismissal restores it.
        smartConfigPopupWindow?.safeShowAtLocation(binding.mainLayout, Gravity.BOTTOM, 0, 0)
    }

    fun initView() {
        binding.apGifIv.setMediaKey("ipc_blue_light_quick.gif")
        val titleBar = binding.titleBar

        titleBar.addBackButton(View.OnClickListener { onBackPressed() })
        addDeviceType = AddDeviceDataInstance.instance.addDeviceType
            ?: AddDeviceType.WIRELESS_IPC
        // A type already stored (for example by an earlier pass) skips the choice screen: the flow
        // starts directly and this activity closes.
        if (AddDeviceDataInstance.instance.netConfigType === NetConfigType.AP_MODE) {
            goConfigWifi(NetConfigType.AP_MODE)
            finish()
            return
        }
        if (AddDeviceDataInstance.instance.netConfigType === NetConfigType.SMART_CONFIG) {
            goConfigWifi(NetConfigType.SMART_CONFIG)
            finish()
            return
        }
        // Options for the resolved device type, computed by the singleton.
        list = AddDeviceDataInstance.instance.currentNetConfigTypes(addDeviceType)
        val view = layoutInflater.inflate(
            R.layout.layout_link_device_pop,
            null
        ) as ViewGroup
        val smartConfigView = view.findViewById<MediaView>(R.id.smart_gif_iv)

        smartConfigView.setMediaKey("ipc_blue_red_light.gif")
        val smartConfigViewV1 = view.findViewById<MediaView>(R.id.old_smart_gif_iv)
        smartConfigViewV1.setMediaKey("ipc_blue_light_slow.gif")
        view.findViewById<View>(R.id.pop_go_link_btn).setOnClickListener(this)
        view.findViewById<View>(R.id.pop_close_btn).setOnClickListener(this)
        binding.apLayout.setOnClickListener(this)
        binding.wiredConnection.setOnClickListener(this)
        binding.goLinkBtn.setOnClickListener(this)
        binding.helpBtn.setOnClickListener(this)
        // Focusable popup that ignores outside touches, so it closes only through its close
        // button, its link button or back.
        smartConfigPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
            .apply { isOutsideTouchable = false }
        // Restores full alpha and clears the dim flag set by clickHelp, whatever closed the popup.
        smartConfigPopupWindow?.setOnDismissListener {
            val attributes = window?.attributes
            attributes?.alpha = 1f
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.attributes = attributes
        }
    }

    /**
     * 配置wifi
     */
    private fun goConfigWifi(netConfigType: NetConfigType) {
        // Writes back the possibly defaulted type, so the AP builder below reads a non-null
        // addDeviceType from the singleton.
        AddDeviceDataInstance.instance.addDeviceType = addDeviceType
        AddDeviceDataInstance.instance.netConfigType = netConfigType

        // Types without a branch are still stored in the singleton but start nothing.
        when (netConfigType) {
            NetConfigType.SMART_CONFIG -> {
                DeviceAccessRouter.startSmartWifiConfig(this)
            }
            NetConfigType.AP_MODE -> {
                val builder = ApConfigInfo.Builder()
                    .deviceSN(AddDeviceDataInstance.instance.deviceId)
                    .netConfigPurpose(AddDeviceDataInstance.instance.netConfigPurpose)
                    .verifyCode(AddDeviceDataInstance.instance.veriCode)
                    .randomCode(AddDeviceDataInstance.instance.randomCode)
                    .tap(AddDeviceDataInstance.instance.tap)
                    .support5G(AddDeviceDataInstance.instance.addDeviceType?.isSupport5GWiFi ?: false)
                    .supportLineConnect(AddDeviceDataInstance.instance.addDeviceType?.isSupportLineConnect ?: false)
                    .fixedIP(FIXED_IP.WIRELESS_IPC_HC)
                    .netConfigType(AP_TYPE.HIK_PRIVATE_ISAPI)
                    .addDeviceType(addDeviceType)
                    .deviceType(AddDeviceDataInstance.instance.deviceType)
                // Marked as an SMB device only when the type is SMB_IPC and
                // DeviceAccessConfig.isHC() returns true.
                if ((AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.SMB_IPC &&
                    DeviceAccessConfig.isHC()
                        )) {
                    builder.setSmbDevice(true)
                }
                // The bridge receives the builder before build(), so anything it sets is part of
                // the config passed to ApConfiger.
                DeviceFlowApConfigBridge.apply(builder, netConfigType)
                ApConfiger.startApConfig(this, builder.build())
            }
            NetConfigType.LINE_CONNECT -> {
                AddDeviceDataInstance.instance.netConfigType = NetConfigType.LINE_CONNECT
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing confirm screen in the back stack
                // forward and clears the activities above it.
                DeviceAccessRouter.startWiredConnectConfirm(this, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            else -> {}
        }
    }

    /**
     * A view without a window token is not attached; showing a popup on it would raise a
     * BadTokenException, so the call is skipped instead.
     */
    private fun PopupWindow.safeShowAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (parent?.windowToken != null && parent.applicationWindowToken != null) {
            showAtLocation(parent, gravity, x, y)
        }
    }


    companion object {
        /**
         * Log tag matching the class name.
         */
        const val TAG = "WirelessDeviceConfigTypeChooseActivity"
    }

}
