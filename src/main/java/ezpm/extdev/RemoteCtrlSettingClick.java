/*
 * Dialog button listener that asks the remote control settings presenter to delete the remote
 * control the activity currently shows.
 */
package ezpm.extdev;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity;
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter;

public final class RemoteCtrlSettingClick implements DialogInterface.OnClickListener {
    /**
     * Set at construction; the switch does the same work for 0 and for every other value, so it
     * does not change the outcome.
     */
    public final int type;
    public final RemoteCtrlSettingActivity activity;

    public RemoteCtrlSettingClick(RemoteCtrlSettingActivity remoteCtrlSettingActivity, int i) {
        this.type = i;
        this.activity = remoteCtrlSettingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                RemoteCtrlSettingActivity remoteCtrlSettingActivity = this.activity;
                RemoteCtrlSettingPresenter presenter = remoteCtrlSettingActivity.getPresenter();
                if (presenter != null) {
                    // The id is read from the activity at click time; with no presenter attached
                    // the click does nothing.
                    presenter.deleteRemoteCtrl(remoteCtrlSettingActivity.getRemoteCtrlId());
                }
                return;
            }
            default: {
                RemoteCtrlSettingActivity remoteCtrlSettingActivity = this.activity;
                RemoteCtrlSettingPresenter presenter = remoteCtrlSettingActivity.getPresenter();
                if (presenter != null) {
                    presenter.deleteRemoteCtrl(remoteCtrlSettingActivity.getRemoteCtrlId());
                }
                return;
            }
        }
    }
}
