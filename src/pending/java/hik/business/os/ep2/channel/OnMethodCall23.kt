package hik.business.os.ep2.channel

import methodchannel.MethodChannel

/**
 * Passes the notice text to Flutter unchanged as a success result.
 */
internal class OnMethodCall23(private val result: MethodChannel.ChannelResult) : (notice: String) -> Unit {
    override fun invoke(notice: String) {
        result.success(notice)
    }

}
