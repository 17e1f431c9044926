/*
 * Bottom sheet that edits who receives an event rule's notifications, through which channels, and
 * on which weekdays and hours. bindView copies the shared eventRule into the widgets by replaying
 * clicks, so each toggle goes through onClick just as a user tap would. Taps on the admin label
 * and on the app, mail and HC app rows flip their selected state, and the two time rows open a
 * picker seeded from the text they show. OK reads the widgets back into a new EventRuleModel,
 * hands it with ruleIndex to the callback's activity, and closes the sheet. eventRule must be set
 * before the view is bound, because bindView reads it at once.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ezpm.dialog10.TimePickerAlertDialog;
import app.clicks.dispatch.FragmentDelayedRefreshTask;
import ezpm.eventrule.EventRuleRefreshListener;
import ezpm.linkage.TimePickerListener;
import app.log.Logger2;
import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CommonItem;
import hik.business.os.convergence.component.widget.WeekLayout;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChangeType;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.eventrule.model.ReceivePerson;
import hik.business.os.convergence.feature.site.eventrule.model.ReceiveType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ReceiveModeFragment extends BottomDialog implements View.OnClickListener, DialogInterface {

    private static final String TAG = "ReceiveModeFragment";
    public View rootView;
    /**
     * Position of the edited rule, passed unchanged as the second argument of applyEventRule.
     */
    public int ruleIndex;
    public ImageView closeImage;
    public TextView okText;
    public TextView adminText;
    public CommonItem appItem, mailItem, hcAppItem;
    public WeekLayout weekLayout;
    public TextView startTimeText, endTimeText, nextDayText;
    public LinearLayout startTimeLayout, endTimeLayout, hcAppItemLayout;
    /**
     * Text colours for the admin label, resolved against the context theme in bindView and swapped
     * on each admin toggle.
     */
    public int selectedColor, unselectedColor;

    public EventRuleRefreshListener callback;
    /**
     * Rule being edited; the code here only reads it, since OK builds a new model instead of
     * changing this one.
     */
    public EventRuleModel eventRule;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_event_rule_receive_mode;
    }

    @Override
    public final void bindView(View view) {
        rootView = view;

        closeImage = view.findViewById(R.id.closeIv);
        okText = rootView.findViewById(R.id.okTv);

        TextView titleText = rootView.findViewById(R.id.titleTv);
        titleText.setText(getString(R.string.kOSCVGReceiveMode));

        closeImage.setOnClickListener(this);
        okText.setOnClickListener(this);

        adminText = view.findViewById(R.id.adminTv);
        appItem = view.findViewById(R.id.hpc_app_item);
        mailItem = view.findViewById(R.id.email_item);
        hcAppItem = view.findViewById(R.id.hc_app_item);
        weekLayout = view.findViewById(R.id.weekDaysWl);
        startTimeText = view.findViewById(R.id.startTimeTv);
        endTimeText = view.findViewById(R.id.endTimeTv);
        nextDayText = view.findViewById(R.id.nextDayTv);
        startTimeLayout = view.findViewById(R.id.startTimeLayout);
        endTimeLayout = view.findViewById(R.id.endTimeLayout);
        hcAppItemLayout = view.findViewById(R.id.hc_app_item_layout);

        EventRuleModel eventRule0 = eventRule;
        // Alarm host devices hide the HC app row, but OK still adds HC_APP for them, so that
        // channel stays on even though it cannot be unticked.
        if (DeviceTypeUtils.isAlarmHostCategory(eventRule0.getDeviceCategory())) {
            hcAppItemLayout.setVisibility(View.GONE);
        } else {
            hcAppItemLayout.setVisibility(View.VISIBLE);
        }
        adminText.setOnClickListener(this);
        appItem.setOnClickListener(this);
        mailItem.setOnClickListener(this);
        hcAppItem.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        rootView.post(new FragmentDelayedRefreshTask(this, 2));

        selectedColor = getResources().getColor(R.color.os_theme, Objects.requireNonNull(getContext()).getTheme());
        unselectedColor = getResources().getColor(R.color.unsel_text_color, Objects.requireNonNull(getContext()).getTheme());

        List<Integer> receivePersons = eventRule0.getReceivePersons();
        List<Integer> receiveTypes = eventRule0.getReceiveTypes();
        List<Integer> days = eventRule0.getDays();
        String startTime = eventRule0.getStartTime();
        String endTime = eventRule0.getEndTime();

        String defaultStartTime = "00:00";
        String defaultEndTime = "23:59";

        // When timeType is 0 the stored days and times are ignored, and the form shows every
        // weekday 1–7 from 00:00 to 23:59.
        int timeType = eventRule0.getTimeType();
        if (timeType == 0) {
            days = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
            startTime = defaultStartTime;
            endTime = defaultEndTime;
        }

        // performClick routes through onClick, so each match flips the selection once; an ADMIN id
        // listed twice would end up unselected again.
        if (receivePersons != null) {
            for (Integer integer : receivePersons) {
                if (integer == ReceivePerson.ADMIN.getType()) {
                    adminText.performClick();
                }
            }
        }

        // Each matching id toggles its row once through onClick; ids with no row here, such as
        // WEB, are skipped.
        if (receiveTypes != null) {
            for (Integer integer : receiveTypes) {
                if (integer == ReceiveType.APP.getType()) {
                    appItem.performClick();
                } else if (integer == ReceiveType.MAIL.getType()) {
                    mailItem.performClick();
                } else if (integer == ReceiveType.HC_APP.getType()) {
                    hcAppItem.performClick();
                }
            }
        }

        weekLayout.setEnable(true);

        if(days != null) {
            weekLayout.updateDays(days);
        }

        // Empty stored times fall back to the full-day bounds, so both labels and the next-day
        // check get an hour and minute to parse.
        if (TextUtils.isEmpty(startTime)) {
            startTime = defaultStartTime;
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = defaultEndTime;
        }
        startTimeText.setText(startTime);
        endTimeText.setText(endTime);
        // Runs only after both labels are filled, because it compares their text.
        updateNextDayVisibility();
    }

    @Override
    public final void cancel() {

    }

    @Override
    public void onClick(View v) {
        EventRuleModel eventRule1 = eventRule;
        if (v == adminText) {
            boolean selected = v.isSelected();
            v.setSelected(!selected);
            ((TextView) v).setTextColor(!selected ? selectedColor : unselectedColor);
        } else if (v == appItem || v == mailItem || v == hcAppItem) {
            CommonItem commonItem = (CommonItem) v;
            // The row's state is kept in its left image's selection, which OK reads back later.
            commonItem.setLeftImgSelected(!commonItem.getLeftImageView().isSelected());
        } else if (v == okText) {
            ArrayList<Integer> selectedDays = weekLayout.getSelectedDays();
            // An empty schedule is rejected with a toast, and the sheet stays open.
            if (selectedDays.size() == 0) {
                CommonUtils2.showToastRes(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
                return;
            }
            List<Integer> receivePersons = new ArrayList<>();
            List<Integer> receiveTypes = new ArrayList<>();

            // 联动责任人
            receivePersons.add(ReceivePerson.CHARGER.getType());
            if (adminText.isSelected()) {
                receivePersons.add(ReceivePerson.ADMIN.getType());
            }

            // 接收方式
            receiveTypes.add(ReceiveType.WEB.getType());
            if (appItem.getLeftImageView().isSelected()) {
                receiveTypes.add(ReceiveType.APP.getType());
            }
            if (mailItem.getLeftImageView().isSelected()) {
                receiveTypes.add(ReceiveType.MAIL.getType());
            }
            if (hcAppItem.getLeftImageView().isSelected() || DeviceTypeUtils.isAlarmHostCategory(eventRule1.getDeviceCategory())) {
                receiveTypes.add(ReceiveType.HC_APP.getType());
            }

            // Only the device, site, sub-events and enable flag are copied from the old rule;
            // every other field of the new model is built from the widgets or left unset here.
            EventRuleModel newEventRule = new EventRuleModel();
            newEventRule.setDeviceId(eventRule1.getDeviceId());
            newEventRule.setSiteId(eventRule1.getSiteId());
            newEventRule.setSubEvents(eventRule1.getSubEvents());
            newEventRule.setEnable(eventRule1.isEnable());
            newEventRule.setReceiveTypes(receiveTypes);
            newEventRule.setReceivePersons(receivePersons);
            newEventRule.setDays(selectedDays);
            newEventRule.setStartTime(startTimeText.getText().toString());
            newEventRule.setEndTime(endTimeText.getText().toString());

            // nextDay is false only for the whole-week all-day schedule. For example, seven days
            // from 00:00 to 23:59 give 0 as the fifth argument, while five days, or 08:00–18:00 on
            // all seven days, give 1.
            boolean nextDay = selectedDays.size() == 7 && "00:00".equals(newEventRule.getStartTime()) && "23:59".equals(newEventRule.getEndTime()) ? false : true;
            if (callback != null) {
                // The activity's rule update is applyEventRule (the same seven arguments that
                // EditDeviceExceptionsFragment hands it).
                callback.activity.applyEventRule(newEventRule, ruleIndex, null, null, nextDay ? 1 : 0, 0, EventRuleChangeType.RECEIVE_TYPES_APP.getType());
            }
            // The sheet closes even when no callback is set, so the edit is then discarded.
            dismiss();
        } else if (v == closeImage) {
            dismiss();
        } else if (v == startTimeLayout) {
            showTimePicker(startTimeText);
        } else if (v == endTimeLayout) {
            showTimePicker(endTimeText);
        }
    }

    /**
     * Opens a time picker seeded with the hour and minute shown in timeTextView, using the current
     * time if that text fails to parse. The listener gets the same Calendar and TextView, and the
     * title depends on which label was passed.
     */
    public final void showTimePicker(TextView timeTextView) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = CommonUtils2.parseHourMinute(timeTextView.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            date = new Date();
        }
        calendar.setTime(date);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        TimePickerListener timePickerListener = new TimePickerListener(this, calendar, timeTextView, 2);
        String title = timeTextView == startTimeText ? getString(R.string.kOSCVGLinkageRuleStartTime)
                : getString(R.string.kOSCVGLinkageRuleEndTime);
        TimePickerAlertDialog timePickerAlertDialog = new TimePickerAlertDialog(getContext(), title, timePickerListener, currentHour, currentMinute);
        timePickerAlertDialog.show();
    }

    /**
     * Shows the next-day marker when the end time is earlier than the start, as with 22:00 to
     * 06:00, and gives the end row common_layout_padding_16dp of right padding. Equal times, or
     * any parse failure, hide the marker and remove the padding.
     */
    public final void updateNextDayVisibility() {
        String startTime = startTimeText.getText().toString();
        String endTime = endTimeText.getText().toString();
        boolean sameDay = true;
        try {
            Date start = CommonUtils2.parseHourMinute(startTime);
            Date end = CommonUtils2.parseHourMinute(endTime);
            if (end.before(start)) {
                sameDay = false;
            }
        } catch (ParseException e) {
            Logger2.error(TAG, GsonUtils.GSON.toJson(e));
        }
        if (sameDay) {
            nextDayText.setVisibility(View.GONE);
            endTimeLayout.setPadding(0, 0, 0, 0);
        } else {
            nextDayText.setVisibility(View.VISIBLE);
            final Context context = Objects.requireNonNull(getContext());
            final Resources resources = context.getResources();
            final int padding1 = (int) resources.getDimension(R.dimen.common_layout_padding_16dp);
            endTimeLayout.setPadding(0, 0, padding1, 0);
        }
    }
}
