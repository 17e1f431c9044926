package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.annotation.NoArg

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The input-channel capability (ISAPI/ContentMgmt/InputProxy/channels/capabilities): whether the
 * device takes a devIndex for its channels' devices; false when the element is absent.
 */
@NoArg
@Keep
@Root(name = "InputProxyChannelList", strict = false)
data class InputProxyChannelListCap(
    @field:Element(name = "isSupportDevIndex", required = false)
    var isSupportDevIndex: Boolean = false
)
