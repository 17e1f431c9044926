/*
 * View click listener bound to one NotificationSettingActivity and a fixed action, passing each
 * click and its view to one of three static handlers on the activity.
 */
package ezpm.callbacks8;

import android.view.View;

import hik.common.os.axalarmmodule.setting.user.detail.NotificationSettingActivity;

// Forwards a click to the NotificationSettingActivity handler picked by action
public final class NotificationSettingClickListener implements View.OnClickListener {
    private final int action;
    private final NotificationSettingActivity activity;

    public NotificationSettingClickListener(NotificationSettingActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Action 0 calls onVoiceSwitchClick, 1 calls onRingTypeClick, and 2 or any other value,
        // negatives included, calls onShockClick.
        switch (this.action) {
            case 0: {
                NotificationSettingActivity.onVoiceSwitchClick(activity, view);
                return;
            }
            case 1: {
                NotificationSettingActivity.onRingTypeClick(activity, view);
                return;
            }
            default: {
                NotificationSettingActivity.onShockClick(activity, view);
                return;
            }
        }
    }
}
