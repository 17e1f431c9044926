/*
 * Base Stage that holds the channel to the next stage; every kind stores the channel the same way
 * in setChannel.
 */
package ezpm.pipeline

abstract class AbstractStep(private val kind: Int) : Stage {
    private lateinit var next: Channel

    override fun setChannel(channel: Channel) {
        when (kind) {
            0 -> { next = channel }
            else -> { next = channel }
        }
    }

    override fun getChannel(): Channel {
        // Until setChannel has run, getChannel throws UninitializedPropertyAccessException.
        if (!::next.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property channel has not been initialized")
        }
        return next
    }

    override fun release() {
        // no-op
    }

    /**
     * This reads the lateinit field directly, so it also throws
     * UninitializedPropertyAccessException before setChannel.
     */
    open fun getNext(): Channel = next
}
