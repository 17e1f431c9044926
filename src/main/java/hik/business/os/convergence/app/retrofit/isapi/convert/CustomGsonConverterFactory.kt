/*
 * Retrofit converter factory that serializes every request body as JSON and picks a response
 * converter by the declared type. CustomResponse<X> goes to CustomResponseGsonConverter with X as
 * its data type. Any other type goes to CommonGsonResponseConverter. The factory is obtained only
 * through create, which returns one shared instance holding a default Gson.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class CustomGsonConverterFactory private constructor(
    val gson: Gson
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return CommonGsonRequestConverter<Any>(gson)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return try {
            if (type is ParameterizedType && type.rawType == CustomResponse::class.java) {
                // For CustomResponse<Foo> this takes Foo, the type the envelope's data field is
                // parsed into.
                val dataType = type.actualTypeArguments[0]
                CustomResponseGsonConverter<Any>(gson, dataType)
            } else {
                CommonGsonResponseConverter<Any>(gson, type)
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private var instance: CustomGsonConverterFactory? = null
            get() {
                if (field == null) {
                    // Built on first access and kept in the field afterwards, so later calls reuse
                    // the same instance.
                    field = CustomGsonConverterFactory(Gson())
                }
                return field
            }

        @Synchronized
        fun create(): CustomGsonConverterFactory {
            return instance!!
        }
    }
}
