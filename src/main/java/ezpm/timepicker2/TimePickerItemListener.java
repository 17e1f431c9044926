/*
 * Forwards a wheel's item selection to the TimePicker, routing it to the hour update when built
 * with 0 and to the minute update for any other value.
 */
package ezpm.timepicker2;

import hik.common.os.commonwidget.timepicker.TimePicker;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class TimePickerItemListener implements WheelView.OnWheelItemSelectedListener {

    public final int mType;
    public final TimePicker tp;

    public TimePickerItemListener(TimePicker tp, int id) {
        mType = id;
        this.tp = tp;
    }

    @Override
    public final void onItemSelected(int index, Object data) {
        switch (mType) {
            case 0:
                // The data is cast to String, so a wheel holding other item types throws
                // ClassCastException.
                TimePicker.updateHour(this.tp, index, (String) data);
                break;
            default:
                TimePicker.updateMinute(this.tp, index, (String) data);
                break;
        }
    }
}
