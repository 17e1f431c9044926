package hik.common.os.commonwidget.calenderpicker.builder

import java.util.Calendar

/**
 * 创建model方法类集合
 * 单选：模式
 * 时间：启时间 ~ 末时间
 * 选周：本周 ~ 末周
 */
interface IBaseBuilder {

    /**
     * [单选日模式model构造者]
     */
    fun buildDayModer(selectedDate: Calendar? = null): IDayModerBuilder

    /**
     * [时间：启时间 ~ 末时间model构造者]
     */
    fun buildIntervalModer(customStartDate: Calendar? = null,customEndDate: Calendar? = null): IIntervalModerBuilder

    /**
     * [选周model构造者]
     */
    fun buildWeekModer(selectedDate: Calendar? = null): IWeekModerBuilder
}
