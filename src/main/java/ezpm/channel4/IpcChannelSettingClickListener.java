/*
 * Handles a click on a view of the IPC channel setting screen by choosing one action from the
 * index fixed at construction. That action either saves through the activity's setting fragment,
 * opens another channel setting screen for the current channel, or asks the activity to confirm
 * exit. Each branch reads the activity's fields at click time, not when the listener was built.
 */
package ezpm.channel4;

import android.content.Intent;
import android.view.View;

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment;
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo;

/**
 * Dispatches {@link android.view.View.OnClickListener} behaviour for
 * {@link IpcChannelSettingActivity}.
 */
public final class IpcChannelSettingClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Both 1 and 2 save, 0 edits, and any other value, such as 3 or
     * -1, leads to confirmExit.
     */
    public final int index;
    public final IpcChannelSettingActivity activity;

    public IpcChannelSettingClickListener(IpcChannelSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 1: {
                IpcChannelSettingFragment saveFragment = activity.settingFragment;
                // If no fragment is attached the click does nothing.
                if (saveFragment != null) {
                    saveFragment.saveChannelConfig();
                }
                break;
            }
            case 0: {
                // Stays 0 when the activity has no channel info or that info has no channel
                // status, so "key_id" is always put in the intent.
                int idExtra = 0;
                int defaultValue = IpcChannelSettingActivity.defaultValue;
                Intent editIntent = new Intent(activity, IpcChannelSettingActivity.class);
                editIntent.putExtra("key_type", 2);
                editIntent.putExtra("key_channel_info", activity.channelInfo);
                ChannelInfo channelInfo = activity.channelInfo;
                if (channelInfo != null) {
                    InputProxyChannelStatusList.InputProxyChannelStatus channelStatus =
                            channelInfo.getChannelStatus();
                    if (channelStatus != null) {
                        int id = channelStatus.getId();
                        idExtra = id;
                    }
                }
                editIntent.putExtra("key_id", idExtra);
                // Request code 1001 is how the activity's result handling can tell this launch
                // apart from others.
                activity.startActivityForResult(editIntent, 1001);
                break;
            }
            case 2: {
                IpcChannelSettingFragment saveFragment = activity.settingFragment;
                if (saveFragment != null) {
                    saveFragment.saveChannelConfig();
                }
                break;
            }
            default: {
                int defaultValue = IpcChannelSettingActivity.defaultValue;
                activity.confirmExit();
                break;
            }
        }
    }
}
