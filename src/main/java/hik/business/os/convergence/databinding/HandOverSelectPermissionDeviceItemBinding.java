/*
 * Wraps a layout's root with one ImageView and one TextView: inflate builds the tree detached,
 * adds it to the parent only when asked, then hands the root to bind, which finds both child views
 * by id and passes them to the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout hand_over_select_permission_device_item: one device row (icon and name) of the permission list.
 */
public final class HandOverSelectPermissionDeviceItemBinding implements ViewBinding {

    private final View rootView;

    public final ImageView deviceIcon;

    public final TextView deviceName;

    public HandOverSelectPermissionDeviceItemBinding(View rootView, ImageView deviceIcon, TextView deviceName) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HandOverSelectPermissionDeviceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HandOverSelectPermissionDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root by hand, so bind always receives the
        // layout's own root rather than the parent that LayoutInflater returns when attaching.
        View root = inflater.inflate(R.layout.hand_over_select_permission_device_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; the one-argument inflate
            // passes null with false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HandOverSelectPermissionDeviceItemBinding bind(View rootView) {
        // Neither lookup is checked: a layout lacking device_icon or device_name yields a binding
        // with that field null.
        ImageView deviceIcon = ViewBindings.findChildViewById(rootView, R.id.device_icon);
        TextView deviceName = ViewBindings.findChildViewById(rootView, R.id.device_name);
        return new HandOverSelectPermissionDeviceItemBinding(rootView, deviceIcon, deviceName);
    }
}
