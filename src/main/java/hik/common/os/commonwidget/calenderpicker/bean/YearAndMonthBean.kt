package hik.common.os.commonwidget.calenderpicker.bean

/**
 * 月份实体
 */
class YearAndMonthBean (var year:Int, var month:Int) {

}
