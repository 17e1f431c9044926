/*
 * DataLoader that returns one fixed serializer whatever the type arguments. Equality and hash
 * depend only on that serializer, so two providers wrapping equal serializers compare equal.
 */
package ezpm.serialmodule

import kotlinx.serialization.KSerializer

internal class SingleSerializerProvider(
    val serializer: KSerializer<*>
) : DataLoader() {

    override fun load(typeArgumentsSerializers: List<KSerializer<*>>) = serializer

    override fun equals(other: Any?) =
        other is SingleSerializerProvider &&
                other.serializer == serializer

    override fun hashCode() =
        serializer.hashCode()
}
