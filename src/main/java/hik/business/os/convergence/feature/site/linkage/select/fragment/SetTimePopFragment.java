/*
 * Bottom dialog for editing a linkage rule's time schedule: a set of weekdays plus a start and end
 * time of day. bindView fills the week layout and the two time labels from the constructor values
 * or defaults, then calls checkTimeRange. Tapping a time row opens a picker through
 * showTimePicker, and OK reports the chosen days and times to the listener with an all-day or
 * custom type. The start and end labels hold the current values, so both the range check and the
 * OK handler read them back from the views rather than from the fields.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.Logger2;
import app.popup.SwitchRunnable;
import ezpm.dialog10.TimePickerAlertDialog;
import ezpm.linkage.FilterChangeListener;
import ezpm.linkage.TimePickerListener;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.WeekLayout;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Description: 布防时间安排
 */
public class SetTimePopFragment extends BottomDialog implements View.OnClickListener, DialogInterface {

	public View rootView;

	public ImageView closeView;

	public TextView okView;

	public TextView startTimeView;

	public TextView endTimeView;

	public TextView nextDayView;

	public LinearLayout startTimeLayout;

	public LinearLayout endTimeLayout;

	public WeekLayout weekLayout;

	public final int type;

	public List<Integer> selectedDays;

	public String startTime;

	public String endTime;

	public final FilterChangeListener listener;

	/**
	 * When true, the pickers keep the start no later than the end. When false, an end earlier than
	 * the start is shown as running into the next day.
	 */
	public final boolean nextDayAllowed;

	public SetTimePopFragment(int type, List<Integer> selectedDays, String startTime, String endTime,
							  boolean nextDayAllowed, FilterChangeListener listener) {
		this.type = type;
		this.selectedDays = selectedDays;
		this.startTime = startTime;
		this.endTime = endTime;
		this.listener = listener;
		this.nextDayAllowed = nextDayAllowed;
	}

	public final void checkTimeRange() {
		boolean valid =  true;
		String startTa = startTimeView.getText().toString();
		String endTa = endTimeView.getText().toString();
		// Only checked when next-day times are not allowed. A label that fails to parse is logged
		// and treated as valid, which hides the marker.
		if (!nextDayAllowed) {
			Date startDate;
			Date endDate;
			try {
				startDate = CommonUtils2.parseHourMinute(startTa);
				endDate = CommonUtils2.parseHourMinute(endTa);
				// Equal times are valid. For example, 22:00 to 06:00 fails the check and shows the
				// next-day label, with the common padding dimension added on the right of the end
				// row.
				if (endDate.before(startDate)) {
					valid = false;
				}
			} catch (ParseException e) {
				Logger2.error("SetTimePopFragment", GsonUtils.GSON.toJson(e));
			}
		}
		if (!valid) {
			nextDayView.setVisibility(View.VISIBLE);
			endTimeLayout.setPadding(0, 0,
					(int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.common_layout_padding_16dp), 0);
			return;
		}
		nextDayView.setVisibility(View.GONE);
		endTimeLayout.setPadding(0, 0, 0, 0);
	}

	@Override
	public final void bindView(View rootView) {
		this.rootView = rootView;
		closeView = rootView.findViewById(R.id.closeIv);
		okView = this.rootView.findViewById(R.id.okTv);
		TextView titleView = this.rootView.findViewById(R.id.titleTv);
		titleView.setText(R.string.kOSCVGTimeSchedule);

		closeView.setOnClickListener(this);
		okView.setOnClickListener(this);

		startTimeView = rootView.findViewById(R.id.startTimeTv);
		endTimeView = rootView.findViewById(R.id.endTimeTv);
		nextDayView = rootView.findViewById(R.id.nextDayTv);
		startTimeLayout = rootView.findViewById(R.id.startTimeLayout);
		endTimeLayout = rootView.findViewById(R.id.endTimeLayout);
		weekLayout = rootView.findViewById(R.id.weekDaysWl);

		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		rootView.post(new SwitchRunnable(this,4));
		// Type 0 ignores the passed days and times and always opens as every day, 00:00 to 23:59.
		if (type == 0) {
			startTime = "00:00";
			endTime = "23:59";
			selectedDays = Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7});
		}
		weekLayout.setEnable(true);
		if (selectedDays != null) {
			weekLayout.updateDays(selectedDays);
		}
		// Empty or null times fall back to the full day, so both labels hold parseable text.
		if (TextUtils.isEmpty(startTime)) {
			startTime = "00:00";
		}
		if (TextUtils.isEmpty(endTime)) {
			endTime = "23:59";
		}
		startTimeView.setText(startTime);
		endTimeView.setText(endTime);
		checkTimeRange();
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.fragment_linkage_rule_time_schedule;
	}

	@Override
	public final void cancel() {

	}

	@Override
	public void onClick(View v) {
		if (v == okView) {
			ArrayList<Integer> days = weekLayout.getSelectedDays();
			// An empty selection shows a toast and keeps the dialog open; nothing is reported.
			if (days.size() == 0) {
				CommonUtils2.showToastRes(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
				return;
			}
			String startTa = startTimeView.getText().toString();
			String endTa = endTimeView.getText().toString();
			if (listener != null) {
				int type;
				// Every day from 00:00 to 23:59 counts as all-day (0), anything else as custom (1).
				if (days.size() == 7 && "00:00".equals(startTa) && "23:59".equals(endTa)) {
					type = 0;
				} else {
					type = 1;
				}
				listener.onFilterChanged(type, days, startTa, endTa);
			}

			// Dismisses even with a null listener, in which case the selection is dropped.
			dismiss();
		} else if (v == closeView) {
			dismiss();
		} else if (v == startTimeLayout) {
			showTimePicker(startTimeView);
		} else if (v == endTimeLayout) {
			showTimePicker(endTimeView);
		}
	}

	public final void showTimePicker(TextView tv) {
		Calendar calendar = Calendar.getInstance();
		Date now = null;
		try {
			now = CommonUtils2.parseHourMinute(tv.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A label that fails to parse opens the picker at the current time of day.
		calendar.setTime(now == null ? new Date() : now);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// hour and minute are read above because the same calendar is reused below to read the
		// limit times.
		TimePickerListener listener = new TimePickerListener(this, calendar, tv, 0);
		String title;
		if (tv == startTimeView) {
			title = getString(R.string.kOSCVGLinkageRuleStartTime);
		} else {
			title = getString(R.string.kOSCVGLinkageRuleEndTime);
		}
		if (nextDayAllowed) {
			Date reference = null;
			int limitHour = 23;
			int limitMinute = 59;
			int minH = 0;
			int minM = 0;
			// Editing the start caps it at the current end time, and editing the end floors it at
			// the current start. With start 08:30 and end 17:00, the start picker allows 00:00 to
			// 17:00 and the end picker allows 08:30 to 23:59.
			if (tv == startTimeView) {
				try {
					reference = CommonUtils2.parseHourMinute(endTimeView.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (reference != null) {
					calendar.setTime(reference);
					limitHour = calendar.get(Calendar.HOUR_OF_DAY);
					limitMinute = calendar.get(Calendar.MINUTE);
				}
			} else if (tv == endTimeView) {
				try {
					reference = CommonUtils2.parseHourMinute(startTimeView.getText().toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (reference != null) {
					calendar.setTime(reference);
					minH = calendar.get(Calendar.HOUR_OF_DAY);
					minM = calendar.get(Calendar.MINUTE);
				}
			}
			TimePickerAlertDialog pickerDialog = new TimePickerAlertDialog(getContext(), title, listener, hour, minute);
			pickerDialog.limitEnabled = true;
			pickerDialog.minHour = minH;
			pickerDialog.maxHour = limitHour;
			pickerDialog.minMinute = minM;
			pickerDialog.maxMinute = limitMinute;
			pickerDialog.show();
		} else {
			TimePickerAlertDialog pickerDialog = new TimePickerAlertDialog(getContext(), title, listener, hour, minute);
			pickerDialog.show();
		}
	}
}
