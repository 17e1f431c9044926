/*
 * Serializes any request value to JSON with the given Gson and wraps it as a request body typed
 * application/json with UTF-8 charset.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import retrofit2.Converter

class CommonGsonRequestConverter<T>(
    val gson: Gson
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody? {
        return RequestBody.create(MEDIA_TYPE, gson.toJson(value))
    }

    companion object {
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
