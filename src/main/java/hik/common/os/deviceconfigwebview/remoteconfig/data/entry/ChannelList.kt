/*
 * Parses an InputProxyChannelList XML element into a list of InputProxyChannel entries.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.annotation.NoArg

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true reads the entries as direct children, with no wrapping list element around them.
 */
@NoArg
@Keep
@Root(name = "InputProxyChannelList", strict = false)
data class ChannelList(
    @field:ElementList(entry = "InputProxyChannel",inline = true, required = false)
    var channelList: MutableList<InputProxyChannel>? = null
)
