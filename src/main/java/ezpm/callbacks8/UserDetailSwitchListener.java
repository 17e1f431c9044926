package ezpm.callbacks8;

import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

// Forwards a switch change to the UserDetailActivity handler picked by action
public final class UserDetailSwitchListener implements IOSSwitch.OnSwitchStateChangeListener {
    private final int action;
    private final UserDetailActivity activity;

    /**
     * len is the action: 1 to 4 pick a handler, and any other value goes to the deactivation
     * control handler.
     */
    public UserDetailSwitchListener(UserDetailActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final void onStateSwitched(boolean checked) {
        // The checked state is forwarded unchanged to the handler.
        switch (this.action) {
            // kind 0: nothing builds it; its body stands inline in UserDetailActivity.initView (the user management switch's onUserMgrChanged lambda)
            case 1: {
                activity.onSecurityAlarmParamChanged(activity, checked);
                return;
            }
            case 2: {
                activity.onViewDevicesSwitched(activity, checked);
                return;
            }
            case 3: {
                activity.onRelayControlChanged(activity, checked);
                return;
            }
            case 4: {
                activity.onDeviceControlChanged(activity, checked);
                return;
            }
            default: {
                activity.onDeactivationControlChanged(activity, checked);
                return;
            }
        }
    }
}
