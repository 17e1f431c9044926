package hik.common.os.commonwidget.calenderpicker.builder

/**
 * 通用的模式提供比较实用的另选择的view
 */
interface ICommonBuilder {

    /**
     * 构造【选择年、月】view
     */
    fun buildYearMonthPicker(showYear: Boolean, showMonth: Boolean, loop: Boolean)
}
