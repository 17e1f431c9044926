/*
 * Returns the received map unchanged to the waiting Flutter call as its success result, null
 * values included.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall20(private val result: MethodChannel.Result) :
    (Map<String, Any?>) -> Unit {
    override fun invoke(data: Map<String, Any?>) {
        result.success(data)
    }
}
