/*
 * A bottom-sheet dialog edits who receives an event rule's alerts, over which channels, and when.
 * The user toggles three options, picks weekdays on a WeekLayout, and sets start and end times
 * through time pickers. initView binds the views, then fills them from the passed EventRuleModel.
 * Saved selections are replayed with performClick, so onClick's toggle logic sets both the
 * selected state and the text color. On OK a new EventRuleModel is built from the original's
 * identifying fields plus the current choices, a timeType is derived, and the result goes to the
 * listener together with the rule index. A "next day" hint shows whenever the end time is earlier
 * than the start time.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.model.EventRuleChangeType;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.event.rule.model.ReceivePerson;
import hik.business.os.convergence.event.rule.model.ReceiveType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.WeekLayout;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.widget.dialog.CustomTimePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements DialogInterface, but its cancel does nothing. The listener hears back only when OK
 * succeeds; the close button just dismisses the dialog.
 */
public class ReceiveModeFragment extends BottomDialog implements DialogInterface, View.OnClickListener {

    private ImageView closeButton;

    private TextView      okButton;
    private TextView      titleView;
    /**
     * Both colors are resolved at the start of fillData. That must happen before the replayed
     * performClick calls and before any user click, because onClick reads them.
     */
    private int           selectedColor;
    private int           unselectedColor;
    private TextView      adminView;
    private TextView      appView;
    private TextView      emailView;
    private WeekLayout    weekLayout;
    private TextView      startTimeView;
    private TextView      endTimeView;
    private TextView      nextDayView;
    private LinearLayout  startTimeLayout;
    private LinearLayout  endTimeLayout;
    private EventRuleModel ruleModel;
    private ReceiveModeListener listener;
    /**
     * Not used inside this class; it is handed back unchanged to the listener so the caller can
     * find the edited rule.
     */
    private int              ruleIndex;
    private View rootView;

    public ReceiveModeFragment(int ruleIndex, EventRuleModel ruleModel, ReceiveModeListener listener) {
        this.ruleIndex = ruleIndex;
        this.ruleModel = ruleModel;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_rule_receive_mode;
    }

    @Override
    public void initView(View view) {
        bindViews(view);
        fillData();
    }

    public void bindViews(View view) {
        this.rootView = view;
        bindHeaderViews();
        adminView = view.findViewById(R.id.adminTv);
        appView = view.findViewById(R.id.appTv);
        emailView = view.findViewById(R.id.emailTv);
        weekLayout = view.findViewById(R.id.weekDaysWl);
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
        // Deferred until the view is attached and laid out, when its layout params are available.
        // The cast assumes a FrameLayout parent. The 139 dp value becomes the top margin after
        // density conversion.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                int margin = 139;
                FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) rootView.getLayoutParams());
                layoutParams.setMargins(0, DensityUtils.dpToPx(rootView.getContext(), margin), 0, 0);
                rootView.setLayoutParams(layoutParams);
            }
        });
        // 埋点: 点击触发到OK按钮的完成时长
        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.ACCEPT_METHOD_EDIT_TIPS_TO_OK_TIME);
    }

    private void bindHeaderViews() {
        closeButton = rootView.findViewById(R.id.closeIv);
        okButton = rootView.findViewById(R.id.okTv);
        titleView = rootView.findViewById(R.id.titleTv);

        titleView.setText(getString(R.string.kOSCVGReceiveMode));
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public void fillData() {
        // API 23 and later use the theme-aware getColor overload; older versions fall back to the
        // overload without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            selectedColor = getResources().getColor(R.color.common_white, Objects.requireNonNull(getContext()).getTheme());
            unselectedColor = getResources().getColor(R.color.unsel_text_color, Objects.requireNonNull(getContext()).getTheme());
        } else {
            selectedColor = getResources().getColor(R.color.common_white);
            unselectedColor = getResources().getColor(R.color.unsel_text_color);
        }
        if (this.ruleModel != null) {
            List<Integer> receivePersons = this.ruleModel.getReceivePersons();
            List<Integer> receiveTypes = this.ruleModel.getReceiveTypes();
            List<Integer> days = this.ruleModel.getDays();
            String startTime = this.ruleModel.getStartTime();
            String endTime = this.ruleModel.getEndTime();
            // Per the timeType comment in onClick, 0 means all day. Stored days and times are then
            // replaced with the full week and 00:00–23:59, so the UI shows the whole range.
            if (this.ruleModel.getTimeType().equals(0)) {
                startTime = "00:00";
                endTime = "23:59";
                days = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
            }

            // 接收方式选中
            if (receivePersons != null) {
                // Each matching entry triggers onClick, which flips the view's selection. A
                // duplicate entry would therefore toggle it twice and leave it unselected.
                for (Integer person : receivePersons) {
                    if (person == ReceivePerson.ADMIN.getType()) {
                        adminView.performClick();
                    }
                }
            }
            if (receiveTypes != null) {
                for (Integer type : receiveTypes) {
                    if (type == ReceiveType.APP.getType()) {
                        appView.performClick();
                    } else if (type == ReceiveType.MAIL.getType()) {
                        emailView.performClick();
                    }
                }
            }
            // 接受时间段选中
            weekLayout.setEnable(true);
            if (days != null) {
                weekLayout.setSelectedDays(days, false);
            }

            // Empty stored times fall back to the full-day bounds, so both views hold parseable
            // HH:mm text for the pickers and the next-day check.
            if (TextUtils.isEmpty(startTime)) {
                startTime = "00:00";
            }
            if (TextUtils.isEmpty(endTime)) {
                endTime = "23:59";
            }
            startTimeView.setText(startTime);
            endTimeView.setText(endTime);

            updateNextDayVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Seeds the picker from the view's current HH:mm text, or from the current time when parsing
     * fails and date stays null. For example, "09:30" opens the picker at hour 9, minute 30. On
     * confirm, only the hour and minute of the captured calendar change; the time is formatted
     * back to HH:mm into the same view and the next-day hint is recomputed.
     */
    private void showTimePicker(final TextView textView) {
        final Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = DateUtils.parse(textView.getText().toString(), "HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            calendar.setTime(new Date());
        } else {
            calendar.setTime(date);
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                textView.setText(DateUtils.format(calendar.getTime(), "HH:mm"));
                updateNextDayVisibility();
            }
        };
        CustomTimePickerDialog weekTimePickerDialog = new CustomTimePickerDialog(getContext(), getString(R.string.kOSCVGLinkageRuleStartTime),
                listener,
                hour, minute, true);
        weekTimePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The selected flag set here is the state the OK branch later reads to decide which
        // persons and types to include.
        if (v == adminView || v == appView || v == emailView) {
            boolean selected = !v.isSelected();
            v.setSelected(selected);
            ((TextView) v).setTextColor(selected ? selectedColor : unselectedColor);
        } else if (v == okButton) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.OK_IN_RECEIVING_MODE_CONFIG_FUNCTION);
            // 埋点: 点击触发到OK按钮的完成时长
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.ACCEPT_METHOD_EDIT_TIPS_TO_OK_TIME);

            List<Integer> selectedDays = weekLayout.getSelectedDays(false);
            // An empty weekday selection blocks saving with a toast and leaves the dialog open.
            if (selectedDays.size() == 0) {
                ToastUtils.show(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
            } else {
                List<Integer> receivePersons = new ArrayList<>();
                List<Integer> receiveTypes = new ArrayList<>();
                // CHARGER and WEB are always included. Only ADMIN, APP and MAIL depend on the
                // toggles, so the lists never come out empty.
                receivePersons.add(ReceivePerson.CHARGER.getType());
                if (adminView.isSelected()) {
                    receivePersons.add(ReceivePerson.ADMIN.getType());
                }
                receiveTypes.add(ReceiveType.WEB.getType());
                if (appView.isSelected()) {
                    receiveTypes.add(ReceiveType.APP.getType());
                }
                if (emailView.isSelected()) {
                    receiveTypes.add(ReceiveType.MAIL.getType());
                }
                // Only device, site, sub-events and enable are carried over from the original
                // model; every other field is set from the UI or left at the new model's defaults.
                EventRuleModel model = new EventRuleModel();
                model.setDeviceId(this.ruleModel.getDeviceId());
                model.setSiteId(this.ruleModel.getSiteId());
                model.setSubEvents(this.ruleModel.getSubEvents());
                model.setEnable(this.ruleModel.isEnable());
                model.setReceiveTypes(receiveTypes);
                model.setReceivePersons(receivePersons);
                model.setDays(selectedDays);
                model.setStartTime(startTimeView.getText().toString());
                model.setEndTime(endTimeView.getText().toString());
                // timeType 0-全天 1-按时间段
                int timeType = selectedDays.size() == 7 && "00:00".equals(model.getStartTime()) && "23:59".equals(model.getEndTime()) ? 0 : 1;

                if (listener != null) {
                    // Passes eventTypes and offlineTime as null and channelIndex as 0, and tags
                    // the change as RECEIVE_TYPES_APP. The dialog is dismissed only after the
                    // callback returns.
                    listener.onReceiveModeConfirmed(model, ruleIndex, null, null, timeType, 0, EventRuleChangeType.RECEIVE_TYPES_APP.getType());
                }
                dismiss();
            }
        } else if (v == closeButton) {
            dismiss();
        } else if (v == startTimeLayout) {
            showTimePicker(startTimeView);
        } else if (v == endTimeLayout) {
            showTimePicker(endTimeView);
        }
    }

    /**
     * 根据时间段更新次日提示的显示
     */
    private void updateNextDayVisibility() {
        if (isValidTimeRange(startTimeView.getText().toString(), endTimeView.getText().toString())) {
            nextDayView.setVisibility(View.GONE);
            endTimeLayout.setPadding(0, 0, 0, 0);
        } else {
            nextDayView.setVisibility(View.VISIBLE);
            // The right padding is added only while the hint is visible and reset to zero when it
            // hides.
            endTimeLayout.setPadding(0, 0, (int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.common_layout_padding_16dp), 0);
        }
    }

    /**
     * 判断结束时间是否不早于开始时间（即不跨天）
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return true 不跨天或无法解析，false 跨天
     */
    private boolean isValidTimeRange(String startTime, String endTime) {
        try {
            boolean timeAfter;
            Date start = DateUtils.parse(startTime, "HH:mm");
            Date end = DateUtils.parse(endTime, "HH:mm");
            // Only an end strictly before the start counts as crossing midnight. For 22:00–06:00
            // the end is earlier, so the method returns false and the hint shows. Equal times such
            // as 08:00–08:00 count as the same day.
            timeAfter = end.before(start);
            return !timeAfter;
        } catch (ParseException e) {
            LogUtils.log(ReceiveModeFragment.class.getSimpleName(), JsonUtils.toJson(e));
        }
        return true;
    }

    /**
     * Required by DialogInterface. It is a no-op, so closing always goes through dismiss().
     */
    @Override
    public void cancel() {

    }

    public interface ReceiveModeListener {
        /**
         * Carries the rebuilt model and the rule index back to the caller, plus channel-related
         * arguments that this dialog always fills with null or 0.
         */
        void onReceiveModeConfirmed(EventRuleModel eventRuleModel, int index, List<Integer> eventTypes, Integer offlineTime, Integer timeType, int channelIndex, int changeType);
    }

}
