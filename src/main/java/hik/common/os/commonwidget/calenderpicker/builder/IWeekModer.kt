package hik.common.os.commonwidget.calenderpicker.builder

import hik.common.os.commonwidget.calenderpicker.listener.StartOrEndDateChangeListener

/**
 * [选周]
 */
interface IWeekModer:ICommonModer {

    /**
     * 设置监听
     */
    fun setStartOrEndDateChangeListener(listener: StartOrEndDateChangeListener)
}
