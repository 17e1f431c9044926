/*
 * Holds text-input and time-formatting helpers used by UI code. checkInputMaxSize works with
 * getActualBytes and containsInvalidChar to trim what the user just typed into an EditText, either
 * when it is over a byte or length limit or when it holds a rejected character. The month,
 * duration and clock-time helpers are independent of each other and keep no state beyond the fixed
 * DEFAULT_MONTH table.
 */
package hik.common.os.axalarmmodule.common.utils

import android.text.TextUtils
import android.widget.EditText
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object StringUtil {

    /**
     * Fallback full English names, indexed by month number minus one, used only when parsing the
     * two-digit month fails.
     */
    private val DEFAULT_MONTH = arrayOf(
            "January","February","March","April","May",
            "June","July","August","September","October",
            "November","December"
    )

    /**
     * Returns true for 0x0, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD, so a UTF-16 surrogate half
     * such as either unit of an emoji pair returns false.
     */
    private fun isEmojiCharacter(codePoint: Char): Boolean {
        return codePoint.toInt() == 0x0 || codePoint.toInt() == 0x9 || codePoint.toInt() == 0xA || codePoint.toInt() == 0xD || codePoint.toInt() >= 0x20 && codePoint.toInt() <= 0xD7FF || codePoint.toInt() >= 0xE000 && codePoint.toInt() <= 0xFFFD || codePoint.toInt() >= 0x10000 && codePoint.toInt() <= 0x10FFFF
    }

    fun checkInputMaxSize(editText: EditText?, text: String, maxSize: Int, checkLength: Boolean = false) {
        // With checkLength the limit counts chars; otherwise it counts UTF-8 bytes, so "abé"
        // counts as 4.
        val actualBytes = if (checkLength) text.length else getActualBytes(text)
        if (actualBytes > maxSize) {
            // Only the last char is dropped, on the assumption that the last keystroke pushed the
            // text over the limit; with maxSize 4 and "abcé" (5 bytes) the field becomes "abc".
            editText?.setText(text.substring(0, text.length - 1))
            // Replacing the text resets the cursor, so it is moved back to the end.
            editText?.setSelection(editText.text.toString().length)
        } else {
            if(text.isNotEmpty()) {
                // Only the first rejected char is removed in each call.
                val emojiIndex = containsInvalidChar(text)
                if (emojiIndex >= 0) {
                    var newName = text.substring(0, emojiIndex)
                    if (emojiIndex + 1 < text.length) {
                        newName += text.substring(emojiIndex + 1, text.length)
                    }
                    editText?.setText(newName)
                    editText?.setSelection(editText.text.toString().length)
                }
            }
        }
    }

    fun containsEmoInvalidChar(source: String): Int {
        for (i in source.indices) {
            val codePoint = source[i]
            if (!isEmojiCharacter(codePoint)) {
                return i
            }
        }
        return -1
    }

    /**
     * Same scan as containsEmoInvalidChar, but '{', '}' and '\\' are also rejected; returns the
     * first bad index or -1.
     */
    fun containsInvalidChar(source: String): Int {
        for (i in source.indices) {
            val codePoint = source[i]
            if (!isEmojiCharacter(codePoint) || codePoint == '{' || codePoint =='}' || codePoint =='\\') {
                return i
            }
        }
        return -1
    }

    fun getActualBytes(name: String?): Int {
        if (name == null || name.isEmpty()) {
            return 0
        }

        var count = 0
        try {
            val charset = Charset.forName("UTF-8")
            // Counts encoded bytes, so an ASCII letter counts as 1 and "中" counts as 3.
            count = name.toByteArray(charset).size
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return count
    }

    /**
     * 根据数字获取月份名
     * @param number 1-12
     * @return 返回月份简写，如Jan
     */
    fun getMonthString(number: Int): String? {
        if (number in 1..12) {
            val mS = StringBuilder()
            // Pads to two digits to match the "MM" pattern, so 3 becomes "03" and is formatted as
            // "Mar" in an English locale.
            if (number < 10) {
                mS.append("0")
            }
            mS.append(number)
            val inputDateFormat = SimpleDateFormat("MM", Locale.getDefault())
            val outputDateFormat = SimpleDateFormat("MMM", Locale.getDefault())

            try {
                val date = inputDateFormat.parse(mS.toString())

                return date?.let {
                    outputDateFormat.format(it)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                // This fallback gives the full English name regardless of locale, not the short
                // form.
                return DEFAULT_MONTH[number-1]
            }

        } else {
            // Numbers outside 1..12 return null instead of throwing.
            return null
        }
    }

    /**
     * 换算时间
     * @param value 总时间(秒)
     * @return 0s或者xhxminxs
     */
    fun getTimeFormat(value: Int): String {
        if (value == 0) {
            return "0s"
        }
        // Splits seconds into parts, e.g. 3725 gives h=1, m=2, s=5 and "1h2min5s"; zero parts are
        // left out, so 3600 gives "1h".
        val h = value / 3600
        val m = (value - 3600 * h) / 60
        val s = value - 3600 * h - 60 * m
        val builder = StringBuilder()
        if (h != 0) {
            builder.append(h).append("h")
        }
        if (m != 0) {
            builder.append(m).append("min")
        }

        if (s != 0) {
            builder.append(s).append("s")
        }
        return builder.toString()
    }

    public fun getTimeInfoCalendar(time : String) : Calendar{
        // 获取当前时间
        val timeCalendar = Calendar.getInstance()
        if (!TextUtils.isEmpty(time)) {
            // Expects "HH:mm"; toInt throws NumberFormatException on non-numeric parts.
            val times = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Any other number of parts, such as "8:30:15", leaves the calendar at the current
            // time. Date and seconds always stay as now.
            if (times.size == 2) {
                timeCalendar.set(Calendar.HOUR_OF_DAY, times[0].toInt())
                timeCalendar.set(Calendar.MINUTE, times[1].toInt())
            }
        }

        return timeCalendar
    }
}
