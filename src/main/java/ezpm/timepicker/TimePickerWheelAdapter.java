/*
 * Wheel adapter that exposes one of the picker view's lists: mode 0 serves dayList, and any other
 * mode serves yearList. Each method reads the list on every call, so changes to the list show up
 * the next time the wheel asks.
 */
package ezpm.timepicker;

import com.contrarywind.adapter.WheelAdapter;

import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView;

public final class TimePickerWheelAdapter implements WheelAdapter {
    public final int mode;
    public final EventFilterTimePickerView pickerView;

    public TimePickerWheelAdapter(EventFilterTimePickerView view, int mode) {
        this.mode = mode;
        this.pickerView = view;
    }

    @Override
    public final Object getItem(int index) {

      switch (this.mode) {
          case 0:
            // The index is passed straight to List.get, so an index outside 0 to size-1 throws
            // IndexOutOfBoundsException.
            return pickerView.dayList.get(index);
          default:
            return pickerView.yearList.get(index);
      }
    }

    @Override
    public final int getItemsCount() {
      switch (this.mode) {
          case 0:
            return pickerView.dayList.size();
          default:
            return pickerView.yearList.size();
      }
    }

    @Override
    public final int indexOf(Object item) {
      switch (this.mode) {
          case 0:
            // Returns -1 when the item is absent, as List.indexOf does; matching uses equals.
            return pickerView.dayList.indexOf(item);
          default:
            return pickerView.yearList.indexOf(item);
      }
    }

}
