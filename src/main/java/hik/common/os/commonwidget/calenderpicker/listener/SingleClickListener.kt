package hik.common.os.commonwidget.calenderpicker.listener

import hik.common.os.commonwidget.calenderpicker.bean.DayBean

import java.util.Calendar

/**
 * <p>
 * Description 事件监听回调接口
 * </p>
 */
interface SingleClickListener {
    /**
     * 点击事件
     *
     * @param selectedCal 选中的时间
     */
    fun onClick(selectedCal: Calendar)

    /**
     * 数据变化时回调
     *
     * @param selectedPickerType 当前选择类型
     * @param startDayBean 开始时间
     * @param endDayBean 结束时间
     */
    fun onDataChangeListener(selectedPickerType: Int, startDayBean: DayBean?, endDayBean: DayBean?)
}
