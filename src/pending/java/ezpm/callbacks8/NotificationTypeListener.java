/*
 * One object serves both as the item-click listener of a BaseQuickAdapter list and as the state
 * listener of a switch, handing each event to a static handler on the held
 * NotificationDetailTypeSettingActivity.
 */
package ezpm.callbacks8;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ezpm.recycler.OnItemClickListener;

import hik.common.os.axalarmmodule.setting.user.detail.NotificationDetailTypeSettingActivity;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

// NotificationDetailTypeSettingActivity
public final class NotificationTypeListener implements OnItemClickListener,
        IOSSwitch.OnSwitchStateChangeListener {
    private final NotificationDetailTypeSettingActivity activity;

    public NotificationTypeListener(NotificationDetailTypeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Passes adapter, clicked view and position through unchanged; no range check on position
        // is made here.
        NotificationDetailTypeSettingActivity.onTypeItemClick(activity, adapter, v, position);
    }

    @Override
    public void onStateSwitched(boolean checked) {
        NotificationDetailTypeSettingActivity.onSelectAllSwitched(activity, checked);
    }
}
