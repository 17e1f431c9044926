/*
 * Declares the service contract that the Axiom2 module obtains through ARouter to reach host-app
 * features: screen navigation, device and time-zone persistence, ISAPI request setup and error
 * handling, image loading, camera lookup, and RxJava observables for device and log operations.
 * Members with bodies are defaults that return null, zero or false, or do nothing, so an
 * implementation needs to override only what its app supports. Abstract members have no default
 * and must be implemented. Constant groups encode web page codes, wired-zone flags, app types,
 * login modes and client types as plain integers.
 */
package com.hikvision.hikconnect.axiom2.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.areaselect.ApRecord
import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import app.device2.DeviceInfo2 as HCDeviceInfo
import app.device2.InstallerPermissionInfo
import app.device2.TimeZoneConfig
import app.device2.TimeZoneInfo
import app.device2.UserInfo2
import ezpm.remotelog.MetricsSnapshot
import io.reactivex.Observable
import ezpm.subscriber.PresenterView
import hik.common.os.axalarmmodule.api.model.GrayscaleInfo
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import java.io.File
import java.util.HashMap

/**
 * Extending IProvider lets ARouter locate and create a single implementation of this interface.
 */
interface Axiom2Service : IProvider {

    /**
     * Page codes run from 1 to 7 and wired-zone flags from 1 to 4, so equal values appear in both
     * groups; a value only has meaning alongside the parameter it is passed in.
     */
    class WebConfigConst {

        companion object {
            const val WEB_ZONE_PAGE = 1
            const val WEB_ARC_PAGE = 2
            const val WEB_UPNP_PAGE = 3
            const val WEB_IPC_MANAGE = 4
            const val WEB_INTERCOM_SERVICE = 5
            const val WEB_LOG_SEARCH = 6
            const val WEB_IPC_SETTING = 7
            /**
             * The four flags cover adding or editing a wired zone, each in a plain and an EXT
             * variant.
             */
            const val FLAG_ADD_WIRED_ZONE = 1
            const val FLAG_EDIT_WIRED_ZONE = 2
            const val FLAG_EXT_ADD_WIRED_ZONE = 3
            const val FLAG_EXT_EDIT_WIRED_ZONE = 4
        }

    }


    /**
     * With the defaults, supportLine reports false, the observable is null and getLineStatus
     * yields 0, so an app with line status must override all three together.
     */
    fun getLineStatusObservable(deviceId: String): Observable<Any>? = null

    fun getLineStatus(any: Any): Int = 0

    fun supportLine():Boolean = false


    /**
     * App types use 1 to 3 and login modes use 1 to 2, so HC_APP and LOGIN_PHONE share the value
     * 1. Client types pair base codes 1001 and 2001 with 1002 and 2002, and CLIENT_DEFAULT is -1.
     */
    companion object {
        const val HC_APP: Int = 1
        const val HC_PRO_APP: Int = 2

        const val HC_TEAM: Int = 3
        const val LOGIN_PHONE: Int = 1
        const val LOGIN_OTHER: Int = 2
        const val CLIENT_PRAMA = 1002
        const val CLIENT_PRAMA_PRO = 2002
        const val CLIENT_HC_BASE = 1001

        const val CLIENT_HPC_BASE = 2001

        const val CLIENT_DEFAULT = -1
    }

    /**
     * 跳转到wifi配网页
     * @param deviceId 设备序列号
     * @param deviceType 设备型号
     * @param isHybrid 是否混合
     */
    fun openApModeScreenByReconfig(
        activity: Activity,
        deviceId: String,
        deviceType: String,
        isHybrid: Boolean = false
    )

    val isHcOrHilook: Boolean
    val isPad: Boolean

    /**
     * Takes the time, zone number, zone string, daylight-saving and format values as separate
     * arguments and reports the outcome as a Boolean.
     */
    fun configDeviceTimeZone(
        _deviceSerialNo: String,
        _time: String?,
        _timeZoneNo: Int,
        _timeZone: String,
        _daylightSaving: Int,
        _timeFormat: Int
    ): Boolean

    /**
     * The protocol is nullable, so callers must handle an implementation that has none.
     */
    fun getISAPIRequestProtocol(): ISAPIRequestProtocol?
    val phoneCode:String?

    fun getISAPIError(e: Throwable): Int
    val isTablet: Boolean


    /**
     * globalStatus defaults to null, so a call with only a deviceId passes no status.
     */
    fun refreshHCHome(deviceId: String, globalStatus: Int? = null)

    fun gotoChooseTimeZoneForResult(activity: Activity, tzCode: Int, requestCode: Int)

    /**
     * 海康设备夏令时配置
     */
    fun gotoConfigDSTForResult(activity: Activity, dstInfo: String, requestCode: Int)




    fun saveDeviceUpgrade(deviceId: String, status: Int)


    fun loadFilePic(
        file: File,
        contextView: View,
        targetView: ImageView
    )

    fun loadPhoto(context: Context, iv: ImageView, path: String)

    /**
     *  加载本地资源图
     */
    fun loadRes(context: Context, iv: ImageView, resId: Int)

    /**
     *
     *  启动语言选择列表
     */
    fun gotoLanguageList(
        context: Context,
        deviceId: String,
        upgradeStatus: Int?,
        requestCode: Int
    ): Boolean

    /**
     * Emits the full camera list asynchronously, while getHCCameraList returns one device's list
     * directly and may hold null entries.
     */
    val allHCCameraList: Observable<List<HCCameraInfo>> //全量

    fun getHCCameraList(deviceId: String): List<HCCameraInfo?>

    fun getHCCamera(deviceId: String, channelNo: Int): HCCameraInfo?

    /**
     *  预览
     */
    fun gotoLiveView(context: Context?, deviceId: String, channelNo: Int)

    fun gotoShare(deviceId: String, context: Context) {}


    fun timeZoneData2HCTimeZoneInfo(data: Intent): TimeZoneInfo

    fun gotoMainTab(context: Context, clearTop: Boolean = false, exitAXPro: Boolean = true)

    fun gotoWebActivity(activity: Activity, url: String, titleResId: Int = -1) // titleResId = -1  表示不强制设置web的标题
    fun gotoVerifyPinCodeForResult(
        activity: Activity,
        requestCode: Int,
        deviceId: String,
        userId: Int
    ) {}

    fun getSignalTestTimeSpByUser(activity: Activity): String

    fun saveSignalTestTimeSpByUser(activity: Activity, timeJson: String)

    fun onAxiom2MainCreate(activity: AppCompatActivity) {}
    val iBuilderConfig: IBuilderConfig
    fun getISAPIRequestParam(siteId: String): ISAPIRequestParam

    fun updateDeviceName(activity: Activity, deviceId: String, deviceName: String): String

    fun getHCTimeZoneInfo(tzCode: Int): TimeZoneInfo?

    val clientType: Int

    val loginMode: Int

    /**
     * A call with only an Int resolves to this overload, because Kotlin prefers the candidate that
     * needs no default arguments. The two-argument form below is used only when a map is passed
     * explicitly.
     */
    fun onBtnEvent(eventKey: Int)

    fun onBtnEvent(eventKey: Int, map: HashMap<String, Any>? = null) {}

    fun axiom2MainTitleRightButton2Click(activity: Activity, deviceId: String) {}

    /**
     * The default getter returns 0, which Android treats as no resource.
     */
    val axiom2MainTitleRightButton2Res: Int
        get() = 0


    val context: Context


    /**
     * 升级时的主页面刷新
     */
    fun refreshUpgradeUI(isSucess: Boolean) {}

    fun stopRecordTime() {}
    fun registerCoBrandingRefreshListener(listener: CoBrandingRefreshListener)


    fun getAreaListSync(context: Context): List<ApRecord>

    fun toDeviceSettingWaitForTrust(activity: Activity, deviceId: String, deviceName: String) {}

    fun startLoadingRecord() {}

    fun stopLoadingRecord() {}

    fun getAuthorizationDetails(details: Any): MetricsSnapshot?

    fun enableLogcat(): Boolean = false

    /**
     * Returns null unless overridden, so callers receive no observable at all rather than an empty
     * one.
     */
    fun getDeviceSiteInfo(
        deviceId: String
    ): Observable<Boolean>? = null

    fun gotoServiceDetailActivityForResult(activity: Activity, serialNo: String, requestCode: Int) {}

    /**
     * The shared flag travels with the device id, so the same device can be removed through either
     * variant.
     */
    fun getDeleteDeviceObservable(deviceId: String, shared: Boolean): Observable<Any>

    fun deleteDevice(activity: Activity, deviceId: String)

    fun deleteDeviceSuccess(activity: Activity, deviceId: String)

    /**
     * Stores a full TimeZoneConfig, whereas saveTimeZoneInfo at the end stores raw zone code,
     * enable and format integers.
     */
    fun saveDeviceTimeZoneInfo(deviceId: String, deviceTimeZoneInfo: TimeZoneConfig)

    fun getHCDeviceInfo(deviceId: String): HCDeviceInfo?

    fun updateWidgetSubSystemStatus(context: Context, deviceId: String, status: Int) {}


    fun gotoServiceDetailActivity(context: Context?, serialNo: String) {}


    fun setHowToClickCallback(callback: HowToClickCallback?) {}


    /**
     * 更新B2C设备设备名接口
     *
     * @param activity
     * @param deviceId
     * @param deviceName
     * @param callback
     */

    fun updateB2CDeviceName(activity: Activity, deviceId: String, deviceName: String, callback: (success: Boolean)-> Unit) {}


    /**
     * 获取设备组的推送状态
     */
    fun getGroupPushStatus(deviceId: String): Int = 0

    /**
     * This overload takes a shareAccount and the later one does not. Both are no-ops unless
     * overridden.
     */
    fun reportUserShareOperate(devices: List<String>, deviceOwner: String, shareAccount: String, operate: String) {}

    fun toHostingDevicePage(
        activity: Activity, deviceSN: String,
        deviceKey: String
    ) {}

    /**
     * 去升级
     */
    fun goToDeviceUpdate(activity: Activity, deviceId: String)
    fun reportUserShareOperate(devices: List<String>, deviceOwner: String, operate: String) {}

    fun Axiom2MainTitleRightButtonClick(activity: Activity, v: View)

    fun getAxiom2MainTitleRightButtonRes(hasUpgrade: Boolean): Int

    /**
     * Both the list and its elements are nullable.
     */
    val localPcmAudio: List<Any?>?

    fun getMandateLogInfo(deviceSerial: String): Observable<Any>

    fun saveMandateLog(deviceSerial: String, time: Int): Observable<Boolean>

    fun invalidMandateLog(deviceSerial: String): Observable<Boolean>

    fun goToDeviceMaintain(activity: Activity, deviceId: String, logPermission: Boolean) {}

    fun deleteCloudUser(exception: Throwable): Boolean

    fun getInstallerPermission(deviceId: String): InstallerPermissionInfo? = null

    fun gotoLineSwitchForResult(activity: Activity,lineStatus : Int,deviceId: String, requestCode: Int) {}

    /**
     * By default no view is passed and a toast is requested.
     */
    fun handleISAPIError(throwable: Throwable, view: PresenterView? = null, showToast: Boolean = true)

    fun getHCUserInfo(): UserInfo2?

    fun getGrayscaleInfo(): GrayscaleInfo? = null

    /**
     * Defaults to false unless an implementation overrides the getter.
     */
    val isHCPLTS: Boolean
        get() = false

    fun refreshDeviceInfoByOblatixCap(deviceId: String) {}

    val appType: Int

    val isSupportLiveView: Boolean

    /**
     * Takes the time-zone code, enable value and format as separate integers rather than as a
     * TimeZoneConfig.
     */
    fun saveTimeZoneInfo(deviceId: String, tzCode: Int, enableSum: Int, timeFormat: Int)

}
