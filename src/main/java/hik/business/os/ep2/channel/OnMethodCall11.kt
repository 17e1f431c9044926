/*
 * Completes a pending Flutter method channel call by returning the received string map unchanged
 * as its success result.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall11(private val result: MethodChannel.Result) : (Map<String, String>) -> Unit {
    override fun invoke(data: Map<String, String>) {
        result.success(data)
    }
}
