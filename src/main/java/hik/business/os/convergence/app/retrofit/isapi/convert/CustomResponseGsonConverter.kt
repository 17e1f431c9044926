/*
 * Parses a body as an envelope with code, msg and data, then unwraps it into CustomResponse. The
 * data field is typed by targetType through a hand-built ParameterizedType. A code other than
 * "200" becomes OblatixException, and a syntax error becomes IOException.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import hik.pm.business.hppfoundation.error.OblatixException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class CustomResponseGsonConverter<T : Any>(
    private val gson: Gson,
    private val targetType: Type
) : Converter<ResponseBody, CustomResponse<T>> {
    private fun getCResponseType(dataType: Type): Type {
        // Gson uses this type to parse data as targetType; for Foo it describes CResponse<Foo>.
        return CResponseType(dataType)
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): CustomResponse<T>? {
        val json = value.string()
        val response: CResponse<T>
        try {
            val cResponseType: Type = getCResponseType(targetType)
            response = gson.fromJson<CResponse<T>>(json, cResponseType)
        } catch (e: JsonSyntaxException) {
            // 解析异常，抛出 IOException
            throw IOException("Failed to parse response", e)
        }
        // Success is only the exact string "200". Any other code throws OblatixException with the
        // server's code and msg.
        if ("200" != response.code) {
            // 返回的 code 不是 200，表示接口调用失败
            val errorCode: String = response.code
            val errorMsg = response.msg
            throw OblatixException(errorCode, errorMsg)
        }
        // On success the full body text is kept as oriString next to the unwrapped data, which
        // must be present.
        return CustomResponse<T>(json, response.data!!)
    }

    @Keep
    inner class CResponse<T> {
        lateinit var code: String

        var data: T? = null

        lateinit var msg: String
    }

    inner class CResponseType(private val dataType: Type) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(dataType)
        }

        override fun getOwnerType(): Type? {
            // Reported as the owner type because CResponse is an inner class of this converter.
            return CustomResponseGsonConverter::class.java
        }

        override fun getRawType(): Type {
            return CResponse::class.java
        }
    }
}
