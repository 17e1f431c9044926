/*
 * Reads a response body as text and parses it into the given type with Gson. Any failure,
 * including the read, becomes an IOException, and the body is closed in every case.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert

import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class CommonGsonResponseConverter<T>(
    val gson: Gson,
    val type: Type
) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        try {
            val json = value.string()
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            throw IOException("Failed to parse JSON", e)
        } finally {
            value.close()
        }
    }
}
