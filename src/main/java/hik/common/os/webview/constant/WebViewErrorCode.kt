/*
 * Integer codes for timeout, connection and unknown loading errors.
 */
package hik.common.os.webview.constant

class WebViewErrorCode {
    companion object {
        const val ERROR_TIMEOUT = -8
        const val ERROR_CONNECT = -6

        /**
         * 未知错误
         */
        const val ERROR_UNKNOWN = -1
    }
}
