package ezpm.dst

/**
 * One daylight-saving change point of a device's time zone: the month, the week of that month,
 * the weekday and the hour. The time settings screens keep it as DST_MONTH, DST_WEEK,
 * DST_WEEKDAY and DST_HOUR; the fields are plain fields for the Java listeners that copy them.
 */
data class DstRule<M, W, D, H>(
    @JvmField var month: M,
    @JvmField var week: W,
    @JvmField var weekday: D,
    @JvmField var hour: H
)
