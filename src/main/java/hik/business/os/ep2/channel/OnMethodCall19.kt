/*
 * Returns the received recovery map unchanged to the waiting Flutter call as its success result.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall19(private val result: MethodChannel.Result) :
    (Map<String, Any?>) -> Unit {
    override fun invoke(recoveryData: Map<String, Any?>) {
        result.success(recoveryData)
    }
}
