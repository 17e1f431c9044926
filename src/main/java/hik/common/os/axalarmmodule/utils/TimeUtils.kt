package hik.common.os.axalarmmodule.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    /**
     * 将 UTC 毫秒数转换为 MM-DD HH:MM 格式的时间字符串
     *
     * @param utcMillis UTC 毫秒数
     * @return 格式化后的时间字符串，格式为 MM-DD HH:MM
     */
    fun utcMillisToMonthDayHourMinute(utcMillis: Long): String {
        // Any formatting failure returns an empty string instead of throwing.
        return try {
            // A new formatter is built per call because SimpleDateFormat is not thread-safe.
            // Output follows the device's current time zone.
            val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            dateFormat.format(Date(utcMillis))
        } catch (e: Exception) {
            ""
        }
    }
}
