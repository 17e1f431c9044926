/*
 * Declares a general ARouter provider for the device-access flow: page navigation, host profile,
 * verify-code and password handling, and event logging. Most members have empty or constant
 * defaults, so an implementation overrides only what its host needs. Four members have no body and
 * must be implemented: openFlutterActivityFromNative, goViewDealActivity, preLoadHikServerURL and
 * parseVerificationCodeFromQrCode.
 */
package hik.common.os.deviceaccess.base.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel

interface IDeviceAccessNormalService : IProvider {

    fun showGuideToRegiserNewVNAccountPage(activity: Activity) {

    }

    /**
     * The default builds a profile from the data class defaults, which gives HCPersonal with BASE.
     */
    fun getHostProfile(): DeviceAccessHostProfile = DeviceAccessHostProfile()

    fun handleReconfigNetworkDone(context: Context, addDeviceType: AddDeviceType, deviceSN: String) {
    }

    /**
     * useFlutterWeb and useNewTask are nullable and default to false, so an implementation must
     * also handle an explicit null.
     */
    fun openFlutterActivityFromNative(context: Context, params: Map<String, Any?>?, route:String, useFlutterWeb: Boolean? = false, useNewTask: Boolean? = false)

    fun forceChoose(): Boolean {
        return false
    }

    fun gotoDeviceHelpCheckDocPage() {
    }

    fun goViewDealActivity()

    fun backToHomeAndRefresh(activity: Activity) {

    }

    fun requestTokenAndRouter2DeviceAddPage(
        context: Activity, deviceModel: DeviceModel?,
        configType: Int, deviceVerifyCode: String,
        mSerialNoStr: String?) {
    }


    fun isHCPLts():Boolean{
        return false
    }

    fun saveDeviceVerifyCode(deviceSerial: String, verifyCode: String) {

    }

    fun saveDeviceAdminPwd(deviceSerial: String, adminPwd: String) {
    }

    /**
     * The default never calls callBack, so a caller waiting on it gets no answer unless this is
     * overridden.
     */
    fun validatePassword(password: String, deviceSerial: String, callBack: (isSafePassword: Boolean
                                            , isErrorPassword: Boolean, addResultTips:Int, notOnline:Boolean) -> Unit) {

    }

    fun preLoadHikServerURL(context: Context)

    /**
     * info defaults to null, so an implementation must accept events that carry no extra data.
     */
    fun eventLog(eventKey: Int, info: Map<String, String>? = null) {

    }

    /**
     * The code is delivered through callBack rather than returned.
     */
    fun parseVerificationCodeFromQrCode(code: String, callBack: (verificationCode: String) -> Unit)


}
