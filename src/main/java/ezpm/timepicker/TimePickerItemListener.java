/*
 * Wheel selection listener for an EventFilterTimePickerView. On each selection it updates the
 * picker from the day wheel (mode 0) or the year wheel (other modes), then reports the picker's
 * selected date to its callback.
 */
package ezpm.timepicker;

import com.contrarywind.listener.OnItemSelectedListener;

import ezpm.eventrule4.CallbackDispatcher;

import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView;

import java.util.Calendar;

public final class TimePickerItemListener implements OnItemSelectedListener {
	public final int mode;
	public final EventFilterTimePickerView pickerView;
	
	public TimePickerItemListener(EventFilterTimePickerView view, int mode) {
		this.mode = mode;
		this.pickerView = view;
	}
	
	@Override
	public final void onItemSelected(int position) {
		// With no callback set, nothing happens at all: the wheel update is skipped as well as the
		// report.
		if (mode != 0) {
			if (this.pickerView.callback != null) {
				EventFilterTimePickerView.onWheelItemSelected(pickerView, pickerView.yearWheel, position);
				TimeChangeCallback callback = this.pickerView.callback;
				// selectedDate is read only after onWheelItemSelected returns, so any change it
				// makes to the date is what the callback receives.
				Calendar selectedDate = this.pickerView.selectedDate;
				((CallbackDispatcher) callback).onTimeSelected(selectedDate);
			}
			
		} else {
			if (this.pickerView.callback != null) {
				EventFilterTimePickerView.onWheelItemSelected(pickerView, pickerView.dayWheel, position);
				TimeChangeCallback callback = this.pickerView.callback;
				Calendar selectedDate = this.pickerView.selectedDate;
				((CallbackDispatcher) callback).onTimeSelected(selectedDate);
			}
			
		}
	}
}
