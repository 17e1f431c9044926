/*
 * Formats a double to four decimal places in the default locale, returning 0.0000 if formatting
 * throws.
 */
package hik.common.os.qualitystatics.util

object NumberUtils {

    fun keepFourDecimal(num: Double) : String{
        return try {
            String.format("%.4f", num)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            "0.0000"
        }
    }
}
