/*
 * Wraps a layout that holds a share row, its tip text and a SwitchCompat. inflate builds the tree
 * without attaching it, adds it to the parent when asked, and then calls bind. bind finds the
 * three children by id and passes them with the root to the constructor. getRoot returns the View
 * given to bind, not deviceShareRoot.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout item_device_permission_switch: the share-all-permissions row, its switch and its tip.
 */
public final class ItemDevicePermissionSwitchBinding implements ViewBinding {

    private final View rootView;

    /**
     * device_share_root is a child found by id and is separate from rootView, which can be any
     * View type.
     */
    public final LinearLayout deviceShareRoot;

    public final TextView deviceShareTip;

    public final SwitchCompat privacyPermissionSwitch;

    public ItemDevicePermissionSwitchBinding(View rootView, LinearLayout deviceShareRoot, TextView deviceShareTip, SwitchCompat privacyPermissionSwitch) {
        this.rootView = rootView;
        this.deviceShareRoot = deviceShareRoot;
        this.deviceShareTip = deviceShareTip;
        this.privacyPermissionSwitch = privacyPermissionSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemDevicePermissionSwitchBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ItemDevicePermissionSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_permission_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevicePermissionSwitchBinding bind(View rootView) {
        // Each lookup returns null when its id is absent, and nothing checks for that, so any of
        // the three fields can end up null.
        LinearLayout deviceShareRoot = ViewBindings.findChildViewById(rootView, R.id.device_share_root);
        TextView deviceShareTip = ViewBindings.findChildViewById(rootView, R.id.device_share_tip);
        SwitchCompat privacyPermissionSwitch = ViewBindings.findChildViewById(rootView, R.id.privacy_permission_switch);
        return new ItemDevicePermissionSwitchBinding(rootView, deviceShareRoot, deviceShareTip, privacyPermissionSwitch);
    }
}
