/*
 * Legacy helpers that turn a numeric type and code into a display error code, and parse the number
 * back out of such a string. joinPrefixToCode takes the prefix from ErrorEnum and zero-pads the
 * number when isPlaceHolderType says so. getCodeByString skips the leading non-digits.
 */
package hik.common.os.errorcode.management

import android.text.TextUtils
import java.util.Locale

//兼容老版本错误码管理
object ErrorCode {

    private fun getPrefix(@ErrorManager.ErrorType type: Int): String {
        return when (type) {
            // These three types return no prefix even though ErrorEnum defines one for each, so
            // their codes stay bare numbers.
            1, 10, 21 -> ""
            else -> {
                ErrorEnum.getPrefix(type)
            }
        }
    }

    /**
     * @param type 错误类型
     * @param code 原始错误码
     * @return 带前缀的错误码，无前缀时为原始错误码
     *
     */
    @Deprecated(message = "建议使用ErrorEnum.joinPrefixToCode代替")
    @JvmStatic
    fun joinPrefixToCode(@ErrorManager.ErrorType type: Int, code: Int): String {
        val prefix = getPrefix(type)
        if (!TextUtils.isEmpty(prefix)) {
            // For example, type 4 with code 404 gives HTTP000404, while type 2 with code 404 gives
            // EVZ404.
            val validCode = if (isPlaceHolderType(type)) {
                String.format(Locale.ENGLISH, "%06d", code)
            } else {
                code
            }
            return "$prefix${validCode}"
        }
        return code.toString()
    }

    /**
     * 从错误码提取纯数字code
     * 取去掉首尾空白后从第一个数字开始的剩余部分转为数字，无数字或解析失败时返回0
     */
    fun getCodeByString(errorCode: String): Int {
        if (errorCode.isBlank()) {
            return 0
        }
        var startIndex = 0
        errorCode.trim().apply {
            this.forEach { char ->
                if (char.isDigit()) {
                    // This return exits getCodeByString from the inline forEach. Any non-digit
                    // after the first digit, or an overflow, makes toInt throw and yields 0, so
                    // HTTP000404 gives 404 but EVZ12a gives 0.
                    return try {
                        this.substring(startIndex).toInt()
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    startIndex++
                }
            }
        }
        return 0
    }

    internal fun isPlaceHolderType(@ErrorManager.ErrorType type: Int): Boolean {
        return when (type) {
            1,
            2,
            3,
            5,
            17,
            9,
            10,
            19,
            20,
            21,
            22,
            23,
            24 -> {
                false
            }
            else -> true
        }
    }
}
