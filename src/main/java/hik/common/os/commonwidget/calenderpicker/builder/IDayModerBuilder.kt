/*
 * Builder for the single-day model; buildTimePicker returns this builder, so calls chain before
 * build().
 */
package hik.common.os.commonwidget.calenderpicker.builder

interface IDayModerBuilder:ICommonBuilder {

    /**
     * 构造【选择时间、日期】view
     */
    fun buildTimePicker(curHour: Int, curMinute: Int, curSecond: Int, showHour: Boolean, showMinute: Boolean, showSecond: Boolean, loop: Boolean):IDayModerBuilder

    /**
     * 构造model：IDayModel 支持日期选择与操作、时间选择与操作
     */
    fun build():IDayModel
}
