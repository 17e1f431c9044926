package ezpm.serialmodule

import kotlinx.serialization.KSerializer as b

/**
 * Calls the lambda on every load and passes the type-argument serializers through to it.
 */
internal class LambdaSerializerProvider(
    val provider: (List<b<*>>) -> b<*>
) : DataLoader() {

    override fun load(typeArgumentsSerializers: List<b<*>>) =
        provider.invoke(typeArgumentsSerializers)
}
