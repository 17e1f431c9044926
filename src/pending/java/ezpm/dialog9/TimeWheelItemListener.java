/*
 * Writes a wheel selection in a WheelDateTimeDialog into its calendar, with field choosing the
 * calendar field and the value. Field 0 stores position plus minYear, field 2 stores position plus
 * one, and the others store position itself. After fields 0 and 1, populateDays rebuilds dayItem
 * and the day wheel is reselected inside the new list.
 */
package ezpm.dialog9;

import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class TimeWheelItemListener
        implements WheelView.OnWheelItemSelectedListener {
    public final int field;
    public final WheelDateTimeDialog owner;

    public TimeWheelItemListener(final WheelDateTimeDialog owner, final int field) {
        this.field = field;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(final int position, final Object item) {
        final int field = this.field;
        final String s = (String) item;
        switch (field) {
            default: {
                this.owner.calendar.set(13, position);
                break;
            }
            case 4: {
                this.owner.calendar.set(12, position);
                break;
            }
            case 3: {
                this.owner.calendar.set(11, position);
                break;
            }
            case 2: {
                // Position 0 stores 1, so the first wheel item maps to the first value of this
                // field.
                this.owner.calendar.set(5, position + 1);
                break;
            }
            case 0: {
                final WheelDateTimeDialog owner = this.owner;
                // For example, with minYear 2000, position 5 stores 2005.
                owner.calendar.set(1, position + owner.minYear);
                this.owner.populateDays();
                // Keep the day wheel inside the rebuilt day list.
                if (this.owner.wheelDay.getCurrentPosition() >= this.owner.dayItem.size()) {
                    // For example, with 28 day items and the wheel at position 30, the selection
                    // moves to 27, the last valid index.
                    this.owner.wheelDay.setSelection(this.owner.dayItem.size() - 1);
                    break;
                } else {
                    final WheelDateTimeDialog owner2 = this.owner;
                    // When the position is still in range, it is selected again so the wheel
                    // applies it to the rebuilt list.
                    owner2.wheelDay.setSelection(owner2.wheelDay.getCurrentPosition());
                    break;
                }
            }
            case 1: {
                this.owner.calendar.set(2, position);
                this.owner.populateDays();
                // Same clamp as for field 0, since this field also changes what populateDays
                // builds.
                if (this.owner.wheelDay.getCurrentPosition() >= this.owner.dayItem.size()) {
                    this.owner.wheelDay.setSelection(this.owner.dayItem.size() - 1);
                    break;
                } else {
                    final WheelDateTimeDialog owner3 = this.owner;
                    owner3.wheelDay.setSelection(owner3.wheelDay.getCurrentPosition());
                    break;
                }
            }
        }
    }
}
