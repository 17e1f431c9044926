/*
 * Simple XML mapping for a channel status list: each InputProxyChannelStatus element sits directly
 * under the root with no wrapper, unknown elements are ignored, and an absent list stays null.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.annotation.NoArg

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@NoArg
@Root(name = "InputProxyChannelStatusList", strict = false)
@Keep
data class InputProxyChannelStatusList(
    @field:ElementList(entry = "InputProxyChannelStatus", inline = true, required = false)
    var channelStatusList: List<InputProxyChannelStatus>? = null
)
