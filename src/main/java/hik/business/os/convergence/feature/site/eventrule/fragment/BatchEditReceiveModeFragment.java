/*
 * Edits the receive-mode settings for a batch event-rule edit: an admin toggle, three receiver
 * items (two apps and email), a weekday selector and a start/end time window. Clicking a toggle
 * flips its selected state. Clicking a time row opens a time picker seeded from the text currently
 * shown. updateNextDayState compares the two times and shows a next-day marker when the window
 * crosses midnight. Each time the fragment resumes or is shown again, it reads the host activity's
 * device selection to decide whether the hc app item row is visible.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ezpm.dialog10.TimePickerAlertDialog;
import ezpm.linkage.TimePickerListener;
import app.log.Logger2;
import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.component.widget.CommonItem;
import hik.business.os.convergence.component.widget.WeekLayout;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 批量编辑接收方式
 *
 */
public class BatchEditReceiveModeFragment extends BaseMvpFragment implements View.OnClickListener {

    public View rootView;
    public TextView adminText;
    public CommonItem hpcAppItem;
    public CommonItem emailItem;
    public CommonItem hcAppItem;
    public WeekLayout weekLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView nextDayText;
    public LinearLayout startTimeLayout;
    public LinearLayout endTimeLayout;
    /**
     * Theme colours for the admin text in its selected and unselected states; they are resolved
     * once in initView, so onClick relies on initView having run.
     */
    public int selectedColor, unselectedColor;
    public LinearLayout hcAppItemLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_event_rule_batch_edit_receive_mode;
    }

    @Override
    public final void initView(View rootView) {
        this.rootView = rootView;
        adminText = rootView.findViewById(R.id.adminTv);
        hpcAppItem = rootView.findViewById(R.id.hpc_app_item);
        emailItem = rootView.findViewById(R.id.email_item);
        hcAppItem = rootView.findViewById(R.id.hc_app_item);
        weekLayout = rootView.findViewById(R.id.weekDaysWl);
        startTimeText = rootView.findViewById(R.id.startTimeTv);
        endTimeText = rootView.findViewById(R.id.endTimeTv);
        nextDayText = rootView.findViewById(R.id.nextDayTv);
        startTimeLayout = rootView.findViewById(R.id.startTimeLayout);
        endTimeLayout = rootView.findViewById(R.id.endTimeLayout);
        hcAppItemLayout = rootView.findViewById(R.id.hc_app_item_layout);

        adminText.setOnClickListener(this);
        hpcAppItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
        hcAppItem.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        // Both colours are resolved against the context's theme; requireNonNull throws if the
        // fragment has no context.
        selectedColor = getResources().getColor(R.color.os_theme, Objects.requireNonNull(getContext()).getTheme());
        unselectedColor = getResources().getColor(R.color.unsel_text_color, Objects.requireNonNull(getContext()).getTheme());
        weekLayout.setEnable(true);
        // The default window is the whole day, 00:00 to 23:59; the end is not before the start, so
        // updateNextDayState hides the next-day marker.
        startTimeText.setText("00:00");
        endTimeText.setText("23:59");
        updateNextDayState();
    }

    @Override
    public void onClick(View view) {
        if (view == adminText) {
            // The state read before toggling picks the colour: a view that was selected becomes
            // unselected and gets unselectedColor, and the reverse.
            boolean isSelected = view.isSelected();
            view.setSelected(!isSelected);
            ((TextView) view).setTextColor(isSelected ? unselectedColor : selectedColor);
        } else if (view == hpcAppItem || view == emailItem || view == hcAppItem) {
            CommonItem item = (CommonItem) view;
            // Each receiver item toggles on its own left image's current state, independently of
            // the other two.
            item.setLeftImgSelected(!item.getLeftImageView().isSelected());
        } else if (view == startTimeLayout) {
            showTimePicker(startTimeText);
        } else if (view == endTimeLayout) {
            showTimePicker(endTimeText);
        }
    }

    /**
     * Opens a time picker for either time text. A text such as "08:30" is parsed to seed hour 8
     * and minute 30; if parsing throws or returns null, the current time seeds the picker instead.
     * The listener receives the calendar and the target text view, and the title is chosen by
     * comparing that view with startTimeText.
     */
    public final void showTimePicker(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = CommonUtils2.parseHourMinute(textView.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            date = new Date();
        }

        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerListener listener = new TimePickerListener(this, calendar, textView, 1);
        String title =
            (textView == startTimeText) ? getString(R.string.kOSCVGLinkageRuleStartTime) : getString(R.string.kOSCVGLinkageRuleEndTime);
        TimePickerAlertDialog dialog = new TimePickerAlertDialog(getContext(), title, listener, hour, minute);
        dialog.show();
    }

    /**
     * Shows the next-day marker only when the end time is strictly before the start time: 22:00 to
     * 06:00 shows it, while 08:00 to 08:00 does not. If either text fails to parse, the window is
     * treated as one day. While the marker is visible, the end row gets a 16dp right padding;
     * otherwise its padding is reset to zero.
     */
    public final void updateNextDayState() {
        String startTimeStr = startTimeText.getText().toString();
        String endTimeStr = endTimeText.getText().toString();

        boolean isOneDay = true;
        try {
            Date startTime = CommonUtils2.parseHourMinute(startTimeStr);
            Date endTime = CommonUtils2.parseHourMinute(endTimeStr);
            isOneDay = !endTime.before(startTime);
        } catch (ParseException e) {
            Logger2.error("BatchEditReceiveModeFragment", GsonUtils.GSON.toJson(e));
        }

        if (isOneDay) {
            nextDayText.setVisibility(View.GONE);
            endTimeLayout.setPadding(0, 0, 0, 0);
        } else {
            nextDayText.setVisibility(View.VISIBLE);
            endTimeLayout.setPadding(0, 0, (int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.common_layout_padding_16dp), 0);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        updateHcAppItemVisibility();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility is recomputed whenever the fragment becomes visible, because the device
        // selection can change while it is hidden.
        if (!hidden) {
            updateHcAppItemVisibility();
        }
    }

    /**
     * Hides the hc app row when every selected device is in the alarm host category and shows it
     * as soon as any device is not. An empty selection leaves acsOnly true, so the row is hidden.
     * The host activity must be EventRuleBatchEditActivity, and its select-devices fragment must
     * already have built its adapter.
     */
    public final void updateHcAppItemVisibility() {
        List<EventRuleModel> selectedDevices = ((EventRuleBatchEditActivity) getActivity()).selectDevicesFragment.getSelectedDevices();
        boolean acsOnly = true;
        for (EventRuleModel selectedDevice : selectedDevices) {
            if (!DeviceTypeUtils.isAlarmHostCategory(selectedDevice.getDeviceCategory())) {
                acsOnly = false;
                break;
            }
        }
        hcAppItemLayout.setVisibility(acsOnly ? View.GONE : View.VISIBLE);
    }
}
