/*
 * Simple XML mapping of a sourceInputPortDescriptor element that keeps only its optional model
 * text, ignores other children, and leaves model null when absent.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import androidx.annotation.Keep

import hik.common.os.deviceconfigwebview.annotation.NoArg

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@NoArg
@Root(name = "sourceInputPortDescriptor", strict = false)
@Keep
data class SourceInputPortDescriptor(
    @field:Element(name = "model", required = false)
    var model: String?
)
