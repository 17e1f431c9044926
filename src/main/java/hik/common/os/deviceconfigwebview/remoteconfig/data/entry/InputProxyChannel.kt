package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.annotation.NoArg

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One proxied input channel of the device. online is not part of the element: it is filled in
 * from the matching InputProxyChannelStatus (same id) after both lists are read.
 */
@NoArg
@Keep
@Root(name = "InputProxyChannel", strict = false)
data class InputProxyChannel(
    @field:Element(name = "id", required = false)
    var id: Int = -1,
    @field:Element(name = "name", required = false)
    var name: String? = null,
    @field:Element(name = "devIndex", required = false)
    var devIndex: String? = null,
    @field:Element(name = "sourceInputPortDescriptor", required = false)
    var sourceInputPortDescriptor: SourceInputPortDescriptor? = null
) {
    var online: Boolean = false
}
