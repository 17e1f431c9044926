/*
 * Gathers independent helpers for trimming EditText input, checking XML characters and IPv4 text,
 * SHA-256 hex hashing, JSON conversion, and building display text for months, durations, clock
 * times, weekday names and temperature thresholds. The one piece of shared state is gson. getGson
 * builds it on first use under a lock on the class, and fromJsonClass, fromJsonType and toJson3
 * then reuse it; DeviceHelper stores and reads its device list through these. Several helpers turn
 * null or empty input into a fallback value, such as 0, -1, null, an empty string or the current
 * time.
 */
package app.util4

import android.content.Context
import android.text.TextUtils
import android.widget.EditText

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity

import hik.common.os.axalarmmodule.common.utils.StringUtil

import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CommonUtils2 {


    /**
     * fallback month names used when the month cannot be formatted
     */
    @JvmField
    val monthNames: Array<String?> = arrayOf(
        "January", "February", "March",
        "April", "May", "June", "July",
        "August", "September", "October", "November", "December"
    )

    /**
     * When the count from StringUtil.getActualBytes exceeds limitLength, exactly one trailing char
     * of str is dropped per call. Otherwise, if StringUtil.containsInvalidChar reports an index of
     * 0 or more, the single char at that index is cut out. Either rewrite moves the cursor to the
     * end of the new text, and text that needs neither step is left untouched.
     */
    @JvmStatic
    fun limitTextLength(editText: EditText?, `str`: String, limitLength: Int) {
        if (StringUtil.getActualBytes(`str`) > limitLength) {
            val shortened: String = str.substring(0, str.length - 1)
            editText?.setText(shortened)
            editText?.setSelection(editText.text.toString().length)
        } else if (`str`.isNotEmpty()) {
            val length: Int = str.length
            val index: Int = StringUtil.containsInvalidChar(`str`)
            if (index >= 0) {
                val `substring1`: String = `str`.substring(0, index)
                var `substring2` = ""
                // There is a tail to keep only when the removed char is not the last one. For
                // example, "ab#c" with index 2 gives "ab" + "c" = "abc", while "ab#" gives "ab".
                if (index + 1 < length) {
                    `substring2` = `str`.substring(index + 1, length)
                }
                val `result`: String = `substring1` + `substring2`
                editText?.setText(`result`)
                editText?.setSelection(editText.text.toString().length)
            }
        }
    }

    @JvmStatic
    fun containsIllegalXmlChar(str: String): Boolean {
        val len = str.length
        for (i in 0 until len) {
            val c = str[i]
            val cp = str.codePointAt(i)

            val ok =
                c == '\u0000' || // 允许空字符
                        c == '\t' || c == '\n' || c == '\r' || // 允许 tab / 换行
                        (c.code in 0x20..0xD7FF) || //at 0x20 to 0xD7FF BMP internal
                        (c.code in 0xE000..0xFFFD) || //at 0xE000 to 0xFFFD
                        (cp in 0x10000..0x10FFFF) || //0x10000 to 0x10FFFF
                        (Character.isLowSurrogate(c) && i > 0 && Character.isHighSurrogate(str[i - 1]))
            if (!ok) return true
        }
        return false
    }

    /**
     * Null or empty input is returned unchanged. Any other input is hashed from its UTF-8 bytes,
     * since Kotlin's toByteArray defaults to UTF-8, and the result is 64 uppercase hex characters,
     * two per digest byte.
     */
    @JvmStatic
    fun sha256Hex(input: String?): String?{
        if (TextUtils.isEmpty(input)) return input
        val sha256: String? = ""
        try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
            val digest: ByteArray? = messageDigest.digest(input!!.toByteArray())
            var signStr = ""
            if (digest != null) {
                val buf: StringBuffer = StringBuffer(digest.size * 2)
                for (i in digest.indices) {
                    // toInt sign-extends negative bytes, so the mask keeps only the nibble. For
                    // example, byte -1 becomes 0xFFFFFFFF; shr 4 and 0x0f gives 15, which is 'F',
                    // and the low nibble also gives 'F', so the output is "FF".
                    buf.append("0123456789ABCDEF".get(digest[i].toInt().shr( 4) and 0x0f))
                    buf.append("0123456789ABCDEF".get(digest[i].toInt() and 0x0f))
                }
                signStr = buf.toString()
            }
            return signStr
        } catch (e: NoSuchAlgorithmException) {
            // A missing algorithm is not rethrown; control falls through to return sha256.
            AppLogger.isLogEnabled()
        }
        return sha256
    }

    /**
     * Parsing goes through the one shared Gson, and a null jsonStr yields null.
     */
    @JvmStatic
    fun <T : Any> fromJsonClass(jsonStr: String?, clazz: Class<T>?): T? {
        val gson = getGson()
        val t: T? = gson.fromJson(jsonStr, clazz)
        return t
    }

    @JvmStatic
    fun formatTwoDigits(minute: Int?): String {
        // Single digits get a leading zero, so 5 gives "05" and 12 gives "12"; a null argument
        // fails at the !!.
        return if (minute!! < 10) {
            "0$minute"
        } else {
            minute.toString()
        }
    }


    /**
     * Null until getGson first runs, so reading it directly can see null; use getGson instead.
     */
    @JvmField
    var gson: Gson? = null

    /**
     * T is not checked against type at runtime, so the caller's cast decides the result's type, as
     * DeviceHelper does with its list type tokens.
     */
    @JvmStatic
    fun <T> fromJsonType(jsonStr: String?, type: Type?): T {
        val gson = getGson()
        val t: T = gson.fromJson(jsonStr, type)
        return t
    }

    /**
     * Counts UTF-8 bytes, not chars. For example, "aé" is 2 chars but 3 bytes. Null or empty input
     * gives 0.
     */
    @JvmStatic
    fun utf8ByteLength(`str`: String?): Int {
        if (TextUtils.isEmpty(`str`)) {
            return 0
        }
        var length: Int = 0
        try {
            length = `str`!!.toByteArray(charset("UTF-8")).size
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            length = 0
        }
        return length
    }

    /**
     * Gives the same count as utf8ByteLength, but takes a non-null String and resolves the charset
     * through Charset.forName.
     */
    @JvmStatic
    fun utf8ByteLengthChecked(`str`: String): Int {
        if (TextUtils.isEmpty(`str`)) {
            return 0
        }
        var length: Int
        try {
            val charset = Charset.forName("UTF-8")
            length = `str`.toByteArray(charset).size
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            length = 0
        }
        return length
    }

    @JvmStatic
    fun getGson(): Gson {
        synchronized(CommonUtils2::class.java) {
            if (gson == null) {
                gson = GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
            }
        }
        return gson!!
    }
    /**
     * Serializes with the shared Gson, and a null obj gives the text "null".
     */
    @JvmStatic
    fun toJson3(obj: Any?): String {
        val gson = getGson()
        val json = gson.toJson(obj)
        return json
    }

    /**
     * get a month short name
     */
    @JvmStatic
    fun getMonthName(month: Int): String? {
        // For example, month 3 is padded to "03", parsed with pattern MM and formatted as MMM in
        // the default locale, such as "Mar" in English.
        if (month < 0 || month > 12) {
            return null
        }
        val numeric: StringBuilder = StringBuilder()
        if (month < 10) {
            numeric.append("0")
        }
        numeric.append(month)
        val inputFormat: SimpleDateFormat = SimpleDateFormat(
            "MM", Locale.getDefault()
        )
        val outputFormat: SimpleDateFormat = SimpleDateFormat(
            "MMM", Locale.getDefault()
        )
        var date: Date? = null
        try {
            date = inputFormat.parse(numeric.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
            // Reached only when parsing fails; monthNames is indexed from 1 = January.
            return monthNames[month - 1]
        }
        return outputFormat.format(date)
    }


    /**
     * Both thresholds null gives the not_enable string. Low 10 and high 30 gives "> 10℃ & < 30℃",
     * while low 30 and high 10 gives "> 30℃ / < 10℃". Only low gives "> 10℃" and only high gives
     * "< 30℃". Equal values, such as 20 and 20, match neither ordered branch and fall to the
     * low-only branch, giving "> 20℃".
     */
    @JvmStatic
    fun formatTemperatureRange(
        activity: DefendZoneSettingListActivity, activeHigh: Int?,
        activeLow: Int?
    ): String? {
        var stringBuilder: StringBuilder? = null
        if (activeHigh == null && activeLow == null) {
            return activity.getString(R.string.not_enable)
        } else if (activeHigh != null && activeLow != null && activeHigh > activeLow) {
            stringBuilder = StringBuilder()
            stringBuilder.append("> ")
                .append(activeLow)
                .append("℃ & < ")
                .append(activeHigh)
                .append("℃")
            return stringBuilder.toString()
        } else if (activeHigh != null && activeLow != null && activeHigh < activeLow) {
            stringBuilder = StringBuilder()
            stringBuilder.append("> ")
                .append(activeLow)
                .append("℃ / < ")
                .append(activeHigh)
                .append("℃")
            return stringBuilder.toString()
        } else if (activeLow != null) {
            stringBuilder = StringBuilder()
            stringBuilder.append("> ")
                .append(activeLow)
                .append("℃")
            return stringBuilder.toString()
        } else {
            stringBuilder = StringBuilder()
            stringBuilder.append("< ")
                .append(activeHigh)
                .append("℃")
            return stringBuilder.toString()
        }
    }


    /**
     * get tips text of temperature alarm
     */
    @JvmStatic
    fun formatTemperatureAlarmTip(activity: BaseActivity,
        activeHigh: Int?, activeLow: Int?
    ): String {
        val stringBuilder = StringBuilder()
        // With both values set, the above tip (filled with activeLow) and the below tip (filled
        // with activeHigh) go on two lines. Unlike formatTemperatureRange, their relative order
        // does not change the output.
        if (activeHigh == null && activeLow == null) {
            stringBuilder.append(activity.getString(R.string.ax2_temperature_alarm_disabled_tip))
        } else if (activeHigh != null && activeLow != null) {
            stringBuilder
                .append(
                    activity.getString(R.string.ax2_temperature_alarm_above_tip,
                        activeLow.toString()))
                .append("\n")
                .append(activity.getString(R.string.ax2_temperature_alarm_below_tip, activeHigh.toString()))
        } else if (activeLow != null) {
            stringBuilder.append(
                activity.getString(R.string.ax2_temperature_alarm_above_tip, activeLow.toString())
            )
        } else {
            // Reached only when activeHigh alone is set.
            stringBuilder.append(
                activity.getString(R.string.ax2_temperature_alarm_below_tip, activeHigh.toString())
            )
        }
        return stringBuilder.toString()
    }

    /**
     * format a duration in seconds as hours, minutes and seconds, e.g. "1h5min3s"
     */
    @JvmStatic
    fun formatDuration(duration: Int): String {
        // Zero parts are left out, so without this check 0 would give an empty string. For
        // example, 3600 gives "1h" and 61 gives "1min1s".
        if (duration == 0) {
            return "0s"
        }
        val hour = duration / 3600
        val minutes = (duration - hour * 3600) / 60
        val seconds =
            (duration - (hour * 3600).toLong() - (minutes * 60).toLong()).toInt()
        val result = StringBuilder()
        if (hour != 0) {
            result.append(hour).append("h")
        }
        if (minutes != 0) {
            result.append(minutes).append("min")
        }
        if (seconds != 0) {
            result.append(seconds).append("s")
        }
        return result.toString()
    }

    @JvmStatic
    fun formatDurationOrEmpty(it: Int?): String {
        // Only null maps to the empty string; 0 still goes through formatDuration and gives "0s".
        return if (it == null) {
            ""
        } else {
            CommonUtils2.formatDuration(it)
        }
    }
    /**
     * Input needs exactly two colon-separated parts. For example, "08:30" sets hour 8 and minute
     * 30. Non-numeric parts make Integer.valueOf throw NumberFormatException rather than fall
     * back.
     */
    @JvmStatic
    fun parseTime(`str`: String?): HourMinute {
        val time = HourMinute()
        if (!TextUtils.isEmpty(`str`)) {
            // Trailing empty pieces are dropped, so "08:" has one part and uses the current-time
            // fallback.
            val split = `str`!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size == 2) {
                time.hour = Integer.valueOf(split[0])
                time.minute = Integer.valueOf(split[1])
                return time
            }
        }
        // falls back to the current time
        val instance: Calendar = Calendar.getInstance()
        // HOUR_OF_DAY is 0-23, matching a 24-hour "H:M" input.
        time.hour = instance[Calendar.HOUR_OF_DAY]
        time.minute = instance[Calendar.MINUTE]
        return time
    }

    @JvmStatic
    fun translateDayName(context: Context, day: String): String? {
        // Names are matched exactly and case-sensitively, and any unmatched text is returned as
        // given.
        var dayName = ""
        when (day) {
            "Saturday" -> dayName = context.resources.getString(R.string.saturday_short)
            "Monday" -> dayName = context.resources.getString(R.string.monday_short)
            "Sunday" -> dayName = context.resources.getString(R.string.sunday)
            "Wednesday" -> dayName = context.resources.getString(R.string.wednesday)
            "Tuesday" -> dayName = context.resources.getString(R.string.tuesday_short)
            "Thursday" -> dayName = context.resources.getString(R.string.thursday_short)
            "Friday" -> dayName = context.resources.getString(R.string.friday_short)
            else -> dayName = day
        }
        return dayName
    }

    @JvmStatic
    fun isValidIpv4(ip: String?): Boolean {
        if (!TextUtils.isEmpty(ip)) {
            val ipv4Regex = ("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")
            return ip!!.matches(ipv4Regex.toRegex())
        } else {
            return false
        }
    }

    /**
     * Gives minutes since midnight. For example, "02:30" gives 2*60 + 30 = 150, and "5" gives 300.
     * Parts after the second are ignored, so "1:2:3" gives 62. Non-numeric parts throw
     * NumberFormatException.
     */
    @JvmStatic
    fun parseMinutes(str: String?): Int {
        if (TextUtils.isEmpty(str)) {
            return -1
        }
        val split = str!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var hour = 0
        if (split.size > 0) {
            val hour1 = Integer.parseInt(split[0])
            hour = hour1 * 60
        }
        var miniutes = 0
        if (split.size > 1) {
            miniutes = Integer.parseInt(split[1])
        }
        return hour + miniutes
    }

}
