package ezpm.callbacks8;

import android.view.View;

import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;

// Forwards a click to the UserDetailActivity handler picked by action
public final class UserDetailClickListener implements View.OnClickListener {
    private final int action;
    private final UserDetailActivity activity;

    /**
     * len is the action; each value 1 to 16 picks one handler.
     */
    public UserDetailClickListener(UserDetailActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // 17 and any other value, negatives included, fall through to the duress password click.
        switch (this.action) {
            // kinds 0, 5: nothing builds them; the host's other two click bodies stand inline in UserDetailActivity.initView (title bar back / delete buttons)
            case 1: {
                activity.onChangeUserMgrClick(activity, view);
                return;
            }
            case 2: {
                activity.onSystemMgrClick(activity, view);
                return;
            }
            case 3: {
                activity.onSubSystemArmClick(activity, view);
                return;
            }
            case 4: {
                activity.onSubSystemDisarmBtnClick(activity, view);
                return;
            }
            case 6: {
                activity.onInstallRestoreClick(activity, view);
                return;
            }
            case 7: {
                activity.hideKeypadTipClick(activity, view);
                return;
            }
            case 8: {
                activity.onInitialPwdClick(activity, view);
                return;
            }
            case 9: {
                activity.showTimePlanClick(activity, view);
                return;
            }
            case 10: {
                activity.onTimePeriodClick(activity, view);
                return;
            }
            case 11: {
                activity.onSubSystemClick(activity, view);
                return;
            }
            case 12: {
                activity.onNotificationClick(activity, view);
                return;
            }
            case 13: {
                activity.onRemoteCtrlClick(activity, view);
                return;
            }
            case 14: {
                activity.onCardClick(activity, view);
                return;
            }
            case 15: {
                activity.onPhoneInputClick(activity, view);
                return;
            }
            case 16: {
                activity.onKeypadPwdAddClick(activity, view);
                return;
            }
            default: {
                activity.onKeypadPwdStatusClick(activity, view);
            }
        }
    }
}
