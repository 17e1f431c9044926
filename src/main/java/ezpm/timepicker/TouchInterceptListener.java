/*
 * Touch listener whose mode picks the job. Modes 0 to 2 treat the target as an
 * EventFilterTimePickerView and, on any action other than a lift, stop the TimeFilterFragment's
 * scroll view from intercepting, so the wheel keeps the drag. Other modes treat the target as a
 * PopupWindow and close it on an outside touch.
 */
package ezpm.timepicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import ezpm.eventrule4.CallbackDispatcher;

import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView;

public final class TouchInterceptListener implements View.OnTouchListener {
	public final int mode;
	/**
	 * Its real type depends on mode; a mismatched pair throws ClassCastException on the first
	 * touch.
	 */
	public final Object target;

	public TouchInterceptListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}


	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (this.mode) {
		case 0:
			// Action 1 is MotionEvent.ACTION_UP, so down and move events are the ones that set the
			// flag.
			if (event.getAction() != 1) {
				TimeChangeCallback callback = ((EventFilterTimePickerView) this.target).callback;
				if (callback != null) {
					((TimeFilterFragment) ((CallbackDispatcher) callback).target).scrollView.requestDisallowInterceptTouchEvent(true);
				}
			}
			
			// Returning false leaves the event unconsumed, so the wheel view still handles it.
			return false;
		case 1:
			if (event.getAction() != 1) {
				TimeChangeCallback callback = ((EventFilterTimePickerView) this.target).callback;
				if (callback != null) {
					((TimeFilterFragment) ((CallbackDispatcher) callback).target).scrollView.requestDisallowInterceptTouchEvent(true);
				}
			}
			
			return false;
			
		case 2:
			if (event.getAction() != 1) {
				TimeChangeCallback callback = ((EventFilterTimePickerView) this.target).callback;
				if (callback != null) {
					((TimeFilterFragment) ((CallbackDispatcher) callback).target).scrollView.requestDisallowInterceptTouchEvent(true);
				}
			}
			
			return false;
			
		default:
			boolean consumed = true;
			boolean handled;
			// action 4 is a touch outside the popup
			if (event.getAction() == 4) {
				((PopupWindow) this.target).dismiss();
				handled = consumed;
			} else {
				handled = false;
			}

			// True only for an outside touch, which this listener consumes; other events pass on
			// to the popup.
			return handled;
		}
	}
}
