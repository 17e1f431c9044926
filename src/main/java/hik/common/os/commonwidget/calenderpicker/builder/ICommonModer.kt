/*
 * Declares the display toggles and dot-marking calls shared by the day, interval and week picker
 * models, since each of those interfaces extends this one.
 */
package hik.common.os.commonwidget.calenderpicker.builder

interface ICommonModer {
    /**
     * 显示年月
     */
    fun showYearMonthPicker(show: Boolean)

    /**
     * 显示时间
     */
    fun showTimePicker(show: Boolean)

    /**
     * 显示日期
     */
    fun showDatePicker(show: Boolean)

    /**
     * 显示操作区域
     */
    fun showOperationView(show: Boolean)

    /**
     * 展示天周
     */
    fun showWeekView(show: Boolean)

    /**
     * 展示一些点
     */
    fun showDots(colorList: IntArray, year:Int, month:Int)

    /**
     * 展示一个点
     */
    fun showDayDot(color: Int, year:Int, month:Int, day:Int)
}
