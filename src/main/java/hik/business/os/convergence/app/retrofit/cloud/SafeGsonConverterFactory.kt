/*
 * Converts Retrofit response bodies with Gson and recovers from one kind of parse failure. When
 * the declared type is BaseObjectBean with a list-type argument, the body's "data" field is
 * replaced with an empty JSON array and the body is parsed again. Request bodies go to the
 * standard Gson converter factory, built on the same Gson instance. Every response type goes
 * through SafeGsonResponseBodyConverter.
 */
package hik.business.os.convergence.app.retrofit.cloud

import com.google.gson.Gson
import com.google.gson.JsonParseException
import hik.business.os.convergence.model.bean.BaseObjectBean
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 在 Gson 解析异常时，若返回类型是 BaseObjectBean<List>，将 "data" 字段替换为空数组后重新解析。
 */
class SafeGsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    private val delegate: Converter.Factory = GsonConverterFactory.create(gson)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // Every response type gets this converter. Types that do not qualify for the fallback
        // simply rethrow the original parse error.
        return SafeGsonResponseBodyConverter<Any>(gson, type)
    }

    class SafeGsonResponseBodyConverter<T>(private val gson: Gson, private val type: Type) : Converter<ResponseBody, T> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T? {
            // The body is read into a string once, so the same text can be parsed again after a
            // failure.
            val json = value.string()
            try {
                return gson.fromJson(json, type)
            } catch (jsonParseException: JsonParseException) {
                /**
                 * 判断1：不是 { xxx: ParameterizedType } 类型
                 * 判断2：ParameterizedType 不是 BaseObjectBean 类型
                 */
                if (type !is ParameterizedType || type.rawType != BaseObjectBean::class.java) {
                    throw jsonParseException
                }

                val firstType: Type = type.actualTypeArguments.first()
                /**
                 * 判断3.1：BaseObjectBean<T> 的 T 是 Class<*> 类型，但是 T 不是 List 类型
                 * 判断3.2：BaseObjectBean<T> 的 T 是 ParameterizedType，但是原始类型不是 List 类型
                 */
                if (firstType is Class<*>) {
                    // isAssignableFrom accepts List itself and its supertypes, such as Collection,
                    // Iterable or Object, so BaseObjectBean<Any> also qualifies.
                    if (!firstType.isAssignableFrom(List::class.java)) {
                        throw jsonParseException
                    }
                } else if (firstType !is ParameterizedType || firstType.rawType !is Class<*> || !(firstType.rawType as Class<*>).isAssignableFrom(List::class.java)) {
                    throw jsonParseException
                }
                /**
                 * 将 BaseObjectBean 的 "data" 字段替换为空数组后重新解析
                 */
                val jsonObject = JSONObject(json)
                // Example: {"data":{}} declared as BaseObjectBean<List<Foo>> becomes {"data":[]}
                // and yields an empty list. Other fields stay as they were, and a second parse
                // failure propagates unchanged.
                jsonObject.put("data", JSONArray())
                val jsonConverted = jsonObject.toString()
                return gson.fromJson<T>(jsonConverted, type)
            }
        }
    }
}
