/*
 * Binds the local-router layout, whose only looked-up child is a confirm button, to a typed
 * object. The inflate overloads feed bind, which either finds the button and builds the binding or
 * throws an exception naming the missing id.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class FragmentDeviceAccessLocalRouterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button ensureBtn;

    private FragmentDeviceAccessLocalRouterBinding(@NonNull LinearLayout rootView,
            @NonNull Button ensureBtn) {
        this.rootView = rootView;
        this.ensureBtn = ensureBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceAccessLocalRouterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceAccessLocalRouterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then adds the root by hand;
        // attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_device_access_local_router, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceAccessLocalRouterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ensure_btn;
            // Searches below rootView only; a null result jumps out of the labelled block to the
            // throw, with id still set to ensure_btn.
            Button ensureBtn = ViewBindings.findChildViewById(rootView, id);
            if (ensureBtn == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new FragmentDeviceAccessLocalRouterBinding((LinearLayout) rootView, ensureBtn);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
