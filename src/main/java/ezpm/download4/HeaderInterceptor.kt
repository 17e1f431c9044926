/*
 * Before each request proceeds, adds headers taken from a JSON object string held in
 * SingleDownloadService.callback?.lock. If that string is null or empty, the request is sent
 * unchanged.
 */
package ezpm.download4

import android.text.TextUtils

import hik.business.os.convergence.app.update.app.SingleDownloadService

import org.json.JSONObject

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        (SingleDownloadService.callback?.lock as String?)?.let {
            if (!TextUtils.isEmpty(it)) {
                requestBuilder.removeHeader("Content-Type")
                // A string that is not valid JSON makes the JSONObject constructor throw inside
                // the interceptor.
                val jsonObject = JSONObject(it)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject[key]
                    // For {"a":1,"b":true}, header a becomes "1" and header b becomes an empty
                    // string.
                    val valueString = when (value) {
                        is Int -> value.toString()
                        is String -> value
                        else -> ""
                    }
                    requestBuilder.header(key, valueString)
                }
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
