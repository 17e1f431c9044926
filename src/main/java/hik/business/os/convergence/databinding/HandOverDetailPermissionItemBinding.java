/*
 * Wraps a layout's root and one TextView: inflate builds the tree detached, adds it to the parent
 * only when asked, then hands the root to bind, which finds the text view by id.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout hand_over_detail_permission_item: one permission of a device, selectable by its name.
 */
public final class HandOverDetailPermissionItemBinding implements ViewBinding {

    /**
     * Root of the inflated or given tree, returned by getRoot.
     */
    private final View rootView;

    public final TextView permissionName;

    public HandOverDetailPermissionItemBinding(View rootView, TextView permissionName) {
        this.rootView = rootView;
        this.permissionName = permissionName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HandOverDetailPermissionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HandOverDetailPermissionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root by hand, so bind always receives the
        // layout's own root rather than the parent that LayoutInflater returns when attaching.
        View root = inflater.inflate(R.layout.hand_over_detail_permission_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; the one-argument inflate
            // passes null with false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HandOverDetailPermissionItemBinding bind(View rootView) {
        // No null check: a layout without permission_name yields a binding whose permissionName is
        // null.
        TextView permissionName = ViewBindings.findChildViewById(rootView, R.id.permission_name);
        return new HandOverDetailPermissionItemBinding(rootView, permissionName);
    }
}
