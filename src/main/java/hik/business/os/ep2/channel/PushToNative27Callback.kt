/*
 * When invoked, fails the pending Flutter call with a fixed error code and a message that
 * grayscale is not on, and gives no details.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class PushToNative27Callback(private val result: MethodChannel.Result) : () -> Unit {
    override fun invoke() {
        result.error("EP2HPP000001", "Grayscale not turned on!", null)
    }
}
