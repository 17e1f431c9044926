/*
 * Bundles general app operations behind one provider interface. Plain getters and flag setters
 * return directly, while device lookups, login checks, encryption, command sending and list
 * loading return Unit and deliver their outcome through a ResultCallback or a Kotlin function.
 * Maps cross the boundary untyped, with String keys and Any or Any? values, so callers and the
 * implementation must agree on key names and value types.
 */
package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.channel.ResultCallback

/**
 * Resolved through ARouter as an IProvider; CommonInfoEntryImpl implements every member.
 */
interface ICommonInfoEntry : IProvider {
    fun isSupported(): Boolean

    fun setIntelligentConfigPromptDisabled(deviceSerial: String, disabled: Boolean)

    fun setDialogSuppressed(token: String, suppressed: Boolean)

    /**
     * Answers synchronously as a Boolean, so the check has to be decided from the three
     * identifiers without a callback.
     */
    fun checkTemplateBound(deviceSerial: String, templateConfigId: String, siteId: String): Boolean

    fun updateUserModel(model: Map<String, Any?>)

    fun isDebugMode(): Boolean

    fun getCacheMap(): HashMap<String, Any?>

    fun getVersionCode(): Int

    fun notifyCallback(callback: ResultCallback)

    fun requestWithListener(callback: (Any) -> Unit)

    fun setLoading(loading: Boolean)

    fun finishTopPage()

    fun closePage()

    fun putParams(params: Map<String, Any>)

    fun hasPermission(): Boolean

    fun updateConfig(config: Map<String, Any>)

    fun getSiteId(): String

    fun setRefreshEnabled(enabled: Boolean)

    fun getAppInfo(): HashMap<String, Any?>

    /**
     * The lookup result reaches callback as Any?, so the callback has to handle null.
     */
    fun queryDeviceInfo(deviceJson: String, userName: String, password: String, callback: (Any?) -> Unit)

    fun applyFilters(arg: Map<String, Any?>)

    /**
     * Returns String?, so callers must handle a null token.
     */
    fun getToken(): String?

    fun sendCommand(
        ipListSize: Int,
        ipStart: Int,
        ipEnd: Int,
        ipList: ArrayList<String>,
        localIP: String?,
        callback: ResultCallback,
    )

    fun putCache(eventKey: String, eventMap: HashMap<String, Any?>)

    fun saveParams(params: Map<String, Any?>)

    fun getExtraParams(): Map<String, Any?>

    fun recordEvent(allowClose: Boolean, imageUrl: String, intervalTime: Int, id: Long)

    fun loadListWithCallback(params: List<Any?>, callback: ResultCallback)

    fun isConnected(): Boolean

    fun dispatchResult(callback: ResultCallback)

    fun setStatusCode(type: Int)

    fun encrypt(token: String, encryptMehod: Int, encryptWay: Int, callback: ResultCallback)

    fun addCallback(callback: ResultCallback)

    /**
     * sadpDeviceJson may be null, and the login outcome comes back only through callback since the
     * method returns Unit.
     */
    fun checkDeviceLogin(
        ip: String,
        port: Int,
        userName: String,
        password: String,
        sdkPort: Int,
        alarmPort: Int,
        sadpDeviceJson: String?,
        enableSdkOverTls: Boolean,
        callback: ResultCallback,
    )

    fun setExtras(args: Map<String, Any?>)

    fun setVisible(isShow: Boolean)

    fun setCallback(callback: ResultCallback)

    fun getDeviceMap(): HashMap<String, Any?>
}
