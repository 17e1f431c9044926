package hik.common.os.commonwidget.calenderpicker.builder

import hik.common.os.commonwidget.calenderpicker.listener.StartOrEndDateChangeListener

/**
 * [时间：启时间~末时间model]
 */
interface IIntervalModer:ICommonModer {

    /**
     * 设置跨度限制及超出限制的回调
     */
    fun setSpanLimit(limit:Int, outRangeLimitCallback:(outRange:String) -> Unit)
    /**
     * 设置监听
     */
    fun setStartOrEndDateChangeListener(listener: StartOrEndDateChangeListener)
}
