/*
 * Serves files from the app's assets to the local web server, resolving each request path under a
 * fixed asset folder and choosing the content type from the file extension. A request for the
 * folder itself is answered with its index.html, and any failure to open the asset becomes an
 * empty 404 response.
 */
package hik.common.os.webview.localweb

import android.content.Context
import hik.common.os.webview.utils.WLog
import java.io.File
import org.nanohttpd.protocols.http.IHTTPSession
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status
import org.nanohttpd.util.IHandler

/**
 * @类描述：本地资源请求处理器，通过path配置
 */
class LocalResourceHandler(private val context: Context, private val path: String) :
    IHandler<IHTTPSession, Response> {

    /**
     * Builds the asset name from the configured path and request URI. With path "web", "/web/"
     * maps to "web/index.html" and "/app.js" maps to "web/app.js".
     */
    override fun handle(session: IHTTPSession): Response {
        WLog.d("LocalResourceHandler = [${session.uri}]")
        // "/index.html"
        val fileName = if (session.uri == "/${path}/") {
            "$path/index.html"
        } else {
            "$path${session.uri}"
        }

        // ".css"
        val extension = File(fileName).extension

        // The lookup is by exact, case-sensitive extension, so "PNG", an unlisted extension or no
        // extension at all falls back to text/html.
        val mimeType = mimeTypeMap[extension] ?: "text/html"

        val isAscii = mimeType.contains("text")

        return try {
            WLog.d("isAscii  = $isAscii")
            context.assets.open(fileName).run {
                // The response length is taken from available() on the freshly opened asset
                // stream, and the stream itself is handed to the response to be sent.
                Response.newFixedLengthResponse(Status.OK, mimeType, this, this.available().toLong())
            }
        } catch (e: Exception) {
            WLog.e(e)
            // Any exception, such as a missing asset, gives an empty 404 body that still carries
            // the guessed MIME type.
            Response.newFixedLengthResponse(Status.NOT_FOUND, mimeType, "")
        }
    }

    private val cache = HashMap<String, ByteArray>()

    companion object {
        private const val CACHE_MODE = false

        private val mimeTypeMap = mapOf(
            "html" to "text/html",
            "htm" to "text/html",
            "js" to "application/javascript",
            "css" to "text/css",
            // 字体文件
            "woff" to "application/x-font-woff",
            "woff2" to "application/x-font-woff2",
            "ttf" to "application/x-font-truetype",
            "otf" to "application/x-font-opentype",
            "eot" to "application/vnd.ms-fontobject",
            "svg" to "image/svg+xml",
            // 图片文件
            "gif" to "image/gif",
            "jpeg" to "image/jpeg",
            "jpg" to "image/jpeg",
            "png" to "image/png",
            "ico" to "image/x-icon",
        )
    }

}
