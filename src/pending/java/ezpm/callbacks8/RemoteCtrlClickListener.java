/*
 * Click listener that passes each click to one of two static handlers on the held
 * RemoteCtrlListActivity, fixed by action at construction.
 */
package ezpm.callbacks8;

import android.view.View;

import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity;

// Forwards a click to the RemoteCtrlListActivity handler picked by action
public final class RemoteCtrlClickListener implements View.OnClickListener {
    private final int action;
    private final RemoteCtrlListActivity activity;

    public RemoteCtrlClickListener(RemoteCtrlListActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Action 0 calls onSelectAllClick; any other value, negatives included, calls
        // onCancelClick.
        switch (this.action) {
            case 0: {
                RemoteCtrlListActivity.onSelectAllClick(activity, view);
                return;
            }
            default: {
                RemoteCtrlListActivity.onCancelClick(activity, view);
                return;
            }
        }
    }
}
