/*
 * Holds the root, a title TextView and an extra view from an inflated layout. Either inflate
 * overload creates the tree and hands it to bind. bind looks up both children by id, does not
 * check for null, and wraps them with the root.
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
 * View binding of layout item_device_permission_select_title: the title of a permission group and its extra view.
 */
public final class ItemDevicePermissionSelectTitleBinding implements ViewBinding {

    private final View rootView;

    public final TextView title;

    public final View devicePermissionExtra;

    public ItemDevicePermissionSelectTitleBinding(View rootView, TextView title, View devicePermissionExtra) {
        this.rootView = rootView;
        this.title = title;
        this.devicePermissionExtra = devicePermissionExtra;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemDevicePermissionSelectTitleBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches, so the returned root
        // has no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ItemDevicePermissionSelectTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate never attaches the tree itself. addView runs only when attachToParent is true,
        // and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_device_permission_select_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevicePermissionSelectTitleBinding bind(View rootView) {
        // A child that is not found leaves its field null instead of throwing.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        View devicePermissionExtra = ViewBindings.findChildViewById(rootView, R.id.device_permission_extra);
        return new ItemDevicePermissionSelectTitleBinding(rootView, title, devicePermissionExtra);
    }
}
