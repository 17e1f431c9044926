/*
 * Binds the activity and a fixed kind into one click listener, so that different views can each
 * forward to their own static handler on the activity.
 */
package app.share.permission;

import android.view.View;

import hik.common.os.axalarmmodule.share.view.SharePermissionBrowseAndEditActivity;

/**
 * Click listener that forwards to one of the activity's click handlers, chosen by kind.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final SharePermissionBrowseAndEditActivity activity;
    public final int kind;

    public PermissionClickListener(SharePermissionBrowseAndEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the title back handler. Any other value, not only 1, goes to the edit
        // icon handler.
        switch (kind) {
            case 0:
                SharePermissionBrowseAndEditActivity.onTitleBackClick(activity, view);
                return;
            default:
                SharePermissionBrowseAndEditActivity.onEditIconClick(activity, view);
        }
    }
}
