/*
 * Reports unused-IP results and upgrade failures to the presenter. The sequence is read from a
 * shared Ref when the callback fires, not when it is built, so a value stored in the Ref later is
 * the one sent. Type 0 forwards a finished JSONObject, such as the one NetworkIpReporter builds,
 * through sendJsonResult. The other types map a Throwable through ErrorMapper.
 */
package ezpm.batchadd

import hik.pm.business.hppfoundation.error.ErrorMapper
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 获取未被使用的IP地址及升级相关接口的回调
 */
class UpgradeCallbackFunction(
    private val presenter: BatchAddPresenter,
    private val sequenceRef: Ref.ObjectRef<String>,
    private val callbackType: Int,
) : Function1<Any?, Unit> {

    /**
     * 按回调类型返回结果
     */
    override fun invoke(any: Any?) {
        when (callbackType) {
            0 /* 获取未被使用的IP地址 */ -> {
                // Any argument that is not a JSONObject throws ClassCastException here.
                val result2JsonObject: JSONObject = any as JSONObject
                presenter.sendJsonResult(
                    result2JsonObject, "getUnusedIPListCallback",
                    sequenceRef.element
                )
            }
            // Type 1 and the else branch send identical upgradeCallback errors, with mode 3.
            1 -> {
                // A null error code or message throws at the !! below, so nothing is sent.
                val error = ErrorMapper.toErrorInfo(any as Throwable)
                presenter.sendResult(
                    "upgradeCallback",
                    sequenceRef.element,
                    3,
                    error.errorCodeString!!,
                    error.errorMessage!!
                )
            }
            else /* 升级失败 */ -> {
                val error2 = ErrorMapper.toErrorInfo(any as Throwable)
                presenter.sendResult(
                    "upgradeCallback",
                    sequenceRef.element,
                    3,
                    error2.errorCodeString!!,
                    error2.errorMessage!!
                )
            }
        }
    }
}
