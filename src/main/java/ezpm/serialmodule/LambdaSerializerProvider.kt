/*
 * DataLoader that builds a serializer on each load by calling the stored provider with the
 * type-argument serializers.
 */
package ezpm.serialmodule

import kotlinx.serialization.KSerializer

internal class LambdaSerializerProvider(
    val provider: (List<KSerializer<*>>) -> KSerializer<*>
) : DataLoader() {

    override fun load(typeArgumentsSerializers: List<KSerializer<*>>) =
        provider.invoke(typeArgumentsSerializers)
}
