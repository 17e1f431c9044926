/*
 * Converts between NanoHTTPD and OkHttp types for request forwarding. A session supplies the path
 * with its query string and, for POST and PUT, a text body. The upstream OkHttp reply is then
 * turned back into a chunked NanoHTTPD response.
 */
package hik.common.os.webview.localweb

import okhttp3.MediaType
import okhttp3.RequestBody
import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.protocols.http.request.Method
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.DataInputStream

/**
 * Passes the upstream body through as JSON, whatever its real type. Codes outside 100..599 and
 * codes 299..400 become 403, so 302 becomes 403 while 200 and 404 are kept. Codes that Status does
 * not know also fall back to FORBIDDEN.
 */
fun okhttp3.Response.asNanoResponse() : Response {
    val code = this.code
    return Response.newChunkedResponse(Status.lookup(
        if (code > 599 || code < 100) 403 else if (code in 299..400) 403 else code
    ) ?: Status.FORBIDDEN,"application/json",this.body?.byteStream())
}

/**
 * 获取request中，原始请求地址和参数
 */
fun IHTTPSession.getUrlWithParams(): String {
    // "/api/x" with query "a=1" gives "/api/x?a=1", and an empty query gives just "/api/x".
    return if (this.queryParameterString.isNullOrEmpty()) this.uri else this.uri + "?" + this.queryParameterString
}

/**
 * 转化okhttp的RequestBody
 */
fun IHTTPSession.toOkHttpRequestBody(): RequestBody? {
    if (this.method == Method.POST || this.method == Method.PUT) {
        val bodyString = try {
            // When a numeric content-length is present, exactly that many bytes are read. A
            // shorter stream makes readFully throw, and the body becomes null.
            val length = this.headers["content-length"]?.trim()?.toIntOrNull()
            if (length != null) {
                val buf = ByteArray(length)
                DataInputStream(this.inputStream).readFully(buf)
                // The body is always decoded as UTF-8 text and re-encoded by RequestBody.create.
                String(buf, Charsets.UTF_8)
            } else this.inputStream.bufferedReader().readText()
        }catch (e:Exception){
            null
        }
        if (bodyString != null) {
            val contentTypeKey = "content-type"
            val contentType = this.headers[contentTypeKey]?.let { it.toMediaTypeOrNull() }
            return RequestBody.create(
                contentType ?: "application/xml; charset=utf-8".toMediaTypeOrNull(),bodyString)
        }
    }
    // Methods other than POST and PUT, and any failed body read, yield no body.
    return null
}
