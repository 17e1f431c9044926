/*
 * Turns a login outcome map into the reply for a pending Flutter call. A true loginSuccess returns
 * only deviceEncodeType. Any other value returns an error with the code, the message and any lock
 * timing.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall12(private val result: MethodChannel.Result) : (Map<String, Any?>) -> Unit {
    override fun invoke(it: Map<String, Any?>) {
        if (it["loginSuccess"] == true) {
            //登录成功
            val data: MutableMap<String, Any> = HashMap()
            // A missing or non-Int deviceEncodeType is sent as 0.
            data["deviceEncodeType"] = it["deviceEncodeType"] as? Int ?: 0
            result.success(data)
        } else {
            //登录失败
            val lockTime = it["surplusLockTime"]
            val retryLoginTime = it["retryLoginTime"]
            // Details are attached only when at least one timing value is present. Otherwise the
            // error carries null details.
            val loginFailInfoData = if (lockTime != null || retryLoginTime != null) {
                mutableMapOf(
                    "surplusLockTime" to lockTime,
                    "retryLoginTime" to retryLoginTime
                )
            } else {
                null
            }
            // A missing errorCode or errorMsg is sent as the text "null", since toString on a null
            // value yields that.
            result.error(it["errorCode"].toString(), it["errorMsg"].toString(), loginFailInfoData)
        }
    }

}
