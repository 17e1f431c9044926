/*
 * Retrofit converter factory that picks the body format for each service method from its
 * SerializerType annotation, using Simple XML when none is present. The request and response paths
 * make the same choice and pass this factory to each converter, which can then reach the lazily
 * built Persister and ObjectMapper shared by all of them. Gson is declared, but building either
 * converter for it throws NotImplementedError.
 */
package hik.pm.service.network.retrofit.convert

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.simpleframework.xml.core.Persister
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class IsapiConvertFactory : Converter.Factory() {
    /**
     * 序列化和反序列化 xml设备响应 的核心类
     */
    val persister: Persister by lazy { Persister() }

    /**
     * 反序列化 json设备响应 的核心类
     */
    val objectMapper: ObjectMapper by lazy {
        val mapper = ObjectMapper()
        // 反序列化时，忽略多余的字段
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        mapper
    }

    // xml String media type
    val xmlMediaType: MediaType? = "application/xml; charset=UTF-8".toMediaTypeOrNull()
    // json String media type
    val jsonMediaType: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()

    /**
     * 将请求参数转换成RequestBody，未标注序列化类型时按xml处理
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {

        // Request converters see the method's annotations, and only the first SerializerType found
        // counts.
        val serializerType = methodAnnotations.firstOrNull { it is SerializerType } as? SerializerType
        return when (serializerType?.value) {
            SerializerType.Type.SimpleXml, null -> {
                // Generic types such as List<T> are not Class instances, so returning null lets
                // Retrofit ask the next registered factory.
                if (type is Class<*>) {
                    SimpleXmlRequestBodyConverter(this)
                } else {
                    null
                }
            }
            SerializerType.Type.Jackson -> {
                JacksonRequestBodyConverter(this, type)
            }
            SerializerType.Type.Gson -> {
                TODO("${serializerType?.value} 暂未实现")
            }
        }
    }

    /**
     * 将ResponseBody转换成期望值，未标注序列化类型时按xml处理
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {

        // For response bodies Retrofit passes the method annotations here, so one annotation
        // drives both directions.
        val serializerType = annotations.firstOrNull { it is SerializerType } as? SerializerType
        return when (serializerType?.value) {
            SerializerType.Type.SimpleXml, null -> {
                if (type is Class<*>) {
                    SimpleXmlResponseBodyConverter(this, type)
                } else {
                    null
                }
            }
            SerializerType.Type.Jackson -> {
                JacksonResponseBodyConverter(this, type)
            }
            SerializerType.Type.Gson -> {
                TODO("${serializerType?.value} 暂未实现")
            }
        }
    }
}
