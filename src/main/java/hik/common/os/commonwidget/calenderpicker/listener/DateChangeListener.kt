package hik.common.os.commonwidget.calenderpicker.listener

/**
 * <p>
 * Description 日期改变监听接口
 * </p>
 */
interface DateChangeListener {

    /**
     * 日期改变监听
     * @param year 年份
     */
    fun onDateChanged(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {}

}
