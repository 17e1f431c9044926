/*
 * Pairs the long-link status flag with the message-push status flag.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class LongLinkInfo(val longLinkStatus: Boolean, val messagePushStatus: Boolean)
