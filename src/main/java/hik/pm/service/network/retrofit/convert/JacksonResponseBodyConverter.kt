package hik.pm.service.network.retrofit.convert

import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

/**
 * Reads a JSON response into the method's full return type (generic types such as lists
 * included) with the factory's object mapper; unknown fields are ignored by its configuration.
 */
class JacksonResponseBodyConverter(
    private val factory: IsapiConvertFactory,
    private val type: Type
) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any {
        val mapper = factory.objectMapper
        return value.use {
            mapper.readValue(it.charStream(), mapper.typeFactory.constructType(type))
        }
    }
}
