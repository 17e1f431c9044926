/*
 * Turns the outcome of an EZ-code fetch, a login check or an EZ-config write into a result that
 * the presenter sends back under the sequence given at construction. callbackType picks both the
 * callback name and how the argument is read: as a LocalDevice, as a Throwable, or not at all.
 * Error branches map the Throwable through ErrorMapper and force its code string and message
 * non-null with !!, so a null in either throws instead of sending.
 */
package ezpm.batchadd

import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice
import hik.pm.business.hppfoundation.error.ErrorMapper
import org.json.JSONObject

/**
 * 获取EZ码、检查登录及EZ配置的回调
 */
class EzConfigCallbackFunction(
    private val presenter: BatchAddPresenter,
    private val sequence: String,
    private val callbackType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        when (callbackType) {
            0 /* 获取设备EZ码 */ -> {
                // The device's enable, verifyCode and deviceStatus go under "data", beside
                // sequence, errorCode 0 and errorMode 2. The whole object goes out through
                // sendObjectResult, not sendResult.
                val value: LocalDevice = any as LocalDevice
                val result2 = JSONObject()
                result2.put("sequence", sequence)
                result2.put("errorCode", Integer.parseInt("0"))
                result2.put("errorMode", 2)
                val dataJsonObject2 = JSONObject()
                dataJsonObject2.put("enable", value.enable)
                dataJsonObject2.put("verifyCode", value.verifyCode)
                dataJsonObject2.put("deviceStatus", value.deviceStatus)
                result2.put("data", dataJsonObject2)
                presenter.sendObjectResult(result2, "fetchEZCodeCallback")
            }
            1 /* 获取设备EZ码 失败 */ -> {
                // A non-Throwable argument fails this cast with ClassCastException before anything
                // is sent.
                val error2 = ErrorMapper.toErrorInfo(any as Throwable)
                presenter.sendResult(
                    "fetchEZCodeCallback",
                    sequence,
                    2,
                    error2.errorCodeString!!,
                    error2.errorMessage!!
                )
            }
            2 /* 检查登录 成功 */ -> {
                // Success paths send mode 2 with the default (empty) message. The failure paths in
                // this class send the error's message.
                presenter.sendResult("checkLoginCallback", sequence, 2, "0")
            }
            3 /* 检查登录 失败 */ -> {
                // The presenter handles the whole login failure, including which callback it
                // answers, so nothing is sent from here.
                return presenter.onCheckLoginError(sequence, any as Throwable)
            }
            4 /* 设置EZ配置 成功 */ -> {
                val result2 = JSONObject()
                result2.put("errorCode", Integer.parseInt("0"))
                result2.put("errorMode", 2)
                presenter.sendResult("setEZConfigCallback", sequence, 2, "0")
            }
            else /* 设置EZ配置 失败 */ -> {
                // Uses mode 2 like the other failures in this class, while the upgrade failures in
                // UpgradeCallbackFunction use mode 3.
                val error = ErrorMapper.toErrorInfo(any as Throwable)
                presenter.sendResult(
                    "setEZConfigCallback", sequence, 2, error.errorCodeString!!,
                    error.errorMessage!!
                )
            }
        }
    }
}
