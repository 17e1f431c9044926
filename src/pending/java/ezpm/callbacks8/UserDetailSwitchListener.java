package ezpm.callbacks8;

import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

// Forwards a switch change to the UserDetailActivity handler picked by action
public final class UserDetailSwitchListener implements IOSSwitch.OnSwitchStateChangeListener {
    private final int action;
    private final UserDetailActivity activity;

    /**
     * len is the action: 0 to 4 pick a handler, and any other value goes to the alarm push
     * handler.
     */
    public UserDetailSwitchListener(UserDetailActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final void onStateSwitched(boolean checked) {
        // The checked state is forwarded unchanged to the handler.
        switch (this.action) {
            case 0: {
                UserDetailActivity.onVerifyPasswordSwitched(activity, checked);
                return;
            }
            case 1: {
                UserDetailActivity.onRemoteControlSwitched(activity, checked);
                return;
            }
            case 2: {
                UserDetailActivity.onEnableSwitched(activity, checked);
                return;
            }
            case 3: {
                UserDetailActivity.onNotifySwitched(activity, checked);
                return;
            }
            case 4: {
                UserDetailActivity.onPermissionSwitched(activity, checked);
                return;
            }
            default: {
                UserDetailActivity.onAlarmPushSwitched(activity, checked);
                return;
            }
        }
    }
}
