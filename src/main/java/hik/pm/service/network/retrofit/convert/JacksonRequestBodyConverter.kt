package hik.pm.service.network.retrofit.convert

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import java.lang.reflect.Type

/**
 * Writes a request parameter as JSON with the factory's object mapper, for the parameter's
 * declared type.
 */
class JacksonRequestBodyConverter(
    private val factory: IsapiConvertFactory,
    private val type: Type
) : Converter<Any, RequestBody> {

    override fun convert(value: Any): RequestBody {
        val mapper = factory.objectMapper
        val bytes = mapper.writerFor(mapper.typeFactory.constructType(type)).writeValueAsBytes(value)
        return bytes.toRequestBody(factory.jsonMediaType)
    }
}
