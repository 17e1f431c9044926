/*
 * Routes the user from a chosen device type to the next screen of the add-device flow.
 * handleDeviceType is the entry point. A type with a positive id and at least one net config type
 * is stored in the shared AddDeviceDataInstance. It is then dispatched to a special flow (NVS
 * reset, cloud bridge service or token-gated Flutter plugin), or to a hint or guide screen through
 * nativateToResetActivity or navigateToDeviceConfigType. A negative id opens the sub type chooser
 * instead, whose list comes from getDeviceSub. Every helper reads and writes
 * AddDeviceDataInstance.instance, so addDeviceType and netConfigType must be set before the next
 * screen or branch reads them.
 */
package hik.common.os.deviceaccess.choose

import android.app.Activity
import android.content.Intent
import ezpm.service.ServiceLocator
import app.router.RouterFacade
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.service.IHppDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.devices.bluetooth.BluetoothDeviceHintActivity
import hik.common.os.deviceaccess.devices.cellularIPC.CellularDeviceHintActivity
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity
import hik.common.os.deviceaccess.reset.ChimeInstallHintActivity
import hik.common.os.deviceaccess.reset.nvs.NvsResetHelper
import hik.common.os.deviceaccess.reset.nvs.NvsResetHintStepFirstActivity

/**
 * Holds no state of its own; the mutable state it touches lives in AddDeviceDataInstance and in
 * the callbacks on NvsResetHelper.
 */
object DeviceTypeChooseHelper {
    private const val PageChooseNetconfigType = 2
    /**
     * getDeviceSub puts only this value in Result.nextPage, and handleDeviceType compares against
     * it to decide whether to open the sub type chooser.
     */
    private const val PageChooseDeviceSubType = 1

    /**
     * Picks the hint or guide screen for a net config type the caller has already stored, and
     * returns without navigating on null. AP modes branch again on the stored addDeviceType, so
     * that field must be set first: the two chime types open ChimeInstallHintActivity and the
     * others open the reset guide. Types without their own case also fall back to the reset guide.
     */
    private fun nativateToResetActivity(activity: Activity, netConfigType: NetConfigType?) {
        netConfigType ?: return
        when (netConfigType) {
            NetConfigType.AP_MODE, NetConfigType.YS_AP_MODE -> {
                if (AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.YS_CHIME ||
                    AddDeviceDataInstance.instance.addDeviceType == AddDeviceType.YS_CHIME_DS_HDWC) {
                    activity.startActivity(Intent(activity, ChimeInstallHintActivity::class.java))
                } else {
                    DeviceAccessRouter.startResetGuide(activity)
                }
            }
            NetConfigType.LINE_CONNECT -> {
                DeviceAccessRouter.startWiredConnectConfirm(activity)
            }
            NetConfigType.SIM_4G -> {
                activity.startActivity(Intent(activity, CellularDeviceHintActivity::class.java))
            }
            NetConfigType.BLUETOOTH -> {
                activity.startActivity(Intent(activity, BluetoothDeviceHintActivity::class.java))
            }
            else -> {
                DeviceAccessRouter.startResetGuide(activity)
            }
        }
    }

    /**
     * Used when a type offers more than one net config type and none is forced. WIRELESS_IPC and
     * SMB_IPC open the guide without touching netConfigType. THERMAL_DETECTOR stores the first
     * entry of the enum's own netConfigTypes list rather than of currentNetConfigTypes.
     */
    private fun navigateToDeviceConfigType(activity: Activity, addDeviceType: AddDeviceType) {
        if (addDeviceType == AddDeviceType.WIRELESS_IPC) {
            DeviceAccessRouter.startResetGuide(activity)
            return
        }

        // 热成像
        if (addDeviceType == AddDeviceType.THERMAL_DETECTOR) {
            AddDeviceDataInstance.instance.netConfigType = addDeviceType.netConfigTypes[0]
            DeviceAccessRouter.startResetGuide(activity)
            return
        }
        if (addDeviceType == AddDeviceType.SMB_IPC) {
            DeviceAccessRouter.startResetGuide(activity)
            return
        }

        if (addDeviceType == AddDeviceType.AX_HYBRID_PRO || addDeviceType == AddDeviceType.ALARM_AX2) {
            // In HC visitor login mode these alarm hosts are refused with a toast, and the return
            // leaves navigateToDeviceConfigType because also is inline. If the activity is not a
            // BaseActivity, or the service is missing or the flag is false, the flow continues to
            // the guide.
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.isHcNewVisitorLoginMode()?.takeIf { it }?.also {
                if (activity is BaseActivity) {
                    activity.showToast(R.string.device_not_support_visitor_tips) // 暂不支持此类设备在游客模式下添加
                    return
                }
            }
        }

        // Stores the type and its first net config type before the guide opens, since the guide
        // path works from AddDeviceDataInstance. Indexing [0] relies on the non-empty check
        // handleDeviceType makes before calling.
        AddDeviceDataInstance.instance.addDeviceType = addDeviceType
        AddDeviceDataInstance.instance.netConfigType = AddDeviceDataInstance.instance.currentNetConfigTypes(addDeviceType)[0]
        DeviceAccessRouter.startResetGuide(activity)
    }

    /**
     * Maps the add-device type to the integer deviceType the Flutter plugin receives, fetches a
     * user token for the current HC configuration, and opens the plugin only once a usable token
     * arrives. apConfigType is passed through unchanged: 1 for AP_2300_ENTRANCE, 0 for the smoke
     * alarm and gateway types. deviceVerifyCode defaults to an empty string.
     */
    private fun requestTokenAndGotoConfigFlutterPlugin(
        activity: Activity,
        apConfigType: Int,
        addDeviceType: AddDeviceType,
        deviceVerifyCode: String = ""
    ) {
        // Stays -1 for types without a case, such as LORA_SMOKE_ALARM, which handleDeviceType also
        // routes here.
        var deviceType = -1
        when (addDeviceType) {
            AddDeviceType.AX_ECO -> deviceType = 1

            AddDeviceType.ALARM_AX2 -> deviceType = 2

            AddDeviceType.AX_HYBRID_PRO -> deviceType = 3

            AddDeviceType.AP_2300_ENTRANCE -> deviceType = 4

            // Depends on randomCode: an empty code gives 5 and any non-empty code gives 7, for
            // both smoke alarm types.
            AddDeviceType.WIFI_SMOKE_ALARM -> deviceType = if (AddDeviceDataInstance.instance.randomCode.isNotEmpty()) 7 else 5

            AddDeviceType.GATEWAY_SMOKE_ALARM -> deviceType = if (AddDeviceDataInstance.instance.randomCode.isNotEmpty()) 7 else 5

            // Gives 7 either way. Only with an empty randomCode is the stored model overwritten,
            // so in that case the plugin's deviceModel parameter reads HF-PG1.
            AddDeviceType.GATEWAY_INTERNET -> {
                if (AddDeviceDataInstance.instance.randomCode.isNotEmpty()) {
                    deviceType = 7
                } else {
                    AddDeviceDataInstance.instance.deviceType = "HF-PG1"
                    deviceType = 7
                }
            }

            else -> {}
        }
        // Personal mode needs both token and domain to be non-blank; otherwise a network or server
        // error toast is shown and the activity stays open. If neither personal nor team mode
        // applies, nothing is requested and the method returns silently.
        if (DeviceAccessConfig.IS_HC_PERSONAL()) {
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.requestHcPersonalUserToken { token, oblatixDomain ->
                if (token.isNullOrBlank() || oblatixDomain.isNullOrBlank()) {
                    val msg = activity.getString(R.string.query_camera_fail_network_exception_or_server_exception)
                    ToastEx.show(activity, msg)
                } else {
                    gotoApNetworkConfigFlutterPlugin(activity, apConfigType, deviceType, token, oblatixDomain, deviceVerifyCode)
                    activity.finish()
                }
            }?.also {
                // The object returned by the request is handed to addDisposable when the activity
                // is a BaseActivity; for other activity types it is not kept.
                activity.takeIf { it is BaseActivity }?.apply {
                    (this as BaseActivity).addDisposable(it)
                }
            }
        } else if (DeviceAccessConfig.IS_HC_TEAM()) {
            // Team mode checks only userToken, and a null domain is passed on as an empty string.
            // The request uses the stored deviceId with 0 as its second argument.
            ServiceLocator.getService(IHcDeviceAccessBizService::class.java)?.requestHcTeamUserToken(AddDeviceDataInstance.instance.deviceId, 0) { _, userToken, oblatixDomain ->
                if (userToken.isNullOrBlank()) {
                    val msg = activity.getString(R.string.query_camera_fail_network_exception_or_server_exception)
                    ToastEx.show(activity, msg)
                } else {
                    gotoApNetworkConfigFlutterPlugin(activity, apConfigType, deviceType, userToken, oblatixDomain ?: "", deviceVerifyCode)
                    activity.finish()
                }
            }?.also {
                activity.takeIf { it is BaseActivity }?.apply {
                    (this as BaseActivity).addDisposable(it)
                }
            }
        }
    }

    /**
     * Builds the sub types shown for a category type. The list depends on the configuration flags,
     * and a category without a case yields an empty list. nextPage is PageChooseDeviceSubType for
     * every input.
     */
    fun getDeviceSub(deviceType: AddDeviceType): Result {
        val subAddDeviceTypeList = mutableListOf<AddDeviceType>()
        when (deviceType) {
            AddDeviceType.MAIN_WIRELESS_IPC -> {
                // The HCP LTS configuration gets a shorter list in most categories; for
                // ALARM_HOST, MAIN_LC1 and THERMAL_GENERAL_DEVICE it gets an empty list.
                if (!DeviceAccessConfig.isHCPLts()) {
                    subAddDeviceTypeList.add(AddDeviceType.WIRELESS_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.CUSTOM_C6N_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.C3WN_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.C3N_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.C1C_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.SOLAR_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_C6N_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_BC1C)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_H8C)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_H3C)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_TY1)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_EB3)
                } else {
                    subAddDeviceTypeList.add(AddDeviceType.WIRELESS_IPC)
                    subAddDeviceTypeList.add(AddDeviceType.SOLAR_IPC)
                }
            }
            AddDeviceType.ALARM_HOST -> {
                if (!DeviceAccessConfig.isHCPLts()) {
                    subAddDeviceTypeList.add(AddDeviceType.LINE_ALARMHOST)
                    subAddDeviceTypeList.add(AddDeviceType.AXIOM_HUB)
                    subAddDeviceTypeList.add(AddDeviceType.ALARM_AX2)
                    subAddDeviceTypeList.add(AddDeviceType.AX_HYBRID_PRO)
                    // AX_ECO is offered only in the HC personal or HPP configuration.
                    if (DeviceAccessConfig.IS_HC_PERSONAL() || DeviceAccessConfig.isHPP()) {
                        subAddDeviceTypeList.add(AddDeviceType.AX_ECO)
                    }
                }
            }
            AddDeviceType.LINE_ENTRACEDOOR -> {
                if (!DeviceAccessConfig.isHCPLts()) {
                    subAddDeviceTypeList.add(AddDeviceType.AP_321_ENTRANCE)
                    subAddDeviceTypeList.add(AddDeviceType.AP_502_ENTRANCE)
                    subAddDeviceTypeList.add(AddDeviceType.AP_2300_ENTRANCE)
                    subAddDeviceTypeList.add(AddDeviceType.LINE_ENTRACEDOOR_OTHER)
                } else {
                    subAddDeviceTypeList.add(AddDeviceType.AP_321_ENTRANCE)
                    subAddDeviceTypeList.add(AddDeviceType.AP_502_ENTRANCE)
                    subAddDeviceTypeList.add(AddDeviceType.LINE_ENTRACEDOOR_OTHER)
                }
            }
            AddDeviceType.MAIN_LC1 -> {
                if (!DeviceAccessConfig.isHCPLts()) {
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_LC1)
                    subAddDeviceTypeList.add(AddDeviceType.CUSTOM_YS_LC1)
                }
            }
            AddDeviceType.THERMAL_GENERAL_DEVICE -> {
                if (!DeviceAccessConfig.isHCPLts()) {
                    subAddDeviceTypeList.add(AddDeviceType.THERMAL_DETECTOR)
                }
            }
            AddDeviceType.DOORBELL -> {
                if (!DeviceAccessConfig.isHCPLts()) {
                    subAddDeviceTypeList.add(AddDeviceType.DOORBELL_FIRST_GENERAL)
                    subAddDeviceTypeList.add(AddDeviceType.DOORBELL_SECOND_GENERAL)
                    subAddDeviceTypeList.add(AddDeviceType.YS_DOORBELL)
                    subAddDeviceTypeList.add(AddDeviceType.YS_DS_HD)
                    subAddDeviceTypeList.add(AddDeviceType.EXPLOSION_DOOR)
                    subAddDeviceTypeList.add(AddDeviceType.YS_DOORBELL_C)
                    subAddDeviceTypeList.add(AddDeviceType.YS_DS_HD2)
                    subAddDeviceTypeList.add(AddDeviceType.YS_CHIME)
                    subAddDeviceTypeList.add(AddDeviceType.YS_CHIME_DS_HDWC)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_DP2)
                    subAddDeviceTypeList.add(AddDeviceType.OBLATIX_YS_HP7)
                } else {
                    subAddDeviceTypeList.add(AddDeviceType.DOORBELL_FIRST_GENERAL)
                    subAddDeviceTypeList.add(AddDeviceType.YS_DS_HD)
                    subAddDeviceTypeList.add(AddDeviceType.YS_DS_HD2)
                }
            }
            AddDeviceType.HIK_NETWORK_SPEAKER -> {
                if (!DeviceAccessConfig.isHCPLts()) {
                    // In the HC team configuration the amplifier is removed again, leaving only
                    // HIK_NETWORK_SPEAKER; otherwise the list is the amplifier followed by the
                    // speaker.
                    val amplifier = AddDeviceType.NETWORK_AMPLIFIER
                    subAddDeviceTypeList.add(amplifier)
                    if (DeviceAccessConfig.IS_HC_TEAM()) {
                        subAddDeviceTypeList.remove(amplifier)
                    }
                    subAddDeviceTypeList.add(AddDeviceType.HIK_NETWORK_SPEAKER)
                } else {
                    subAddDeviceTypeList.add(AddDeviceType.HIK_NETWORK_SPEAKER)
                }
            }
            AddDeviceType.INTERCOM_GENERAL -> {
                if (!DeviceAccessConfig.isHCPLts()) {
                    subAddDeviceTypeList.add(AddDeviceType.EXTERNAL_KV6113)
                    subAddDeviceTypeList.add(AddDeviceType.EXTERNAL_KV8113)
                    subAddDeviceTypeList.add(AddDeviceType.EXTERNAL_KV8213)
                    subAddDeviceTypeList.add(AddDeviceType.EXTERNAL_KV8413)
                    subAddDeviceTypeList.add(AddDeviceType.EXTERNAL_KM9503)
                    subAddDeviceTypeList.add(AddDeviceType.INTERCOM_OTHER)
                } else {
                    subAddDeviceTypeList.add(AddDeviceType.INTERCOM_OTHER)
                }
            }
            // The DVR and fire equipment lists do not depend on any configuration flag.
            AddDeviceType.DVR -> {
                subAddDeviceTypeList.add(AddDeviceType.DVR_SUBTYPE)
                subAddDeviceTypeList.add(AddDeviceType.NVS)
                subAddDeviceTypeList.add(AddDeviceType.PLC_NVS)
            }
            AddDeviceType.FIRE_FIGHT_EQUIPMENT -> {
                subAddDeviceTypeList.add(AddDeviceType.WIFI_SMOKE_ALARM)
                subAddDeviceTypeList.add(AddDeviceType.GATEWAY_SMOKE_ALARM)
                subAddDeviceTypeList.add(AddDeviceType.GATEWAY_INTERNET)
            }
            else -> {}
        }
        return Result(PageChooseDeviceSubType, subAddDeviceTypeList)
    }

    /**
     * Pairs the page code to open next with the sub types to show on that page.
     */
    data class Result(val nextPage:Int ,val list:MutableList<AddDeviceType>)

    /**
     * Entry point for a selected type; forceNetConfigType lets the caller pick the net config type
     * instead of the automatic choice. Returns false only when a negative-id type's Result is not
     * PageChooseDeviceSubType. Every other path returns true, including a positive id with no net
     * config types and an id of 0, which navigate nowhere.
     */
    fun handleDeviceType(deviceType: AddDeviceType, activity: Activity, forceNetConfigType: NetConfigType? = null): Boolean {
        /**
         * Computed once and captured by the NVS completion callback, so that callback uses the
         * list from the moment of selection.
         */
        val tempNetConfigTypes = AddDeviceDataInstance.instance.currentNetConfigTypes(deviceType)
        if (deviceType.id > 0 && tempNetConfigTypes.isNotEmpty()) {
            AddDeviceDataInstance.instance.addDeviceType = deviceType

            // Only the radar type clears ApBootBlock's manual operate code flag; other types leave
            // it as it is.
            if (deviceType == AddDeviceType.ANTI_FALL_RADAR) {
                ApBootBlock.setNeedManualSetOperateCode(false)
            }

            //首先处理nvs单独流程
            if (deviceType == AddDeviceType.NVS || deviceType == AddDeviceType.PLC_NVS) {
                // The NVS flow is driven by callbacks on the shared NvsResetHelper. onBack is
                // cleared and completedCallBack is set before the first hint screen opens. When
                // the reset steps complete, the callback stores the first net config type, turns
                // AP mode off and starts SmartAddCameraActivity.
                NvsResetHelper.onBack = null
                NvsResetHelper.completedCallBack = {
                    AddDeviceDataInstance.instance.netConfigType = tempNetConfigTypes[0]
                    AddDeviceDataInstance.instance.isApMode = false
                    SmartAddCameraActivity.start(activity)
                }
                // PLC_NVS starts the same hint screen with the extra string argument PLC_NVS; NVS
                // starts it without one.
                if (deviceType == AddDeviceType.PLC_NVS) {
                    NvsResetHintStepFirstActivity.start(activity, "PLC_NVS")
                } else {
                    NvsResetHintStepFirstActivity.start(activity)
                }
                return true
            }

            // 云网桥单独流程
            if (deviceType == AddDeviceType.CLOUD_NET_BRIDGE) {
                // Handled entirely by the HPP service using the stored deviceId; if no service is
                // registered nothing opens, but true is still returned.
                ServiceLocator.getService(IHppDeviceAccessBizService::class.java)?.handleDesignatedAddDeviceType(deviceType, activity, AddDeviceDataInstance.instance.deviceId, false)
                return true
            }

            // 太阳能单独流程
            if (deviceType == AddDeviceType.SOLAR_IPC && forceNetConfigType != null) {
                AddDeviceDataInstance.instance.netConfigType = forceNetConfigType
                nativateToResetActivity(activity, forceNetConfigType)
                return true
            }

            // apConfigType 1 is sent for this entrance type, and true is returned before the token
            // request answers.
            if (deviceType == AddDeviceType.AP_2300_ENTRANCE) {
                requestTokenAndGotoConfigFlutterPlugin(activity, 1, deviceType)
                return true
            }

            // These types go to the Flutter plugin with apConfigType 0, and the method returns
            // true at once, before the token request answers.
            if (deviceType == AddDeviceType.WIFI_SMOKE_ALARM || deviceType == AddDeviceType.GATEWAY_SMOKE_ALARM || deviceType == AddDeviceType.GATEWAY_INTERNET
                || deviceType == AddDeviceType.LORA_SMOKE_ALARM
            ) {
                requestTokenAndGotoConfigFlutterPlugin(activity, 0, deviceType)
                return true
            }

            // Example: a type with exactly one net config type stores it and opens its screen.
            // With two types and none forced, navigateToDeviceConfigType stores the first one,
            // except that WIRELESS_IPC and SMB_IPC leave netConfigType unchanged.
            if (tempNetConfigTypes.size == 1) {
                val type = tempNetConfigTypes[0]
                AddDeviceDataInstance.instance.netConfigType = type
                nativateToResetActivity(activity, type)
            } else {
                if (null != forceNetConfigType) {
                    AddDeviceDataInstance.instance.netConfigType = forceNetConfigType
                    nativateToResetActivity(activity, forceNetConfigType)
                } else {
                    navigateToDeviceConfigType(activity, deviceType)
                }
            }
        } else if (deviceType.id < 0) { // negative id: a category whose sub type is chosen first
            // Negative ids mark categories. getDeviceSub's Result carries PageChooseDeviceSubType,
            // so the sub type chooser opens with the category id.
            val result = getDeviceSub(deviceType)
            return if (result.nextPage == PageChooseDeviceSubType) {
                navigateToChooseSubDevices(activity, deviceType)
                return true
            } else {
                LogUtil.e("DeviceTypeChooseHelper", "can't find activity to navigate!!!")
                false
            }
        }
        return true
    }

    /**
     * The chooser receives only the category id, not the list built by getDeviceSub.
     */
    fun navigateToChooseSubDevices(activity: Activity, deviceType: AddDeviceType) {
        DeviceAccessRouter.startDeviceSubTypeChoose(activity, deviceType.id)
    }

    /**
     * Collects the plugin arguments from the parameters and from AddDeviceDataInstance, then opens
     * the Flutter page for the current configuration. Team and personal modes use different
     * routes, and any other configuration opens nothing.
     */
    private fun gotoApNetworkConfigFlutterPlugin(
        activity: Activity,
        apConfigType: Int,
        softAPType: Int,
        userToken: String,
        oblatixDomain: String,
        deviceVerifyCode: String) {

        val parameters = mutableMapOf<String, Any?>()
        val appName = activity.getString(R.string.hc_app_name)

        parameters["appName"] = appName
        parameters["deviceSerial"] = AddDeviceDataInstance.instance.deviceId
        parameters["apConfigType"] = apConfigType
        parameters["deviceType"] = softAPType

        // A null stored model is sent as an empty string.
        parameters["deviceModel"] = AddDeviceDataInstance.instance.deviceType ?: ""
        parameters["userToken"] = userToken
        parameters["oblatixDomain"] = oblatixDomain
        parameters["deviceVerifyCode"] = deviceVerifyCode

        // The domain comes from the provider found through RouterFacade; if no provider is found
        // it is sent as an empty string.
        parameters["domain"] = (RouterFacade.findProvider(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?)
            ?.getSaasCloudStorageDomain() ?: ""
        // Sent as 1 or 0 rather than as a boolean.
        parameters["isScanAdd"] =
            if (AddDeviceDataInstance.instance.isFromScancode) 1 else 0
        parameters["randomCode"] = AddDeviceDataInstance.instance.randomCode
        if (DeviceAccessConfig.IS_HC_TEAM()) {
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.openFlutterActivityFromNative(activity, parameters,
                "b_os_apnetworkconfigplugin/hcb_connect_device_page")
        } else if (DeviceAccessConfig.IS_HC_PERSONAL()) {
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.openFlutterActivityFromNative(activity, parameters,
                "b_os_apnetworkconfigplugin/connect_device_page")
        }
    }
}
