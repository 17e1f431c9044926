/*
 * Converts between the embedded HTTP server's sessions and responses and OkHttp requests and
 * responses, for interceptors that forward local requests to remote servers. Session helpers read
 * the request body up to the Content-Length (1024 bytes when that header is missing or not
 * numeric), choose a media type and rebuild the URL with its query. Response helpers buffer the
 * whole OkHttp body, guess XML or JSON from its first character, map the status code and attach
 * error headers on any non-200 code.
 */
package hik.common.os.localserver.core

import android.net.Uri
import android.text.TextUtils

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.isapiclient.error.ISAPIException
import hik.common.os.localserver.model.HCIsapiResponse
import hik.common.os.localserver.utils.JsonUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

import org.nanohttpd.protocols.http.request.Method
import org.nanohttpd.protocols.http.response.Status
import org.nanohttpd.protocols.http.response.Response as NanoResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Substring match on the URL, e.g. "/a?format=json" gives Json; a URL without it gives Xml.
 */
fun String.requestMimeType(): MimeType = if (contains("format=json")) MimeType.Json else MimeType.Xml

/**
 * Leading whitespace is ignored; an empty body counts as Json.
 */
fun String.responseMimeType(): MimeType = if (trim().startsWith("<")) MimeType.Xml else MimeType.Json

fun Response.asNanoResponse(): NanoResponse {
    // string() reads the whole body into memory and can be called only once, so the text is kept
    // for both the MIME guess and the stream.
    val oldBody = body?.string()
    val mimeType = if (oldBody != null) oldBody.responseMimeType() else MimeType.Json
    val statusCode = code
    // Codes the Status enum does not list fall back to FORBIDDEN.
    val status = Status.lookup(statusCode) ?: Status.FORBIDDEN
    val responseBody = oldBody?.run { ByteArrayInputStream(toByteArray()) }
    val httpResponse = NanoResponse.newChunkedResponse(status, mimeType.toString(), responseBody)
    if (statusCode != 200) {
        // A 403 or 400 whose body carries the loginPasswordError substatus is reported as 401; a
        // missing body uses the raw status code.
        val errorCode = oldBody?.run { resolveNanoErrorCode(statusCode, oldBody) } ?: ErrorEnum.HTTP.joinPrefixToCode(statusCode)
        httpResponse.addErrorHeader(ISAPIException(errorCode, ErrorManager.getInstance().getErrorString(errorCode)))
    }
    return httpResponse
}

private fun resolveNanoErrorCode(responseCode: Int, body: String?): String =
    when {
        (responseCode == 403 || responseCode == 400) && body != null && body.contains("<subStatusCode>loginPasswordError</subStatusCode>") -> ErrorEnum.HTTP.joinPrefixToCode(401)
        else -> ErrorEnum.HTTP.joinPrefixToCode(responseCode)
    }

/**
 * A JSON body is unwrapped to the data field of HCIsapiResponse; if parsing fails or data is null,
 * the response has no body and Json type. Errors use the raw status, without the password check.
 */
fun Response.asHCIsapiResponse(): NanoResponse {
    var oldBody = body?.string()
    if (oldBody != null && oldBody.startsWith("{")) {
        oldBody = try {
            JsonUtils.fromJson(oldBody, HCIsapiResponse::class.java).data
        } catch (e: Exception) {
            null
        }
    }
    val mimeType = if (oldBody != null) oldBody.responseMimeType() else MimeType.Json
    val statusCode = code
    val status = Status.lookup(statusCode) ?: Status.FORBIDDEN
    val responseBody = oldBody?.run { ByteArrayInputStream(toByteArray()) }
    val httpResponse = NanoResponse.newChunkedResponse(status, mimeType.toString(), responseBody)
    if (statusCode != 200) {
        val errorCode = ErrorEnum.HTTP.joinPrefixToCode(statusCode)
        httpResponse.addErrorHeader(ISAPIException(errorCode, ErrorManager.getInstance().getErrorString(errorCode)))
    }
    return httpResponse
}

fun HttpSession.toOkHttpRequestBody(): RequestBody? {
    val session = this as HttpSessionImpl
    // The cast means only HttpSessionImpl sessions are accepted; OkHttp wants no body for GET,
    // while POST and PUT must have one, hence the empty FormBody fallbacks.
    return when (session.method) {
        Method.GET -> null
        Method.POST, Method.PUT -> {
            val body = try {
                val contentLength = session.headers["content-length"]
                var size = 1024
                // Only an all-digit header sets the limit; a value too large for Int throws inside
                // the try, which yields the empty form body.
                if (contentLength != null && contentLength.isNotEmpty() && TextUtils.isDigitsOnly(contentLength)) {
                    size = contentLength.toInt()
                }
                session.inputStream.readBody(size)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            body?.run {
                val contentType = session.headers["content-type"]
                var mediaType: MediaType? = null
                if (contentType != null) {
                    mediaType = contentType.toMediaTypeOrNull()
                }
                // Missing or unparsable Content-Type defaults to UTF-8 XML.
                if (mediaType == null) {
                    mediaType = "application/xml; charset=utf-8".toMediaTypeOrNull()
                }
                RequestBody.create(mediaType, this)
            } ?: FormBody.Builder().build()

        }
        else -> FormBody.Builder().build()
    }
}

/**
 * The query is appended only when non-empty, e.g. "/ISAPI/x" and "a=1" give "/ISAPI/x?a=1".
 */
fun HttpSession.getUrlWithParams() = (this as HttpSessionImpl).queryParameterString.let { query ->
    if (query.isNullOrEmpty()) {
        uri
    } else {
        "$uri?$queryParameterString"
    }
}

fun NanoResponse.addErrorHeader(e: Exception): NanoResponse {
    // Exceptions other than ISAPIException all get the same fixed code.
    val errorCode = if (e is ISAPIException) e.errorCode else "OSCVG000007"
    // The description is percent-encoded so non-ASCII text can travel in a header value; an empty
    // or missing one adds no osls_errorstring header.
    val errorDes = ErrorManager.getInstance().getErrorString(errorCode)?.run {
        if (isNotEmpty()) Uri.encode(this) else null
    }
    return apply {
        addHeader("osls_errorcode", errorCode)
        if (!errorDes.isNullOrEmpty()) {
            addHeader("osls_errorstring", errorDes)
        }
    }
}

/**
 * Same size rule as toOkHttpRequestBody but for any method; returns the raw text, or null when
 * reading fails.
 */
fun HttpSession.getFormBodyData() = try {
    val contentLength = (this as HttpSessionImpl).headers["content-length"]
    var size = 1024
    if (contentLength != null && contentLength.isNotEmpty() && TextUtils.isDigitsOnly(contentLength)) {
        size = contentLength.toInt()
    }
    inputStream.readBody(size)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * Reads until size bytes or end of stream, in chunks of at most 8192: size 20000 reads 8192, 8192,
 * then 3616. The bytes are decoded with the platform default charset.
 */
private fun InputStream.readBody(size: Int): String {
    val chunk = minOf(size, 8192)
    val out = ByteArrayOutputStream(chunk)
    val buffer = ByteArray(chunk)
    var read = 0
    while (read < size) {
        val l = read(buffer, 0, minOf(buffer.size, size - read))
        if (l == -1) {
            break
        }
        out.write(buffer, 0, l)
        read += l
    }
    return String(out.toByteArray())
}
