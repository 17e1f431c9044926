/*
 * Receives a new reminder schedule from a filter picker and stores its start time, stop time and
 * day list on the schedule activity. It then builds an enabled defence plan from those values. The
 * plan is sent to the activity's presenter for the activity's device serial.
 */
package app.message.list;

import ezpm.linkage.FilterChangeListener;

import hik.business.os.convergence.feature.pridatia.MessageReminderScheduleActivity;
import hik.business.os.convergence.model.bean.DeviceDefenceBean;

import java.util.ArrayList;

import ezpm.eventhistory.DeviceDefencePresenter;

public final class ReminderScheduleCallback implements FilterChangeListener {
    public final MessageReminderScheduleActivity activity;

    public ReminderScheduleCallback(MessageReminderScheduleActivity messageReminderScheduleActivity) {
        this.activity = messageReminderScheduleActivity;
    }

    @Override // ezpm.linkage.FilterChangeListener
    public final void onFilterChanged(int type, ArrayList arrayList, String startTime, String stopTime) {
        MessageReminderScheduleActivity messageReminderScheduleActivity = this.activity;
        messageReminderScheduleActivity.startTime = startTime;
        messageReminderScheduleActivity.stopTime = stopTime;
        // Selected days become a comma-separated, zero-based period string
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        // The index moves forward through i2, so the comma check and the next loop step use the
        // same value.
        for (int i3 = 0; i3 < arrayList.size(); i3 = i2) {
            // Every element must be an Integer, or the cast throws ClassCastException. For
            // example, days [1, 3, 7] append 0, ",", 2, ",", 6, which gives "0,2,6". A comma is
            // added only when another element follows, so there is no trailing comma.
            sb.append(((Integer) arrayList.get(i3)).intValue() - 1);
            i2 = i3 + 1;
            if (i2 < arrayList.size()) {
                sb.append(",");
            }
        }
        messageReminderScheduleActivity.period = sb.toString();
        messageReminderScheduleActivity.mode = 1;
        // The plan is filled from the activity fields set above, not from the arguments, so those
        // fields must be written first.
        DeviceDefenceBean.Plan plan = new DeviceDefenceBean.Plan();
        plan.setStartTime(messageReminderScheduleActivity.startTime);
        plan.setStopTime(messageReminderScheduleActivity.stopTime);
        plan.setPeriod(messageReminderScheduleActivity.period);
        plan.setEnable(1);
        ((DeviceDefencePresenter) MessageReminderScheduleActivity.presenterOf(messageReminderScheduleActivity)).setDeviceDefence(1, plan, messageReminderScheduleActivity.deviceSerial);
    }
}
