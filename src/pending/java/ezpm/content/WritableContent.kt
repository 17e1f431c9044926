package ezpm.content

import ezpm.channel5.ChannelState

/**
 * A [Payload] that writes its contents to a [ChannelState].
 */
abstract class WritableContent : Payload() {
    /**
     * Write the contents of this payload to a [ChannelState].
     */
    abstract suspend fun writeTo(
        channel: ChannelState
    )
}
