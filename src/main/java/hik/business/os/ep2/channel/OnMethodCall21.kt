/*
 * Sends the boolean outcome to the waiting Flutter call as a success, so false also arrives as a
 * value, not an error.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall21(private val result: MethodChannel.Result) :
    (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        // 去向flutter回调
        result.success(isSuccess)
    }
}
