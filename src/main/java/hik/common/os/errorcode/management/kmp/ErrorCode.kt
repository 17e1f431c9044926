/*
 * Turns a prefixed error code string back into its integer part.
 */
package hik.common.os.errorcode.management.kmp

object ErrorCode {
    /**
     * 通过错误码字符串,生成一个错误码
     * @param errorCode 错误码
     * @return Int 错误码的int值 如果errorCode没有数字信息,则返回0
     */
    fun getCodeByString(errorCode: String): Int {
        if (errorCode.isBlank()) {
            return 0
        }
        for((index, c) in errorCode.trim().withIndex()){
            if (c.isDigit()){
                return try {
                    // Parses from the first digit to the end, so "OSCVG000010" gives 10, while
                    // "HTTP12a" throws on "12a" and gives 0.
                    errorCode.trim().substring(index).toInt()
                } catch (e: Exception) {
                    0  // 转换失败则返回 0
                }
            }
        }
        return 0
    }
}
