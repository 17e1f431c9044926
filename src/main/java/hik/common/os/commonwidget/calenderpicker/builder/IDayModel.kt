package hik.common.os.commonwidget.calenderpicker.builder

import hik.common.os.commonwidget.calenderpicker.listener.DateChangeListener

import java.util.Calendar

/**
 * [单选日model]
 * 日历
 * 时间：小时（24） + 分钟（60）+ 秒（60）
 */
interface IDayModel:ICommonModer {

    /**
     * 设置日期
     */
    fun setDate(calendar: Calendar)

    /**
     * 设置时间
     */
    fun setTime(calendar: Calendar)

    /**
     * 设置回调
     */
    fun setOnDateChangeListener(listener: DateChangeListener)

    /**
     * 获取选择日期
     */
    fun getDateTime():Calendar

}
