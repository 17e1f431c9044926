package app.util4

/**
 * A time of day as hour (0-23) and minute (0-59), as CommonUtils2.parseTime reads it from "HH:mm"
 * text. Both are mutable: the callers step the minute and carry into the hour.
 */
class HourMinute(
    @JvmField var hour: Int = 0,
    @JvmField var minute: Int = 0
)
