/*
 * Defines the contract through which the alarm module asks the host application for device, camera
 * and user data, network setup (Retrofit, base URLs, headers, cookies, OkHttp interceptors),
 * feature flags, and navigation to screens the host owns. Members without a body must be
 * implemented. Most others have defaults that do nothing or return an empty string, false, null,
 * an empty collection or an empty Observable, so an implementation overrides only what it
 * supports. The suspend host delete and rename calls instead throw by default.
 */
package hik.common.os.axalarmmodule.api.service

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.callback.NavigationCallback

import io.reactivex.Observable

import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.model.OblatixDeviceCapInfo
import hik.common.os.axalarmmodule.api.model.GrayscaleInfo
import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.model.HCUserInfo

import okhttp3.CookieJar
import okhttp3.Interceptor

import retrofit2.Retrofit

interface AlarmModuleInterface {

    /**
     * The result is nullable, so callers must handle a missing device. The capability call on the
     * next line defaults to Observable.empty(), which completes without emitting any item.
     */
    fun getAlarmDeviceInfo(deviceId:String): AlarmDeviceInfo?
    fun getOblatixDeviceCap(deviceId: String): Observable<OblatixDeviceCapInfo> = Observable.empty()

    /**
     * The camera is looked up by device ID plus channel number, and the result may be null.
     */
    fun getHCCamera(deviceId:String, channelNo: Int): HCCameraInfo?

    fun getAllHCCameraList(): Observable<List<HCCameraInfo>>

    /**
     * Callers get an empty string unless this is overridden.
     */
    fun getLoginUserName():String {
        return ""
    }

    /**
     * Defaults to null, so callers must handle a missing channel type.
     */
    fun getHCChannelType():HCChannelType? {
        return null
    }

    fun getDomain():String

    /**
     * When the caller omits titleResId, -1 is passed to the implementation.
     */
    fun gotoWebActivity(activity: Activity, url: String, titleResId:Int = -1)

    /**
     * clearTop defaults to true when omitted.
     */
    fun gotoMainTab(context: Context, clearTop:Boolean = true)

    fun getHCUserInfo(): HCUserInfo?

    fun deleteDeviceSuccess(activity: Activity, deviceId:String)

    /**
     * Unlike updateB2CDeviceName, this returns its result synchronously as a String rather than
     * through a callback.
     */
    fun updateDeviceName(activity: Activity, deviceId:String, deviceName:String):String

    fun getDeviceUpgrading(deviceSerial: String):Observable<Boolean>

    /**
     * isHybrid defaults to false, so existing callers keep the non-hybrid path.
     */
    fun openApModeOffline(activity: Activity, deviceId: String, deviceType: String,
                          isHybrid: Boolean = false)

    /**
     * getRetrofit must be implemented. The host URL on the next line defaults to an empty string.
     */
    fun getRetrofit(): Retrofit
    fun getHostUrl(): String {
        return ""
    }

    /**
     * This flag defaults to true, unlike the other boolean flags here, which default to false.
     */
    fun isBasicProduction(): Boolean{
        return true
    }

    fun isRelease(): Boolean

    fun gotoDeviceUpgrade(context: Context, deviceId: String, deviceName: String,
                          upgradeType:Int)

    /**
     * Both header methods default to a new empty mutable map exposed as a read-only Map, so no
     * headers are added unless overridden.
     */
    fun getInnerHeaders(deviceId: String): Map<String, String> = mutableMapOf()

    fun getHeaders(deviceId: String): Map<String, String>{
        return mutableMapOf()
    }

    fun isDevEnvironment(): Boolean{
        return false
    }

    fun isNexcureFamilyHost(): Boolean {
        return false;
    }

    fun getHCAdditionInfo(isShared: Boolean):String?{
        return null
    }

    /**
     * The default throws UnsupportedOperationException, so a caller must either catch it or run
     * only where an implementation overrides this. flutterEngineHash is optional and defaults to
     * null.
     */
    suspend fun deleteHost(deviceId: String, deviceCategory: Int, flutterEngineHash:Int? = null) : Boolean{
        throw UnsupportedOperationException("Host deletion is not supported by this application.")
    }

    /**
     * Like deleteHost, the default throws, so a rename is never reported as done unless this is
     * overridden.
     */
    suspend fun renameHost(deviceId: String, deviceName: String, flutterEngineHash:Int? = null) : Boolean{
        throw UnsupportedOperationException("Host rename is not supported by this application.")
    }

    /**
     * Overloads the earlier gotoDeviceUpgrade. Kotlin picks between them by the fourth argument:
     * an Int upgradeType or a String additionInfo.
     */
    fun gotoDeviceUpgrade(context: Context, deviceId: String, deviceName: String,
                          additionInfo:String)

    fun gotoDeviceInfoSetting(context: Context, deviceId: String, languageTypeList: List<String>,
                              additionInfo: String)

    /**
     * From here on, most navigation methods have empty default bodies, so calling them on an
     * implementation that does not override them silently does nothing.
     */
    fun gotoQueryLog(activity: FragmentActivity, deviceId: String){

    }

    fun gotoQuickAddScene(deviceId: String, fragmentManager: FragmentManager) {

    }

    fun stopGeofence(deviceId: String) {

    }

    fun gotoAddScene(deviceId: String, fragmentManager: FragmentManager, sceneType:String) {

    }

    fun gotoSadpIpcAddPage(context: Activity, deviceId:String, additionInfo:String, isSptAccessControl: Boolean) {

    }

    fun gotoIpcManualAddPage(context: Activity, deviceId: String, additionInfo: String,
                             isSptIsapi: Boolean, isSptAccessControl: Boolean) {

    }

    /**
     * The default never invokes result, so a caller waiting on the callback will not continue
     * unless this is overridden.
     */
    fun gotoPinCodeCheckForResult(type: Int, result: (Boolean) -> Unit) {

    }

    fun gotoAXHomeUpgrade(deviceId: String, fragmentManager: FragmentManager) {

    }

    //是否启用长链
    fun longLinkStatus() : Boolean {
        // Defaults to true.
        return true
    }

    fun toInstallerPermissionDetail(activity:Activity, deviceId: String) {

    }

    fun getDeleteOldUserFlag(deviceSerial: String): Boolean {
        return false
    }

    fun removeDeleteOldUserFlag(deviceSerial: String) {

    }

    fun toDeviceSettingWaitForTrust(activity:Activity, deviceId: String, deviceName: String) {

    }

    /**
     * Both IDs default to empty strings when omitted.
     */
    fun showIntelligentConfigDialog(deviceId: String = "", siteId: String = "") {

    }

    fun showIntelligentConfigDialogAfterAddSubDevice(deviceId: String = "", siteId: String = "") {

    }

    fun invokeFlutterMethod(channelName: String, methodName: String, param: Any?) {

    }

    fun onAlarmModuleCreate(activity: FragmentActivity) {

    }

    fun gotoDeviceSetting(context: Context, deviceId: String, fragmentManager: FragmentManager,
                          isOnline: Boolean, isV2: Boolean = false, supportConfigWiFi: Boolean? = null) {

    }

    /**
     * The default never calls callback.
     */
    fun gotoAxEcoWizardPage(deviceId: String, fragmentManager: FragmentManager, callback: () -> Unit) {

    }

    fun updateWidgetSubSystemStatus(context: Context, deviceId: String, status: Int) {

    }

    fun gotoAxEcoSceneDetailPage(deviceId: String, fragmentManager: FragmentManager, sceneType: String, sceneID: Int) {

    }

    fun getCookieJar(): CookieJar {
        // CookieJar.NO_COOKIES saves nothing and loads nothing, so requests carry no cookies
        // unless this is overridden.
        return CookieJar.NO_COOKIES
    }

    //获取云存储域名
    fun getCloudStorageDomain(): String

    /**
     * 获取灰度信息
     */
    fun getGrayscaleInfo(): GrayscaleInfo? {
        // Defaults to null, meaning no grayscale information.
        return null
    }

    /**
     * 获取灰度配置信息
     */
    fun getGrayConfig(): Map<Int, String>? {
        // A null default lets callers tell "no configuration" apart from an empty map.
        return null
    }

    /**
     * 获取日志搜索
     */
    fun getLogSearch(deviceId: String, requestBody:String?): String {
        // Defaults to an empty string whatever requestBody holds, including null.
        return ""
    }

    /**
     * 获取离线配置信息查询
     */
    fun searchOfflineConfigRecords(deviceId: String, requestBody:String?): String {
        return ""
    }

    /**
     * 事件埋点
     */
    fun eventLog(deviceSerial: String, key: String, result: Int,
                 customerInfo: String? = null, errorCode: String? = null) {
    }

    fun setVoiceTalkMicrophoneMute(open: Boolean) {
    }

    /**
     * The default ignores all alarm details, so no processing starts unless this is overridden.
     */
    fun startProcess(isMessage: Boolean, isPush: Boolean, deviceSerial: String,
                     alarmTime: String, alarmOccurTime: String, seq: String?,
                     activity:FragmentActivity) {
    }

    //上报用户分享的操作
    fun reportUserShareOperate(devices: List<String>, deviceOwner: String, operate: String) {
    }

    //获取HTTP请求拦截器，默认直接放行请求
    fun createHttpInterceptor(deviceId: String): Interceptor {
        // A new Interceptor is built on each call. By default deviceId is unused, and
        // chain.proceed passes the unchanged request on and returns the downstream response.
        return Interceptor { chain -> chain.proceed(chain.request()) }
    }

    /**
     * By default intercomListener is never invoked.
     */
    fun activateIntercom(deviceId: String, intercomListener: (Any, Any) -> Unit) {
    }

    fun stopIntercom() {
    }

    fun deleteDevice(activity: Activity, deviceId: String) {
    }

    fun getDeleteDeviceObservable(deviceId: String, shared: Boolean): Observable<Any> {
        // The default is Observable.empty(), so a caller gets no deletion result unless this is
        // overridden.
        return Observable.empty()
    }

    fun getMandateLogInfo(deviceSerial: String): Observable<Boolean> {
        // The default is Observable.empty(), so no Boolean is produced unless an implementation supplies
        // one.
        return Observable.empty()
    }

    fun fillUserInfoStore() {
    }

    fun isSupportLiveView(): Boolean {
        return false
    }

    fun modifyDeviceName(deviceName:String) {

    }

    /**
     * Defaults to an empty list, so no extra interceptors are added.
     */
    fun getLogicInterceptors() : List<Interceptor> {
        return emptyList()
    }

    //刷新站点下设备列表ui
    fun refreshSiteDevices() {

    }

    /**
     * Defaults to false.
     */
    fun isSupportHCSaas() : Boolean {
        return false
    }

    fun gotoMainControlTab(context: Context, deviceSerial: String?) {}

    fun gotoMainControlTabWithDevice(context: Context, deviceSerial:String) {}

    /**
     * context is nullable here, unlike the other navigation methods.
     */
    fun gotoLiveView(context: Context?, deviceId: String, channelNo: Int) {

    }

    /**
     * The default never invokes callback, so a caller waiting for the rename result gets no
     * answer.
     */
    fun updateB2CDeviceName(activity:Activity, deviceId:String, deviceName:String, callback: (Boolean) -> Unit) {

    }

    fun gotoPircamCapPage(context:Context, deviceSerial:String,
                          areaName:String, subDeviceImageBase64:String, deviceName:String) {}

    fun gotoDeviceDetail(context: Context, deviceId: String) {

    }

    fun updateDeviceStatus(deviceSerial: String, isOnline: Boolean) {}

    fun gotoServiceDetailActivityForResult(activity: Activity, serialNo: String, requestCode: Int) {}

    fun gotoShare(activity: Activity, deviceId: String) {}

    /**
     * Abstract, so every implementation must supply it. The result is delivered through onCallBack
     * as a String.
     */
    fun uploadAudio(deviceId: String, filePath: String, displayName: String, onCallBack: (String) -> Unit)

    //判断当前设备是否为平板
    fun isPad() : Boolean {return false}

    fun toHostingDevicePage(activity: Activity, deviceSN: String, deviceKey: String) {}

    /**
     * Takes a status type string and an upgrade flag. The page methods that follow share the
     * deviceId, fragmentManager, info string and isSingleAlarm pattern, and all default to doing
     * nothing.
     */
    fun gotoAXEcoStatusPage(context:Context, deviceId:String, deviceName:String,
                             fragmentManager: FragmentManager,  needUpgrade :Boolean,type :String ){

    }

    fun gotoAXEcoSortDevicePage(deviceId:String, fragmentManager: FragmentManager,
                                deviceInfo:String, isSingleAlarm :Boolean){

    }

    fun gotoAXEcoAddSubDevicePage(deviceId:String, fragmentManager: FragmentManager,
                                  deviceInfo:String, isSingleAlarm :Boolean){

    }

    fun gotoAXEcoSubDeviceSettingPage(deviceId:String, fragmentManager: FragmentManager,
                                      deviceInfo:String, isSingleAlarm :Boolean){

    }

    fun gotoAXEcoAddSubsystemPage(deviceId:String, fragmentManager: FragmentManager,
                                  deviceInfo:String, isSingleAlarm :Boolean){

    }

    /**
     * Unlike its neighbours, the third argument here is named subsystemInfo rather than
     * deviceInfo.
     */
    fun gotoAXEcoTalviToPage(deviceId:String, fragmentManager: FragmentManager,
                                      subsystemInfo:String, isSingleAlarm :Boolean){

    }

    fun gotoAXEcoFaultCheckPage(deviceId:String, fragmentManager: FragmentManager,
                                deviceInfo:String, isSingleAlarm :Boolean){

    }

    //OTAP列表开关
    fun getOTAPListSwitch(): Boolean {
        // Defaults to false, so the list stays off unless this is overridden.
        return false
    }

    /**
     * callback defaults to null when omitted.
     */
    fun gotoExtDeviceUpgrade(context:Context, deviceId: String, additionInfo: String, callback: NavigationCallback? = null) {}
}
