/*
 * Handles a dialog button on the IPC channel setting screen. Index 0 saves through the activity's
 * setting fragment, and any other index finishes the activity.
 */
package ezpm.channel4;

import android.content.DialogInterface;

import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment;

/**
 * {@link android.content.DialogInterface.OnClickListener} for
 * {@link IpcChannelSettingActivity}: saves the channel config or finishes the activity.
 */
public final class IpcChannelSettingDialogListener implements DialogInterface.OnClickListener {

    public final int index;
    public final IpcChannelSettingActivity activity;

    public IpcChannelSettingDialogListener(IpcChannelSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button id are ignored. Only the index fixed at construction decides
        // the action.
        switch (index) {
            case 0: {
                IpcChannelSettingFragment saveFragment = activity.settingFragment;
                // A null fragment turns the save into a no-op, and the activity stays open.
                if (saveFragment != null) {
                    saveFragment.saveChannelConfig();
                }
                break;
            }
            default: {
                int defaultValue = IpcChannelSettingActivity.defaultValue;
                activity.finish();
                break;
            }
        }
    }
}
