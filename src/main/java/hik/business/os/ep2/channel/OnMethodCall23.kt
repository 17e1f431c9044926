/*
 * Forwards the notice string unchanged to the pending Flutter call as its success result.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel

internal class OnMethodCall23(private val result: MethodChannel.Result) : (String) -> Unit {
    override fun invoke(notice: String) {
        result.success(notice)
    }

}
