/*
 * Callback for a tapped date and for a change in row count between days.
 */
package hik.common.os.calendarview;

import java.util.Calendar;

public interface OnSingleClickListener {

    void onClick(Calendar date);

    void onDataChangeListener(int numRows, DayBean oldDayBeans, DayBean newDayBeans);

}
