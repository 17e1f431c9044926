/*
 * Holds one month's data for the month view: the year and month, its day beans, and how many blank
 * cells go before and after the days and how many rows they fill.
 */
package hik.common.os.commonwidget.calenderpicker.bean

/**
 * 一个月的数据实体（包括月份跟下面的天数）
 * 包含：
 * 1.一个月的年月日属性
 * 2.一个月的天数实体集合
 *
 */
class MonthDayGroupBean {

    /**
     * 年月
     */
    var mMonth:YearAndMonthBean? = null
    /**
     * 天的集合
     */
    var mDayList:MutableList<DayBean>? = null

    /**
     * 这个月有多少个空白天数（往前面补的）
     */
    var startBlankDays:Int = -1

    /**
     * 这个月有多少个空白天数（往后面补的）
     */
    var endBlankDays:Int = -1

    /**
     * 这个月一共占的行数
     */
    var rowCount:Int = -1

    /**
     * 构造方法（空）
     */
    constructor() {

    }

    /**
     * 构造方法
     */
    constructor(month: YearAndMonthBean, list: MutableList<DayBean>) {
        // The list is stored by reference, so later changes to the caller's list show up here.
        this.mMonth = month
        this.mDayList = list
    }
}
