package hik.pm.service.network.retrofit.convert

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import java.io.ByteArrayOutputStream

/**
 * Writes a request parameter as XML with the factory's Simple persister (UTF-8).
 */
class SimpleXmlRequestBodyConverter(private val factory: IsapiConvertFactory) : Converter<Any, RequestBody> {

    override fun convert(value: Any): RequestBody {
        val out = ByteArrayOutputStream()
        factory.persister.write(value, out, "UTF-8")
        return out.toByteArray().toRequestBody(factory.xmlMediaType)
    }
}
