/*
 * Collects the notification settings of a batch rule edit: who receives alerts, by which channels,
 * on which weekdays and in which daily time window. initView binds the views and routes clicks on
 * the three toggles and two time rows to onClick. It then enables the weekday layout and sets a
 * default window of 00:00 to 23:59. Each time row opens a picker whose result is written back as
 * HH:mm text and rechecked by updateNextDayVisibility. The public getters read the choice straight
 * from the views, so initView must have run before they are called.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.ReceivePerson;
import hik.business.os.convergence.event.rule.model.ReceiveType;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.WeekLayout;
import hik.business.os.convergence.widget.dialog.CustomTimePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BatchEditReceiveModeFragment extends BaseMvpFragment implements View.OnClickListener {
    private final String TAG = BatchEditReceiveModeFragment.class.getSimpleName();

    private View rootView;


    private TextView adminView;
    private TextView appView;
    private TextView emailView;

    private WeekLayout weekDaysLayout;

    private TextView startTimeView;
    private TextView endTimeView;
    private TextView nextDayView;

    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;

    /**
     * Text colors for toggled and untoggled views; they are set in initDefaults and applied by
     * onClick.
     */
    private int selectedColor;
    private int unselectedColor;

    public static BatchEditReceiveModeFragment newInstance() {
        BatchEditReceiveModeFragment fragment = new BatchEditReceiveModeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_rule_batch_edit_receive_mode;
    }

    @Override
    protected void initView(View view) {
        this.rootView = view;
        adminView = view.findViewById(R.id.adminTv);
        appView = view.findViewById(R.id.appTv);
        emailView = view.findViewById(R.id.emailTv);
        weekDaysLayout = view.findViewById(R.id.weekDaysWl);
        startTimeView = view.findViewById(R.id.startTimeTv);
        endTimeView = view.findViewById(R.id.endTimeTv);
        nextDayView = view.findViewById(R.id.nextDayTv);

        startTimeLayout = view.findViewById(R.id.startTimeLayout);
        endTimeLayout = view.findViewById(R.id.endTimeLayout);

        adminView.setOnClickListener(this);
        appView.setOnClickListener(this);
        emailView.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        initDefaults();
    }

    private void initDefaults() {
        // init colors
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the theme-aware getColor overload is used; older versions fall back to
            // the plain one.
            selectedColor = getResources().getColor(R.color.common_white, Objects.requireNonNull(getContext()).getTheme());
            unselectedColor = getResources().getColor(R.color.unsel_text_color, Objects.requireNonNull(getContext()).getTheme());
        } else {
            selectedColor = getResources().getColor(R.color.common_white);
            unselectedColor = getResources().getColor(R.color.unsel_text_color);
        }
        // init weekDays
        weekDaysLayout.setEnable(true);

        startTimeView.setText("00:00");
        endTimeView.setText("23:59");

        updateNextDayVisibility();
    }

    /**
     * When the end time is earlier than the start, the window is taken to cross midnight, so the
     * next-day label shows and the end row gets right padding for it. Example: 22:00 to 06:00
     * shows the label, while equal times do not.
     */
    private void updateNextDayVisibility() {
        boolean isValidateRange = isValidTimeRange(startTimeView.getText().toString(), endTimeView.getText().toString());
        if (isValidateRange) {
            nextDayView.setVisibility(View.GONE);
            endTimeLayout.setPadding(0, 0, 0, 0);
        } else {
            nextDayView.setVisibility(View.VISIBLE);
            int padding = (int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.common_layout_padding_16dp);
            endTimeLayout.setPadding(0, 0, padding, 0);
        }
    }

    /**
     * Compares the two values as times of day parsed with the same pattern; a string that fails to
     * parse is logged and the range counts as valid.
     */
    private boolean isValidTimeRange(String startTime, String endTime) {
        try {
            Date startDate = DateUtils.parse(startTime, "HH:mm");
            Date endDate = DateUtils.parse(endTime, "HH:mm");
            if (endDate.before(startDate)) {
                return false;
            }
        } catch (ParseException e) {
            LogUtils.log(TAG, JsonUtils.toJson(e));
        }
        return true;
    }

    /**
     * 选择时间
     */
    private void showTimePicker(final TextView timeView) {
        // Seeds the picker from the field's current text, falling back to the present time. The
        // same Calendar receives the result, so only hour and minute change before the value is
        // formatted back to HH:mm.
        final Calendar calendar = Calendar.getInstance();
        Date date;
        try {
            date = DateUtils.parse(timeView.getText().toString(), "HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        calendar.setTime(date != null ? date : new Date());//解析失败时使用系统当前时间

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                timeView.setText(DateUtils.format(calendar.getTime(), "HH:mm"));
                // Runs after every pick so the next-day label follows the new pair of times.
                updateNextDayVisibility();
            }
        };
        // Both rows open the picker with the start-time title and a 24-hour clock.
        CustomTimePickerDialog pickerDialog = new CustomTimePickerDialog(getContext(),
                getString(R.string.kOSCVGLinkageRuleStartTime),
                onTimeSetListener,
                hour, minute, true);
        pickerDialog.show();
    }

    public boolean isWeekEmpty() {
        return weekDaysLayout.getSelectedDays(false).isEmpty();
    }

    public void showSelectScheduleTip() {
        ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
    }

    public List<Integer> getSelectedWeekDays() {
        return weekDaysLayout.getSelectedDays(false);
    }

    /**
     * CHARGER is always included, and ADMIN is added only when its toggle is selected.
     */
    public List<Integer> getSelectedReceivePersons() {
        List<Integer> receivePersons = new ArrayList<>();
        receivePersons.add(ReceivePerson.CHARGER.getType());
        if (adminView.isSelected()) {
            receivePersons.add(ReceivePerson.ADMIN.getType());
        }
        return receivePersons;
    }

    /**
     * WEB is always included, while APP and MAIL follow their toggles.
     */
    public List<Integer> getSelectedReceiveTypes() {
        List<Integer> receiveTypes = new ArrayList<>();
        receiveTypes.add(ReceiveType.WEB.getType());
        if (appView.isSelected()) {
            receiveTypes.add(ReceiveType.APP.getType());
        }
        if (emailView.isSelected()) {
            receiveTypes.add(ReceiveType.MAIL.getType());
        }
        return receiveTypes;
    }

    /**
     * Returns the displayed HH:mm text, which is 00:00 unless the user picked another time.
     */
    public String getStartTime() {
        return startTimeView.getText().toString();
    }

    public String getEndTime() {
        return endTimeView.getText().toString();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onClick(View v) {
        // Each toggle flips the selected state that the receive getters read, and its text is
        // recolored to match.
        if (v == adminView || v == appView || v == emailView) {
            boolean isSelected = !v.isSelected();
            v.setSelected(isSelected);
            ((TextView) v).setTextColor(isSelected ? selectedColor : unselectedColor);

        } else if (v == startTimeLayout) {
            showTimePicker(startTimeView);

        } else if (v == endTimeLayout) {
            showTimePicker(endTimeView);
        }
    }
}
