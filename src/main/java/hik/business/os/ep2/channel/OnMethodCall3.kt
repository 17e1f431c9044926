/*
 * Forwards the boolean outcome to the pending Flutter call as a success value, whether it is true
 * or false.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall3(private val result: MethodChannel.Result) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        result.success(isSuccess)
    }

}
