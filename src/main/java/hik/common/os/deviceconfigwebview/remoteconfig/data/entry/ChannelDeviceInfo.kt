/*
 * Maps a DeviceInfo XML element into serial number, firmware version, status codes, model and
 * firmware release date, using Simple XML.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.annotation.NoArg

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false skips unknown child elements, and required = false on every field lets any of
 * them be absent; Keep keeps the reflectively read fields from being stripped.
 */
@NoArg
@Keep
@Root(name = "DeviceInfo", strict = false)
data class ChannelDeviceInfo (

        @field:Element(name = "serialNumber", required = false)
        var serialNumber: String,

        @field:Element(name = "firmwareVersion", required = false)
        var firmwareVersion: String,

        @field:Element(name = "statusCode", required = false)
        var statusCode: String? = null,

        @field:Element(name = "subStatusCode", required = false)
        var subStatusCode: String? = null,

        @field:Element(name = "model", required = false)
        var model: String? = null,
        @field:Element(name = "firmwareReleasedDate", required = false)
        var firmwareReleasedDate: String? = null

)
