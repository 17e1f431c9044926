/*
 * Shared HTTP status codes, header names and values, and MIME types used across the platform
 * clients.
 */
package hik.common.os.platformclient.constant

object HttpConstant {

    // 请求码
    const val HTTP_CODE_200 = 200
    const val HTTP_CODE_401 = 401
    const val HTTP_CODE_302 = 302
    const val HTTP_CODE_504 = 504

    // 请求头
    const val HEADER_KEY_CONTENT_TYPE = "Content-Type"
    const val HEADER_KEY_CONNECTION = "Connection"
    const val HEADER_VALUE_KEEP_ALIVE = "keep-alive"
    const val HEADER_KEY_CONTENT_ENCODE = "Content-Encoding" //压缩格式

    // 返回体格式
    const val MIME_TYPE_JSON = "application/json";
    const val MIME_TYPE_IMG = "image/jpeg"

    /**
     * A custom header name, so it appears only where this code sets or reads it.
     */
    const val HEADER_NO_WRAPPER = "ospc-no-wrapper"
}
