/*
 * Inflates or binds a layout and keeps its root together with one ImageView found by id. inflate
 * builds the tree detached, optionally adds it to the parent, and then calls bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout pop_add_device_scan_code: the scan-code popup with its close button.
 */
public final class PopAddDeviceScanCodeBinding implements ViewBinding {

    /**
     * Stored as a plain View, so bind accepts a root of any type.
     */
    private final View rootView;

    public final ImageView closeIv;

    public PopAddDeviceScanCodeBinding(View rootView, ImageView closeIv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PopAddDeviceScanCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_add_device_scan_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopAddDeviceScanCodeBinding bind(View rootView) {
        // Not checked for null, so a layout without close_iv yields a binding whose closeIv is
        // null.
        ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
        return new PopAddDeviceScanCodeBinding(rootView, closeIv);
    }
}
