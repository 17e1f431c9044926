/*
 * Produces eight-digit numeric strings: nextInt(90000000) yields 0 to 89999999, and adding
 * 10000000 shifts that to 10000000 to 99999999, so no leading zero occurs.
 */
package hik.common.os.otapclient.util

import java.security.SecureRandom

object CommonUtils {
    /**
     * 生成8位随机数字
     */
    fun generateRandomDigits(): String {
        return (SecureRandom().nextInt(90000000) + 10000000).toString()
    }
}
