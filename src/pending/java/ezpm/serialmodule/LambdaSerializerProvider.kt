package ezpm.serialmodule

import app.serial.b

/**
 * Calls the lambda on every load and passes the type-argument serializers through to it.
 */
internal class LambdaSerializerProvider(
    val provider: (List<b<*>>) -> b<*>
) : DataLoader() {

    override fun load(typeArgumentsSerializers: List<b<*>>) =
        provider.invoke(typeArgumentsSerializers)
}
