/*
 * Declares an ARouter provider that adds a device to a platform or cloud and reports only through
 * callbacks, never through return values. Each method takes start and end callbacks to run around
 * the request, then a result or failure callback. The companion holds add-result codes in a 10001
 * range, kept apart from the 1001-range search codes of IDeviceAccessSearchService.
 */
package hik.common.os.deviceaccess.base.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

interface IDeviceAccessAddService : IProvider {
    companion object {
        const val CONSTANT_ADD_RESULT_NOT_ONLINE = 10001
        const val CONSTANT_ADD_RESULT_VERCODE_ERROR = 10002
        const val CONSTANT_ADD_RESULT_STOP_COUNT_DOWN = 10003
        const val CONSTANT_ADD_RESULT_COMMON_ERROR = 10004
        const val CONSTANT_ADD_RESULT_IS_ADDED = 10005
    }
    /**
     * Abstract, so every implementation must supply it; success goes to addSuccessCallBack,
     * failure to addFailedToComponentCallBack with an Int code, a message and a Boolean.
     */
    fun addDeviceInfoToPlatform(searchDeviceInfo: SearchDeviceInfo,
                                deviceSerial: String?, verifyCode: String?, deviceModel: String?,
                                context: Context, startCallBack: () -> Unit, endCallBack: () -> Unit,
                                isAfterConfig:Boolean, addSuccessCallBack: () -> Unit,
                                addFailedToComponentCallBack: (Int, String, Boolean) -> Unit)
    /**
     * The default body is empty, so none of the callbacks fires unless an implementation overrides
     * this.
     */
    fun addPyronixDeviceToCloud(context: Context, deviceId: String, deviceName: String,startCallBack: () -> Unit, endCallBack: () -> Unit, addResultCallBack: (addResult: Boolean, failReason: String) -> Unit){

    }
    /**
     * Empty by default, so calling it does nothing unless overridden.
     */
    fun addLocalRouterDevice(context: Context) {

    }
    /**
     * Abstract; the outcome comes back as a Boolean with a failure reason string.
     */
    fun addDeviceFromIPDomain(activity: Activity, deviceName: String?, ipAddress: String, port: Int, userName: String, userPwd: String, startCallBack: () -> Unit, endCallBack: () -> Unit, addResultCallBack: (addResult: Boolean, failReason: String) -> Unit)
}
