/*
 * Sends the JSON text back to the Flutter caller as a successful string result, without parsing
 * it.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall22(private val result: MethodChannel.Result): (String) -> Unit {
    override fun invoke(jsonStr: String) {
        result.success(jsonStr)
    }

}
