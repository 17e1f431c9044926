/*
 * Wraps a channel overflow choice; DEFAULT uses SUSPEND.
 */
package app.websocket

import io.ktor.websocket.ChannelOverflow

public class OverflowPolicy(onOverflow: ChannelOverflow) {
    public companion object {
        public val DEFAULT: OverflowPolicy = OverflowPolicy(ChannelOverflow.SUSPEND)
    }
}
