package ezpm.callbacks

import app.camera.SupplierProvider
import app.xml.serializer.SerialNode
import app.xml.serializer.SerializerParent
import app.xml.serializer.XmlCodecContext
import nl.adaptivity.xmlutil.serialization.XML.XmlCodecConfig
import nl.adaptivity.xmlutil.serialization.XmlSerializationPolicy.DeclaredNameInfo
import nl.adaptivity.xmlutil.serialization.toQName
import nl.adaptivity.xmlutil.serialization.XmlSerialName

class XmlCodecLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // kinds 0, 1 (and kind 1's constructor): Compose material3's own lambdas (ExposedDropdownMenuBox, NavigationItem), merged here by R8; nothing in the program builds them
            else -> {
                // Every kind takes this path, and the slots must hold a context, a node and a
                // config.
                var ctx = first as XmlCodecContext
                val parent = second as SerialNode
                val config = third as XmlCodecConfig
                var retrievedFormat = ctx.format
                val info = ctx.tagInfo
                // Without a declared name, fall back to the cached format or the first element's XmlSerialName.
                if (retrievedFormat.annotatedName == null) {
                    // A cached format with a name takes priority over reading annotations.
                    val cached = info.cachedFormat
                    val descriptor = info.descriptor
                    retrievedFormat = if (cached.annotatedName == null) {
                        // Reads element 0, so the descriptor needs at least one element.
                        val name = descriptor.getElementName(0)
                        val serialName = descriptor.getElementAnnotations(0).firstNotNullOfOrNull { it as? XmlSerialName
                        }
                        val qName = serialName?.let { it.toQName(name, parent.getNamespace())
                        }
                        // The third value is true only when the annotation's namespace equals this
                        // fixed string. Without an `XmlSerialName`, `qName` is null and the
                        // original format is kept.
                        DeclaredNameInfo(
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
