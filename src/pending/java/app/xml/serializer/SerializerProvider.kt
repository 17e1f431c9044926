/*
 * Builds, on demand, the XML descriptor for one half of a map entry: the key when mode is 0, the
 * value for any other mode. Both branches follow the same steps. They ask the policy for a name,
 * make a SerializerParent at child index 0 or 1, and pair the matching entry of the parent's
 * element types with that name and the tag's namespace. They then resolve a type descriptor
 * through the policy and look it up in the descriptor cache, passing a SupplierProvider built from
 * the same arguments.
 */
package app.xml.serializer

import app.camera.SupplierProvider
import nl.adaptivity.xmlutil.serialization.XML.XmlCodecConfig
import nl.adaptivity.xmlutil.serialization.OutputKind

class SerializerProvider(
    val codecConfig: XmlCodecConfig,
    val descriptor: SerialNode,
    val parentElement: MapSerializerNode,
    val tagDescriptor: SerialNode,
    val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Only 0 picks the key; 1 and every other value fall through to the value branch.
        when (mode) {
            0 -> {
                // Key naming receives only the descriptor. The value branch also passes
                // inheritsNamespace.
                val targetDescriptor = codecConfig.config.policy.mapKeyName(descriptor)
                val parent =
                    SerializerParent(codecConfig.config, parentElement, 0, targetDescriptor)
                // The element-type index must match the parent index, 0 for the key and 1 for the
                // value, or the descriptor would pair one half's type with the other half's name.
                val tagInfo = parentElement.typeDescriptor.elementTypes.value[0]
                val elementTypeInfo = ElementTypeInfo(
                    tagInfo,
                    targetDescriptor,
                    tagDescriptor.namespace,
                    null
                )
                val current = codecConfig.config.policy.resolveTypeDescriptor(parent, elementTypeInfo)
                return codecConfig.config.descriptorCache.lookup(
                    current,
                    parent,
                    elementTypeInfo,
                    true,
                    SupplierProvider(current, parent, elementTypeInfo, codecConfig, true)
                )
            }

            else -> {
                val targetDescriptor = codecConfig.config.policy.mapValueName(
                    descriptor,
                    parentElement.inheritsNamespace
                )
                // Unlike the key branch, the value parent is given OutputKind.Element explicitly.
                val parent = SerializerParent(
                    codecConfig.config,
                    parentElement,
                    1,
                    targetDescriptor,
                    OutputKind.Element
                )
                val tagInfo = parentElement.typeDescriptor.elementTypes.value[1]
                val elementTypeInfo = ElementTypeInfo(
                    tagInfo,
                    targetDescriptor,
                    tagDescriptor.namespace,
                    null
                )
                val current = codecConfig.config.policy.resolveTypeDescriptor(parent, elementTypeInfo)
                return codecConfig.config.descriptorCache.lookup(
                    current,
                    parent,
                    elementTypeInfo,
                    true,
                    SupplierProvider(current, parent, elementTypeInfo, codecConfig, true)
                )
            }
        }
    }
}
