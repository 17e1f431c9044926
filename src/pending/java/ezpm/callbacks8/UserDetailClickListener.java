package ezpm.callbacks8;

import android.view.View;

import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;

// Forwards a click to the UserDetailActivity handler picked by action
public final class UserDetailClickListener implements View.OnClickListener {
    private final int action;
    private final UserDetailActivity activity;

    /**
     * len is the action; each value 0 to 16 picks one handler.
     */
    public UserDetailClickListener(UserDetailActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // 17 and any other value, negatives included, fall through to the operation layout click.
        switch (this.action) {
            case 0: {
                UserDetailActivity.onAccountLayoutClick(activity, view);
                return;
            }
            case 1: {
                UserDetailActivity.onSaveClick(activity, view);
                return;
            }
            case 2: {
                UserDetailActivity.onHeadIconClick(activity, view);
                return;
            }
            case 3: {
                UserDetailActivity.onDeleteUserClick(activity, view);
                return;
            }
            case 4: {
                UserDetailActivity.onEmailLayoutClick(activity, view);
                return;
            }
            case 5: {
                UserDetailActivity.onPasswordLayoutClick(activity, view);
                return;
            }
            case 6: {
                UserDetailActivity.onDisplayLocationClick(activity, view);
                return;
            }
            case 7: {
                UserDetailActivity.onLocationRemoteClick(activity, view);
                return;
            }
            case 8: {
                UserDetailActivity.onUserTypeClick(activity, view);
                return;
            }
            case 9: {
                UserDetailActivity.onTelLayoutClick(activity, view);
                return;
            }
            case 10: {
                UserDetailActivity.onPasskeyLayoutClick(activity, view);
                return;
            }
            case 11: {
                UserDetailActivity.onNameLayoutClick(activity, view);
                return;
            }
            case 12: {
                UserDetailActivity.onQrCodeClick(activity, view);
                return;
            }
            case 13: {
                UserDetailActivity.onEnableNotifyMessageClick(activity, view);
                return;
            }
            case 14: {
                UserDetailActivity.onPasskeyManagementClick(activity, view);
                return;
            }
            case 15: {
                UserDetailActivity.onPermissionLayoutClick(activity, view);
                return;
            }
            case 16: {
                UserDetailActivity.onTagLayoutClick(activity, view);
                return;
            }
            default: {
                UserDetailActivity.onOperationLayoutClick(activity, view);
            }
        }
    }
}
