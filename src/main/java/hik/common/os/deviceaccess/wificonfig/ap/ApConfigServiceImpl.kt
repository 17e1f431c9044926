/*
 * Implements the AP Wi-Fi configuration service registered under a router path and decides where
 * the user goes after configuration succeeds, is abandoned, or switches to a wired connection.
 * onWifiConfigSuccess branches on the purpose carried in ApConfigInfo and on the manual-switch
 * flag in the shared AddDeviceDataInstance singleton, logging an event and routing through
 * DeviceAccessRouter. The singleton is shared state here: deviceId is read for navigation and
 * exit, and netConfigType is written by saveConfigType.
 */
package hik.common.os.deviceaccess.wificonfig.ap

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.ap.aroutes.ApConfigService
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.utils.ApConfigDataCacheUtil
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

/**
 * describe: Ap配网外部接口服务实现类
 */
@Route(path = "/addModule/apconfig/service")
class ApConfigServiceImpl : ApConfigService {

    override fun onWifiConfigSuccess(
        activity: Activity,
        apConfigInfo: ApConfigInfo
    ) {
        when (apConfigInfo.netConfigPurpose) {
            NetConfigPurpose.DEVICE_ADD -> {
                // Comparing with true sends a null addDeviceType to the else branch, so the
                // smart-add path is the default.
                if (AddDeviceDataInstance.instance.addDeviceType?.isManualSwitchAP == true) {
                    // The manual and automatic branches log different event codes, each carrying
                    // the device serial and type.
                    EventLog.event(
                        190084,
                        DeviceAddEventExtraInfo(
                            apConfigInfo.deviceSN,
                            apConfigInfo.deviceType
                        ).toMapWithInfo()
                    )
                    DeviceAccessRouter.startApSwitchStation(activity)
                } else {
                    EventLog.event(
                        190083,
                        DeviceAddEventExtraInfo(
                            apConfigInfo.deviceSN,
                            apConfigInfo.deviceType
                        ).toMapWithInfo()
                    )
                    toSmartAddDevice(activity)
                }
            }
            // Unlike device add, reconfiguring logs no event; a null flag falls through to the
            // reconfigure screen for the current deviceId.
            NetConfigPurpose.RECONFIG_NETWORK -> {
                if (AddDeviceDataInstance.instance.addDeviceType?.isManualSwitchAP == true) {
                    DeviceAccessRouter.startApSwitchStation(activity)
                } else {
                    toReconfigDeviceApNetwork(activity)
                }
            }
            // The tool flow ends here: a success toast, then the caller's exit callback via
            // goHomePage.
            NetConfigPurpose.USE_CONFIG_NETWORK_TOOL -> {
                val msg = activity.getString(R.string.param_success)
                ToastEx.show(activity, msg)
                goHomePage(activity)
            }
            else -> {
                /*不处理*/
            }
        }
    }

    override fun init(context: Context?) {
    }

    override fun goToResetDevice(activity: Activity) {
        DeviceAccessRouter.startResetGuideDetail(activity)
    }

    override fun goToWiredConnection(activity: Activity) {
        // The type is recorded as LINE_CONNECT before the wired-confirm screen opens; with
        // FLAG_ACTIVITY_CLEAR_TOP, Android clears any activities above an existing instance of
        // that screen.
        saveConfigType(NetConfigType.LINE_CONNECT)
        DeviceAccessRouter.startWiredConnectConfirm(activity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun saveConfigType(type: NetConfigType) {
        AddDeviceDataInstance.instance.netConfigType = type
    }

    override fun onGiveUpApConfig(activity: Activity) {
        DeviceAccessRouter.startApOpenDeviceWifi(activity)
    }

    override fun isNeedHideHcService(): Boolean {
        // Returns true for every build that is not the base app.
        return !DeviceAccessConfig.isBaseApp()
    }

    override fun goHomePage(activity: Activity) {
        val result = HashMap<String, Any>()
        // The exit result has one entry, keyed deviceSerial but filled with deviceId.
        result["deviceSerial"] =
            AddDeviceDataInstance.instance.deviceId
        // If no exit callback has been registered, the safe call means nothing happens.
        AddDeviceDataInstance.instance.exitDeviceAccessCallBack?.invoke(result)
    }

    private fun toReconfigDeviceApNetwork(activity: Activity) {
        DeviceAccessRouter.startReconfigNetwork(
            activity,
            AddDeviceDataInstance.instance.deviceId
        )
    }

    private fun toSmartAddDevice(activity: Activity) {
        // The cached Wi-Fi info is destructured into ssid and password, so whatever getWiFiInfo
        // returns must provide those two components in that order.
        ApConfigDataCacheUtil.getWiFiInfo().let { (ssid, password) ->
            DeviceAccessRouter.startSmartAddCamera(
                activity,
                ssid,
                password
            )
        }
    }

}
