/*
 * Declares the calls a caller makes through ARouter to search for devices and to act on one device
 * named by its deviceId string. Calls that take an Activity and a Lifecycle receive the screen and
 * its lifecycle along with the handler.
 */
package hik.pm.business.sadp.api

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.apconfig.ResultHandler2

/**
 * ARouter provider. Most calls report through a ResultHandler2.
 */
interface SadpFlutterApi : IProvider {

    /**
     * The mode is a plain Int, and the interface sets no range on it.
     */
    fun setSearchMode(mode: Int)

    /**
     * Takes no handler and returns nothing, as does stopSearch.
     */
    fun startSearch()

    fun stopSearch()

    /**
     * Declared non-null, so callers need no null check.
     */
    fun getCurrentDeviceId(): String

    fun fetchResetPwdKey(
        activity: Activity,
        lifecycle: Lifecycle,
        deviceId: String,
        handler: ResultHandler2
    )

    fun modifyNetConfig(
        activity: Activity,
        lifecycle: Lifecycle,
        deviceId: String,
        inputVerifyCode: String,
        deviceActivationPwd: String,
        handler: ResultHandler2
    )

    fun initDeviceNetwork(
        deviceId: String,
        deviceUserName: String,
        deviceInitPwd: String,
        handler: ResultHandler2
    )

    fun verifyCode(
        deviceId: String,
        code: String,
        handler: ResultHandler2
    )

    fun setDevicePassword(
        deviceId: String,
        deviceInitPwd: String,
        handler: ResultHandler2
    )

    /**
     * Unlike the calls around it, this one reports through a plain lambda rather than a
     * ResultHandler2. The lambda gets a map whose values may be null.
     */
    fun recoverPassword(
        deviceId: String,
        inputVerifyCode: String,
        deviceActivationPwd: String,
        callback: ((response: Map<String, Any?>) -> Unit)
    )

    fun resetPwd(
        activity: Activity,
        lifecycle: Lifecycle,
        deviceId: String,
        inputVerifyCode: String,
        deviceActivationPwd: String,
        handler: ResultHandler2
    )
    /**
     * Takes no deviceId: the handler comes with only the activity and its lifecycle.
     */
    fun registerCallback(activity: Activity,
                                 lifecycle: Lifecycle,
                                 handler: ResultHandler2)


    fun openDeviceSettings(
        activity: Activity,
        lifecycle: Lifecycle,
        deviceId: String,
        deviceULType: String,
        handler: ResultHandler2
    )

    fun queryDeviceStatus(
        deviceId: String,
        handler: ResultHandler2
    )

    /**
     * inputVerifyCode is nullable here, unlike the other calls that take a verify code, so callers
     * may pass null.
     */
    fun resetDevicePassword(
        deviceId: String,
        deviceUserName: String,
        deviceInitPwd: String,
        inputVerifyCode: String?,
        handler: ResultHandler2
    )

    fun initDeviceActivation(
        activity: Activity,
        deviceId: String,
        deviceUserName: String,
        deviceInitPwd: String,
        handler: ResultHandler2
    )

    fun modifyDeviceNetwork(
        deviceId: String,
        deviceUserName: String,
        deviceULType: String,
        handler: ResultHandler2
    )

    /**
     * Takes only the message text and no handler.
     */
    fun showToast(toast: String)

}
