/*
 * Serves static files from a ResourceDir. Each request first passes the digest check unless
 * LocalServerSettings.ignoreDigestAuth is set. Its URI is then resolved to a relative path, opened
 * from the resource directory and returned with a content type picked from the extension. Any
 * failure becomes an empty 404.
 */
package hik.common.os.localserver.core

import org.nanohttpd.util.IHandler
import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import hik.common.os.localserver.LocalServerSettings
import hik.common.os.localserver.dir.ResourceDir
import java.io.File
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status

internal class LocalResourceHandler(
    private val resourceDir: ResourceDir,
    private val digest:(HttpSession) -> Response?,
):IHandler<HttpSession, Response>{

    companion object{
        private const val CACHE_MODE = false

        private val mimeTypeMap = mapOf(
            "html" to "text/html",
            "htm" to "text/html",
            "js" to "text/javascript",
            "css" to "text/css",
            "woff" to "application/x-font-woff",
            "woff2" to "application/x-font-woff2",
            "ttf" to "application/x-font-truetype",
            "otf" to "application/x-font-opentype",
            "eot" to "application/vnd.ms-fontobject",
            "svg" to "image/svg+xml",
            "gif" to "image/gif",
            "jpeg" to "image/jpeg",
            "jpg" to "image/jpeg",
            "png" to "image/png",
            "ico" to "image/x-icon"
        )
    }

    private val cache = HashMap<String, ByteArray>()
    private var module = ""

    override fun handle(session: HttpSession): Response {

        if(!LocalServerSettings.ignoreDigestAuth){
            // A non-null result from digest ends the request with that response; null lets the
            // file be served.
            val response = digest.invoke(session)
            if(response != null){
                return response
            }
        }

        val fileUri = (session as HttpSessionImpl).uri

        val uri = fileUri.removePrefix("/")

        val file = File(uri)

        val lExt = file.extension
        // The extension is read from the raw URI. Unknown or missing extensions, such as a path
        // with no dot, are served as text/html.
        var mimeType = mimeTypeMap[lExt]
        if(mimeType == null){
            mimeType = "text/html"
        }
        val isTextFile = mimeType.startsWith("text")
        val resourcePath = normalizedPath(uri)
            ?: return Response.newFixedLengthResponse(Status.NOT_FOUND, mimeType, "")
        try {

            // Any exception from opening or sizing the resource, such as a missing file, is caught
            // below and answered with an empty 404.
            val inputStream = resourceDir.open(resourcePath)

            val response = Response.newFixedLengthResponse(Status.OK, mimeType, inputStream, inputStream.available().toLong())

            return response
        }catch (e: Exception){
            e.printStackTrace()
            val response = Response.newFixedLengthResponse(Status.NOT_FOUND, mimeType, "")
            return response
        }
    }

    /**
     * Resolves the path without touching the file system. Empty and "." segments are dropped, and
     * ".." removes the previous segment. A ".." with nothing to remove returns null, which the
     * caller answers with 404. For example, a/./b/../c.js gives a/c.js, and ../x gives null.
     */
    private fun normalizedPath(path: String): String? {
        val parts = ArrayList<String>()
        for (part in path.split('/', '\\')) {
            when (part) {
                "", "." -> {}
                ".." -> if (parts.isEmpty()) return null else parts.removeAt(parts.size - 1)
                else -> parts.add(part)
            }
        }
        return parts.joinToString("/")
    }
}
