package hik.pm.service.network.retrofit.convert

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Reads an XML device response into cls with the factory's Simple persister. Reading is not
 * strict: elements the class does not declare are skipped.
 */
class SimpleXmlResponseBodyConverter(
    private val factory: IsapiConvertFactory,
    private val cls: Class<*>
) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any {
        return value.use {
            factory.persister.read(cls, it.charStream(), false)
                ?: throw IllegalStateException("Could not deserialize body as $cls")
        }
    }
}
