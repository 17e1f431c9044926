/*
 * Holds a static check, callable from Java, that tells whether a failed HTTP request failed for
 * network reasons.
 */
package hik.common.os.platformclient.util

import java.io.IOException

class Utils {

    companion object {
        /**
         * 判断http请求失败 是否是因为网络原因
         * @param e: 请求失败的异常
         */
        @JvmStatic
        fun isNetWorkException(e: Exception): Boolean {
            // Only IOException and its subclasses count as network failures; any other exception
            // gives false.
            return when (e) {
                is IOException -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
