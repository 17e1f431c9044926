package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.annotation.NoArg

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Online state of the input channel with the same id; both stay null when the element is absent.
 */
@NoArg
@Keep
@Root(name = "InputProxyChannelStatus", strict = false)
data class InputProxyChannelStatus(
    @field:Element(name = "id", required = false)
    var id: Int? = null,
    @field:Element(name = "online", required = false)
    var online: Boolean? = null
)
