package hik.common.os.commonwidget.calenderpicker.listener

/**
 * <p>
 * Description 左右滑动月份监听接口
 * </p>
 */
interface PickerPageChangeListener {

    /**
     *
     * @param year 年
     * @param month 月
     * @param position 位置
     */
    fun onPageChanged(year: Int, month: Int, position: Int);
}
