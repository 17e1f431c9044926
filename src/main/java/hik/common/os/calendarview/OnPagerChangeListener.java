/*
 * Callback reporting the date and page position after a page change.
 */
package hik.common.os.calendarview;

import java.util.Calendar;

public interface OnPagerChangeListener {
    void onPagerChanged(Calendar date, int position);
}
