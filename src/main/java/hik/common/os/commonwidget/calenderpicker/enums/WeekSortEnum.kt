/*
 * Names the weekday a week starts on, using Calendar's day numbers (1 Sunday, 2 Monday, 7
 * Saturday). The Int valueOf falls back to SUNDAY_FIRST for any other value.
 */
package hik.common.os.commonwidget.calenderpicker.enums

enum class  WeekSortEnum(val value: Int){
    SUNDAY_FIRST(1),
    MONDAY_FIRST(2),
    SATURDAY_FIRST(7);

    
    companion object {
        fun valueOf(value: Int): WeekSortEnum {
            return when (value) {
                SUNDAY_FIRST.value -> SUNDAY_FIRST
                MONDAY_FIRST.value -> MONDAY_FIRST
                SATURDAY_FIRST.value -> SATURDAY_FIRST
                else -> SUNDAY_FIRST // 默认值
            }
        }
    }
}
