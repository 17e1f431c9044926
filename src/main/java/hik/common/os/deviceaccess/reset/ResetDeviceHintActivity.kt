/*
 * Shows the reset and unboxing guide step of the device-add flow, then opens whichever
 * network-configuration screen was chosen earlier. All its input comes from the shared
 * AddDeviceDataInstance singleton: the device category picks the images and texts that replace the
 * layout defaults, and netConfigType picks the screen the confirm button opens. onCreate fills the
 * view in a fixed order (initView, then handleUnboxingTitle, then initAxDevice), so each later
 * step overrides text and images set by an earlier one. When the purpose is DEVICE_ADD, showing
 * the screen and each navigation choice log an event built from the device id and type.
 */
package hik.common.os.deviceaccess.reset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.AddInitDeviceBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.wificonfig.ap.ApConfiger
import hik.common.os.deviceaccess.wificonfig.ap.DeviceFlowApConfigBridge

/**
 * The ARouter path lets other modules open this screen by path string without referencing the
 * class.
 */
@Route(path = "/addModule/device/add/reset")
class ResetDeviceHintActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Delegates to DeviceAccessRouter instead of building an Intent here; the context is only
         * passed through.
         */
        fun start(context: Context) {
            DeviceAccessRouter.startResetGuide(context)
        }

        /**
         * Read when the companion is initialized, before any onCreate of this class runs, so these
         * keep the AX_HYBRID_PRO images as they were before initAxDevice first overwrote them and
         * serve as restore values.
         */
        private val defaultHybridProBigImage = AddDeviceType.AX_HYBRID_PRO.bigDeviceImage
        private val defaultHybridProStationImage = AddDeviceType.AX_HYBRID_PRO.stationModeImage
    }

    /**
     * Assigned in onCreate before any other method touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AddInitDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddInitDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        // Only the device-add purpose logs analytics; any other purpose shows the screen without
        // an event.
        if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
            val map = DeviceAddEventExtraInfo(
                AddDeviceDataInstance.instance.deviceId,
                AddDeviceDataInstance.instance.deviceType
            ).toMapWithInfo()
            EventLog.event(190041, map)
        }
        // These two run after initView on purpose: handleUnboxingTitle overrides the unboxing
        // text, button text and image, and initAxDevice then overrides them again for the hub
        // types.
        handleUnboxingTitle()
        initAxDevice()
    }

    /**
     * Clearing the chosen type after the screen finishes means the previous screen no longer sees
     * a selection; the title bar back button also comes through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AddDeviceDataInstance.instance.netConfigType = null
    }

    /**
     * Each value falls back to 0 when no addDeviceType is set, and only positive resource ids are
     * applied, so the layout defaults stay for a null type or a field left at 0.
     */
    private fun handleUnboxingTitle() {
        val unboxingTxt = AddDeviceDataInstance.instance.addDeviceType?.unboxingTxt ?: 0
        val nextHint = AddDeviceDataInstance.instance.addDeviceType?.nextStepHint ?: 0
        val unboxImage = AddDeviceDataInstance.instance.addDeviceType?.unboxingImage ?: 0
        if (unboxingTxt > 0) {
            binding.hintTvUnboxing.setText(unboxingTxt)
        }
        if (nextHint > 0) {
            binding.sureBtn.setText(nextHint)
        }
        if (unboxImage > 0) {
            binding.unboxingIv.setImageResource(unboxImage)
        }
    }


    /**
     * AX2 devices only swap the large image by submodel, while AXIOM_HUB and AX_HYBRID_PRO hide
     * that image and its hint and reuse the unboxing area instead.
     */
    private fun initAxDevice() {
        if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.ALARM_AX2) {
            when {
                AddDeviceDataInstance.instance.isM2AXPro() -> {
                    binding.addDeviceIv.setImageResource(R.drawable.ax2_m2_reset)
                }
                AddDeviceDataInstance.instance.isM2HAXPro() -> {
                    binding.addDeviceIv.setImageResource(R.drawable.ax2_m2h_reset)
                }
                else -> {
                    binding.addDeviceIv.setImageResource(R.drawable.axiom2_reset_device)
                }
            }
        } else if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.AXIOM_HUB
            || AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.AX_HYBRID_PRO) {
            // Hides the image and hint that initView may already have filled in.
            binding.addDeviceIv.visibility = View.GONE
            binding.hintTv.visibility = View.GONE
            // A null deviceType gives null here, which fails the == true test, so the default
            // images are restored.
            if (AddDeviceDataInstance.instance.deviceType?.contains("CTRL-NEX") == true) {
                // AddDeviceType constants are single shared instances, so these images stay set on
                // AX_HYBRID_PRO until a device without the marker reaches this screen. They apply
                // on later screens, even when the current type is AXIOM_HUB.
                AddDeviceType.AX_HYBRID_PRO.bigDeviceImage = R.drawable.ax_mpm_open_ap
                AddDeviceType.AX_HYBRID_PRO.stationModeImage = R.drawable.ax_mpm_open_wlan
            } else {
                AddDeviceType.AX_HYBRID_PRO.bigDeviceImage = defaultHybridProBigImage
                AddDeviceType.AX_HYBRID_PRO.stationModeImage = defaultHybridProStationImage
            }
            // Read after the AX_HYBRID_PRO fields are updated, so for AX_HYBRID_PRO with a
            // deviceType containing "CTRL-NEX" the unboxing image becomes ax_mpm_open_ap;
            // AXIOM_HUB shows its own bigDeviceImage.
            AddDeviceDataInstance.instance
                .addDeviceType?.bigDeviceImage?.let {
                    if (it > 0) {
                        binding.unboxingIv.setImageResource(it)
                    }
                }
            // The initIntroduce text, meant for the now hidden hintTv, replaces the unboxing text
            // set by handleUnboxingTitle.
            val bigDeviceImage = AddDeviceDataInstance.instance.addDeviceType?.initIntroduce
            if (bigDeviceImage != null && bigDeviceImage > 0) {
                binding.hintTvUnboxing.setText(bigDeviceImage)
            }
        }
    }


    private fun initData() {
        // The ?. call skips preloading when the lookup gives null, so the screen still opens
        // without that service.
        val hikActivitorService = ServiceLocator.get(IDeviceAccessNormalService::class.java)
        hikActivitorService?.preLoadHikServerURL(this)
    }

    private fun initView() {
        // Routing the title bar back button through onBackPressed clears netConfigType the same
        // way the system back does.
        binding.titleBar.addBackButton { onBackPressed() }

        val bigDeviceImage = AddDeviceDataInstance.instance.addDeviceType?.bigDeviceImage
        if (bigDeviceImage != null && bigDeviceImage > 0) {
            binding.addDeviceIv.setImageResource(bigDeviceImage)
        }
        val deviceIntroduce = AddDeviceDataInstance.instance.addDeviceType?.initIntroduce ?: 0
        if (deviceIntroduce != 0) {
            binding.hintTv.setText(deviceIntroduce)
        }

        // The -1 fallback hides the animation when no type is set; only a positive id shows it.
        val indicatorFlashGifId = AddDeviceDataInstance.instance.addDeviceType?.indicatorFlashGifId ?: -1
        if (indicatorFlashGifId > 0) {
            binding.unboxingIndicatorGif.visibility = View.VISIBLE
            binding.unboxingIndicatorGif.setMovieResource(indicatorFlashGifId)
        } else {
            binding.unboxingIndicatorGif.visibility = View.GONE
        }
        // The wired entrance appears only when LINE_CONNECT is among the config types the shared
        // state reports for the current device.
        binding.llWirelessEntrance.visibility = if (AddDeviceDataInstance.instance.hasCurrentNetConfigType(NetConfigType.LINE_CONNECT)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.sureBtn.setOnClickListener(this)
        binding.llWirelessEntrance.setOnClickListener(this)
    }

    /**
     * One listener serves both clickable views and dispatches on the view id.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.sure_btn) {
            // goNextPage logs its own branch event, so under DEVICE_ADD a confirm click records
            // two events, the branch one first.
            goNextPage()
            if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                val map = DeviceAddEventExtraInfo(
                    AddDeviceDataInstance.instance.deviceId,
                    AddDeviceDataInstance.instance.deviceType
                ).toMapWithInfo()
                EventLog.event(
                    190042, map)
            }
        } else if (viewId == R.id.ll_wireless_entrance) {
            // Set before navigating so the wired confirm screen and later steps read LINE_CONNECT
            // from the shared state.
            AddDeviceDataInstance.instance.netConfigType = NetConfigType.LINE_CONNECT
            DeviceAccessRouter.startWiredConnectConfirm(this)
        }
    }

    /**
     * Picks the next screen from netConfigType; null or any type without its own branch,
     * LINE_CONNECT included, goes to the else branch.
     */
    private fun goNextPage() {
        when {
            AddDeviceDataInstance.instance.netConfigType == NetConfigType.QRCODE_BITMAP -> {
                // flags = 0 adds no extra Intent flags to the launch.
                DeviceAccessRouter.startQrCodeConfig(this, flags = 0)
                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val map = DeviceAddEventExtraInfo(
                        AddDeviceDataInstance.instance.deviceId,
                        AddDeviceDataInstance.instance.deviceType
                    ).toMapWithInfo()
                    EventLog.event(190043, map)
                }
            }
            AddDeviceDataInstance.instance.netConfigType == NetConfigType.AP_MODE -> {
                // Common fields for every AP_MODE device; 5G and wired support fall back to false
                // when no addDeviceType is set.
                val apConfigInfo = ApConfigInfo.Builder()
                    .deviceSN(AddDeviceDataInstance.instance.deviceId)
                    .netConfigPurpose(AddDeviceDataInstance.instance.netConfigPurpose)
                    .verifyCode(AddDeviceDataInstance.instance.veriCode)
                    .randomCode(AddDeviceDataInstance.instance.randomCode)
                    .tap(AddDeviceDataInstance.instance.tap)
                    .support5G(AddDeviceDataInstance.instance.addDeviceType?.isSupport5GWiFi ?: false)
                    .supportLineConnect(AddDeviceDataInstance.instance.addDeviceType?.isSupportLineConnect ?: false)
                    .deviceType(AddDeviceDataInstance.instance.deviceType)
                // The SMB flag is set only when both hold: the type is SMB_IPC and
                // DeviceAccessConfig.isHC() returns true.
                if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.SMB_IPC) {
                    if (DeviceAccessConfig.isHC()) {
                        apConfigInfo.setSmbDevice(true)
                    }
                }
                apConfigInfo.setSerialAsApPwd(AddDeviceDataInstance.instance.serialAsApPwd)
                // Splits the types in two: the five listed here get HIK_PRIVATE_ISAPI with the
                // WIRELESS_IPC_HC fixed IP in the else branch, and every other type, null
                // included, enters the chain below.
                if (AddDeviceDataInstance.instance.addDeviceType != AddDeviceType.WIRELESS_IPC
                    && AddDeviceDataInstance.instance.addDeviceType != AddDeviceType.SMB_IPC
                    && AddDeviceDataInstance.instance.addDeviceType != AddDeviceType.ALARM_AX2
                    && AddDeviceDataInstance.instance.addDeviceType != AddDeviceType.AX_HYBRID_PRO
                    && AddDeviceDataInstance.instance.addDeviceType != AddDeviceType.THERMAL_DETECTOR) {
                    // The five types here and the four in the following branches all get the same
                    // HIK_ISAPI_NO_VERIFY_CODE type with the WIRELESS_ENTRANCE fixed IP. A null
                    // type matches none of them and ends with HIK_PRIVATE and no fixedIP call.
                    if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.EXTERNAL_KV6113
                        || AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.EXTERNAL_KV8113
                        || AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.EXTERNAL_KV8213
                        || AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.EXTERNAL_KV8413
                        || AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.INTERCOM_OTHER
                    ) {
                        apConfigInfo.netConfigType(AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE).fixedIP(
                            FIXED_IP.WIRELESS_ENTRANCE)
                    } else if (AddDeviceDataInstance.instance.addDeviceType
                        == AddDeviceType.AP_321_ENTRANCE) {
                        apConfigInfo.netConfigType(AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE).fixedIP(
                            FIXED_IP.WIRELESS_ENTRANCE)
                    } else if (AddDeviceDataInstance.instance.addDeviceType
                        == AddDeviceType.AP_2300_ENTRANCE) {
                        apConfigInfo.netConfigType(AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE).fixedIP(
                            FIXED_IP.WIRELESS_ENTRANCE)
                    } else if (AddDeviceDataInstance.instance.addDeviceType
                        == AddDeviceType.AP_502_ENTRANCE) {
                        apConfigInfo.netConfigType(AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE).fixedIP(
                            FIXED_IP.WIRELESS_ENTRANCE)
                    } else if (AddDeviceDataInstance.instance.addDeviceType
                        == AddDeviceType.LINE_ENTRACEDOOR_OTHER) {
                        apConfigInfo.netConfigType(AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE).fixedIP(
                            FIXED_IP.WIRELESS_ENTRANCE)
                    } else {
                        apConfigInfo.netConfigType(AP_TYPE.HIK_PRIVATE)
                    }
                } else {
                    // THERMAL_DETECTOR and the two alarm types add one extra flag each on top of
                    // this shared setting.
                    apConfigInfo.netConfigType(AP_TYPE.HIK_PRIVATE_ISAPI).fixedIP(FIXED_IP.WIRELESS_IPC_HC)
                    if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.THERMAL_DETECTOR) {
                        apConfigInfo.setThermalApMode(true)
                    }
                    if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.ALARM_AX2
                        || AddDeviceDataInstance.instance.addDeviceType
                        == AddDeviceType.AX_HYBRID_PRO) {
                        // Only ALARM_AX2 and AX_HYBRID_PRO turn off the activation check; the
                        // other three types in this group keep the builder's setting.
                        apConfigInfo.needCheckActivate(false)
                    }
                }
                // The bridge gets the still unbuilt builder along with AP_MODE, before
                // addDeviceType is set and build runs.
                DeviceFlowApConfigBridge.apply(apConfigInfo, NetConfigType.AP_MODE)
                // Here addDeviceType is set last, just before build, unlike the YS branch that
                // sets it in the chain.
                ApConfiger.startApConfig(this, apConfigInfo.addDeviceType(AddDeviceDataInstance.instance.addDeviceType).build())
                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val map = DeviceAddEventExtraInfo(
                        AddDeviceDataInstance.instance.deviceId,
                        AddDeviceDataInstance.instance.deviceType
                    ).toMapWithInfo()
                    EventLog.event(
                        190044, map)
                }
            }
            // The YS branch uses a fixed NET_SDK_TRANS type and WIRELESS_IPC_YS address for every
            // device type, and sets neither serialAsApPwd nor deviceType nor calls the bridge.
            AddDeviceDataInstance.instance.netConfigType == NetConfigType.YS_AP_MODE -> {
                val apConfigInfo = ApConfigInfo.Builder()
                    .deviceSN(AddDeviceDataInstance.instance.deviceId)
                    .netConfigPurpose(AddDeviceDataInstance.instance.netConfigPurpose)
                    .verifyCode(AddDeviceDataInstance.instance.veriCode)
                    .randomCode(AddDeviceDataInstance.instance.randomCode)
                    .tap(AddDeviceDataInstance.instance.tap)
                    .addDeviceType(AddDeviceDataInstance.instance.addDeviceType)
                    .support5G(AddDeviceDataInstance.instance.addDeviceType?.isSupport5GWiFi ?: false)
                    .supportLineConnect(AddDeviceDataInstance.instance.addDeviceType?.isSupportLineConnect ?: false)
                    .fixedIP(FIXED_IP.WIRELESS_IPC_YS)
                    .netConfigType(AP_TYPE.NET_SDK_TRANS)
                    .build()
                ApConfiger.startApConfig(this, apConfigInfo)
                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val map = DeviceAddEventExtraInfo(
                        AddDeviceDataInstance.instance.deviceId,
                        AddDeviceDataInstance.instance.deviceType
                    ).toMapWithInfo()
                    EventLog.event(190045, map)
                }
            }
            AddDeviceDataInstance.instance.netConfigType == NetConfigType.SMART_CONFIG -> {
                // 走一键配网的接口
                DeviceAccessRouter.startSmartWifiConfig(this, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val map = DeviceAddEventExtraInfo(
                        AddDeviceDataInstance.instance.deviceId,
                        AddDeviceDataInstance.instance.deviceType
                    ).toMapWithInfo()
                    EventLog.event(
                        190046, map)
                }
            }
            else -> {
                // Reset first so the chooser starts with no preselected type.
                AddDeviceDataInstance.instance.netConfigType = null
                DeviceAccessRouter.startWirelessConfigTypeChoose(this)
                if (AddDeviceDataInstance.instance.netConfigPurpose == NetConfigPurpose.DEVICE_ADD) {
                    val map = DeviceAddEventExtraInfo(
                        AddDeviceDataInstance.instance.deviceId,
                        AddDeviceDataInstance.instance.deviceType
                    ).toMapWithInfo()
                    EventLog.event(
                        190047, map
                    )
                }
            }
        }
    }
}
