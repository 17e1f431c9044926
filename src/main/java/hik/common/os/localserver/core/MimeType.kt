package hik.common.os.localserver.core

/**
 * Body format of a local-server request or response; [toString] gives the MIME type that the
 * responses carry.
 */
enum class MimeType(private val mime: String) {
    Json("application/json"),
    Xml("application/xml");

    override fun toString(): String = mime
}
