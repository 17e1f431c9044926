package hik.common.os.hikcentral.widget.calendar;

import java.util.Calendar;

/**
 * 日历控件点击监听接口.
 */
public interface OnSingleClickListener
{
    /**
     * 日历控件点击监听.
     *
     * @param calendar
     */
    void onClick(Calendar calendar);
}
