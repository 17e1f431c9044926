package ezpm.callbacks

import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.NavigationItemKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import app.camera.SupplierProvider
import app.xml.serializer.SerialNode
import app.xml.serializer.SerializerParent
import app.xml.serializer.XmlCodecContext
import ezpm.dispatch21.CodecConfig
import ezpm.dispatch21.ConfigFormat
import ezpm.dispatch21.XmlQNames
import nl.adaptivity.xmlutil.serialization.XmlSerialName

class XmlCodecLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val kind: Int
) : () -> Any? {
    /**
     * Kind 1. The flag is passed first here but stored after the three values.
     */
    constructor(
        flag: Boolean,
        first: TextStyle,
        second: TextStyle,
        third: State<*>
    ) : this(first, second, third, flag, 1)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.j(
                    first as MutableState<*>,
                    second as String,
                    third as (Any?) -> Any?,
                    flag
                )
            }

            1 -> {
                return NavigationItemKt.e(
                    flag,
                    first as TextStyle,
                    second as TextStyle,
                    third as State<*>
                )
            }

            else -> {
                // Every kind other than 0 and 1 takes this path, and the slots must hold a
                // context, a node and a config.
                var ctx = first as XmlCodecContext
                val parent = second as SerialNode
                val config = third as CodecConfig
                var retrievedFormat = ctx.format
                val info = ctx.tagInfo
                // Without a declared name, fall back to the cached format or the first element's XmlSerialName.
                if (retrievedFormat.qName == null) {
                    // A cached format with a name takes priority over reading annotations.
                    val cached = info.cachedFormat
                    val descriptor = info.descriptor
                    retrievedFormat = if (cached.qName == null) {
                        // Reads element 0, so the descriptor needs at least one element.
                        val name = descriptor.getElementName(0)
                        val serialName = descriptor.getElementAnnotations(0).firstNotNullOfOrNull { it as? XmlSerialName
                        }
                        val qName = serialName?.let { XmlQNames.toQName(it, name, parent.getNamespace())
                        }
                        // The third value is true only when the annotation's namespace equals this
                        // fixed string. Without an `XmlSerialName`, `qName` is null and the
                        // original format is kept.
                        ConfigFormat(
                            name,
                            qName,
                            serialName?.namespace == "ZXC\u0001VBNBVCXZ"
                        ).let { if (qName != null) it else retrievedFormat }
                    } else cached
                }
                val nctx = SerializerParent(
                    config.getConfig(),
                    ctx,
                    0,
                    retrievedFormat,
                    null,
                    48
                )
                // The children are resolved once and shared by both the factory and the supplier,
                // so the two see the same list.
                val childNodes =
                    config.getConfig().resolver.resolve(nctx, parent)
                return config.getConfig().factory.create(
                    childNodes, nctx,
                    parent, flag,
                        SupplierProvider(childNodes, nctx, parent, config, flag)
                )
            }
        }
    }
}
