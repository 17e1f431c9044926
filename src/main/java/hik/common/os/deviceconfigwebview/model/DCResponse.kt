/*
 * Mutable holder for an intercepted page response: status, message, MIME type, body stream,
 * headers, encoding and length, all starting empty or zero.
 */
package hik.common.os.deviceconfigwebview.model

import java.io.InputStream

/**
 * 页面拦截结果
 */
class DCResponse(
    var statusCode: Int = 0,   // response进行事件监听或者拦截需要的状态码
    var mimeType: String = "", // 请求响应类型
    var data: InputStream? = null,  // 资源文件
    var msg: String = "",  // response进行事件监听或者拦截参数，用于Error描述
    var responseHeaders: Map<String, Any>? = null,
    var encoding: String = "utf-8"    // 文件编码
) {
    // 文件大小
    var length: Long = 0

    /**
     * Sets the code and its message in one call so the two stay paired.
     */
    fun setStatusCodeAndReasonPhrase(code: Int, msg: String) {
        this.statusCode = code
        this.msg = msg
    }

}
