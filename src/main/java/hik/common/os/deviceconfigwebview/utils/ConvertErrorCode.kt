/*
 * Reads the leading digits of the trimmed string as the code, e.g. "404 Not Found" gives 404; no
 * leading digit gives -1.
 */
package hik.common.os.deviceconfigwebview.utils

fun String.convertErrorCode(): Int {
    var errorCode = ""
    val msg = trim().trim()
    for (c in msg) {
        if (c.isDigit()) {
            errorCode += c
        } else
            break
    }
    return if (errorCode.isEmpty()) -1 else errorCode.trim().toInt()
}
