package ezpm.serialmodule

import kotlinx.serialization.KSerializer as b

/**
 * Ignores the type arguments it is given. Two providers are equal when their serializers are
 * equal.
 */
internal class SingleSerializerProvider(
    val serializer: b<*>
) : DataLoader() {

    override fun load(typeArgumentsSerializers: List<b<*>>) = serializer

    override fun equals(other: Any?) =
        other is SingleSerializerProvider &&
                other.serializer == serializer

    override fun hashCode() =
        serializer.hashCode()
}
