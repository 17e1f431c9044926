package ezpm.callbacks8;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.setting.system.RegisterModActivity;

import hik.common.os.axalarmmodule.setting.user.detail.ChangeUserMgrDetailDialogFragment;
import hik.common.os.usersubmitlog.ui.LogSettingActivity;
import hik.common.os.usersubmitlog.ui.StreamManagerActivity;
import hik.common.os.usersubmitlog.ui.StreamSettingActivity;

// Forwards a dialog button click to the handler picked by action
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final int action;

    /**
     * Here n is the action: 0 to 6 each pick a handler, and any other value runs none.
     */
    public DialogClickListener(final int n) {
        this.action = n;
    }

    /**
     * This n is the clicked button, passed unchanged to the chosen handler; it is not the n that
     * became action.
     */
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.action) {
            case 0: {
                ChangeUserMgrDetailDialogFragment.onDialogConfirm(dialogInterface, n);
                return;
            }

            case 1: {
                // Actions 1 to 3 go to LogSettingActivity, 4 to StreamManagerActivity, and 5 and 6
                // to StreamSettingActivity.
                LogSettingActivity.onClearLogConfirm(dialogInterface, n);
                return;
            }

            case 2: {
                LogSettingActivity.onUploadLogConfirm(dialogInterface, n);
                return;
            }

            case 3: {
                LogSettingActivity.onDisableLogConfirm(dialogInterface, n);
                return;
            }

            case 4: {
                StreamManagerActivity.onDeleteStreamConfirm(dialogInterface, n);
                return;
            }

            case 5: {
                StreamSettingActivity.onSaveConfirm(dialogInterface, n);
                return;
            }

            case 6: {
                StreamSettingActivity.onDiscardConfirm(dialogInterface, n);
                return;
            }

            default: {
                // the value is read but not used
                int code = RegisterModActivity.DEFAULT_CODE;
                return;
            }
        }
    }
}
