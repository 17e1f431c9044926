/*
 * Declares an ARouter provider for HC-host hooks: account area, login state, user tokens,
 * device-type queries and logging. Every member except notifyDeviceListAfterReconfigNetwork has a
 * default that does nothing or returns null, false or an empty string. An implementation that
 * skips a method therefore reports no login, no area and no token. Token and query methods return
 * a nullable Disposable, where null leaves the caller nothing to dispose.
 */
package hik.common.os.deviceaccess.base.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.disposables.Disposable
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

interface IHcDeviceAccessBizService : IProvider {

    fun getDevicesModuleFromPlatform(mode: String, result: (AddDeviceType) -> Unit) {
    }

    fun getCurrentAccountAreaName(): String? {
        return null
    }

    fun getCurrentAccountAreaId(): Int? {
        return null
    }

    fun toHcRepairDevice(context: Context) {

    }


    fun configNetworkSuccessFromFlutter() {

    }

    /**
     * The default returns null and never calls callback, so a caller relying on the callback hears
     * nothing unless this is overridden.
     */
    fun requestHcPersonalUserToken(callback: (errorCode: String, accessToken: String) -> Unit): Disposable? {
        return null
    }

    /**
     * Same default as the personal token request; errorCode, token and auth key are all nullable
     * when the callback does run.
     */
    fun requestHcTeamUserToken(serial: String, addtype: Int, resultCallback: (errorCode: String?, mAccessToken: String?, mAuthKey: String?) -> Unit): Disposable? {
        return null
    }

    /**
     * The default returns null without calling startCallback, endCallback or resultCallBack.
     */
    fun queryDeviceType(deviceType: String,
                        startCallback: () -> Unit,
                        endCallback:() -> Unit,
                        resultCallBack: (resultCode: Int, throwable: Throwable?) -> Unit): Disposable? {
        return null
    }

    fun handleAddDeviceDoneForHC(context: Context, deviceSerial: String) {
    }

    fun filterNotSupportModel(model: String?): Boolean {
        return false
    }

    /**
     * The default is an empty string, so callers must cope with a blank domain.
     */
    fun getSaasCloudStorageDomain(): String {
        return ""
    }

    fun isHcLogin(): Boolean {
        return false
    }

    fun display4GAssistant(activity: Activity, isShow: Boolean) {

    }
    /**
     * The default drops every log line; both arguments may be null.
     */
    fun xLog(tag:String?, content:String?) {
    }

    fun gotoHcLoginPage() {
    }

    fun eventLogForAppAddTimeEvent(wasterTime: Int, result: Int) {

    }


    fun isHcNewVisitorLoginMode(): Boolean {
        return false
    }

    fun isHcPersonalCameraLimit(): Boolean {
        return false
    }

    fun isHcADLogin(): Boolean {
        return false
    }

    fun isHcNeedShowDeviceRepair(): Boolean {
        return false
    }

    /**
     * Returns null for any intent by default, including a null one.
     */
    fun getSelectAreaIdFromCountryList(intent: Intent?): Int? {
        return null
    }

    fun getSelectAreaNameFromCountryList(intent: Intent?): String? {
        return null
    }

    /**
     * The only abstract member here, so every implementation must provide it.
     */
    fun notifyDeviceListAfterReconfigNetwork(deviceSN: String)

    fun gotoHcHikRouterAddHintPage(context: Context, isFromTengdaEntrance: Boolean, hikSerialFromHikDomain: String) {
    }
}
