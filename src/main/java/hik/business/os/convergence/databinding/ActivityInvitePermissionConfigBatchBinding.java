/*
 * Gives typed access to the batch permission screen's rows, icons and buttons once the layout is
 * inflated. Calls run inflate, then bind, then the constructor: inflate builds the view tree, bind
 * finds each child by id under the root, and the constructor stores them in final fields that are
 * never reassigned. bind can also wrap a root inflated elsewhere, as long as that root holds these
 * ids.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_invite_permission_config_batch: the permission types to grant (configuration, live view, playback, areas), each a row with its selection icon, and the reset and ok buttons.
 */
public final class ActivityInvitePermissionConfigBatchBinding implements ViewBinding {

    /**
     * Kept private, unlike the view fields, so callers reach the root only through getRoot.
     */
    private final View rootView;

    public final LinearLayout allConfigPermission;

    public final ImageView configSelectIv;

    public final LinearLayout allPreviewPermission;

    public final ImageView previewSelectIv;

    public final LinearLayout allPlaybackPermission;

    public final ImageView playbackSelectIv;

    public final LinearLayout allAreasPermissions;

    public final ImageView allAreasPermissionsIv;

    public final TextView btnReset;

    public final TextView btnOk;

    /**
     * Stores each argument as given with no checks, so a null view passed here stays null in its
     * field.
     */
    public ActivityInvitePermissionConfigBatchBinding(View rootView, LinearLayout allConfigPermission, ImageView configSelectIv, LinearLayout allPreviewPermission, ImageView previewSelectIv, LinearLayout allPlaybackPermission, ImageView playbackSelectIv, LinearLayout allAreasPermissions, ImageView allAreasPermissionsIv, TextView btnReset, TextView btnOk) {
        this.rootView = rootView;
        this.allConfigPermission = allConfigPermission;
        this.configSelectIv = configSelectIv;
        this.allPreviewPermission = allPreviewPermission;
        this.previewSelectIv = previewSelectIv;
        this.allPlaybackPermission = allPlaybackPermission;
        this.playbackSelectIv = playbackSelectIv;
        this.allAreasPermissions = allAreasPermissions;
        this.allAreasPermissionsIv = allAreasPermissionsIv;
        this.btnReset = btnReset;
        this.btnOk = btnOk;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ActivityInvitePermissionConfigBatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInvitePermissionConfigBatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand, so the returned root is the
        // layout itself rather than the parent that LayoutInflater returns on attach; parent must
        // be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_invite_permission_config_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInvitePermissionConfigBatchBinding bind(View rootView) {
        // findChildViewById returns null when no descendant has the id, and nothing here checks
        // that, so a layout lacking one of these ids leaves that field null instead of failing.
        LinearLayout allConfigPermission = ViewBindings.findChildViewById(rootView, R.id.all_config_permission);
        ImageView configSelectIv = ViewBindings.findChildViewById(rootView, R.id.config_select_iv);
        LinearLayout allPreviewPermission = ViewBindings.findChildViewById(rootView, R.id.all_preview_permission);
        ImageView previewSelectIv = ViewBindings.findChildViewById(rootView, R.id.preview_select_iv);
        LinearLayout allPlaybackPermission = ViewBindings.findChildViewById(rootView, R.id.all_playback_permission);
        ImageView playbackSelectIv = ViewBindings.findChildViewById(rootView, R.id.playback_select_iv);
        LinearLayout allAreasPermissions = ViewBindings.findChildViewById(rootView, R.id.all_areas_permissions);
        ImageView allAreasPermissionsIv = ViewBindings.findChildViewById(rootView, R.id.all_areas_permissions_iv);
        TextView btnReset = ViewBindings.findChildViewById(rootView, R.id.btn_reset);
        TextView btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
        return new ActivityInvitePermissionConfigBatchBinding(rootView, allConfigPermission, configSelectIv, allPreviewPermission, previewSelectIv, allPlaybackPermission, playbackSelectIv, allAreasPermissions, allAreasPermissionsIv, btnReset, btnOk);
    }
}
