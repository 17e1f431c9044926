/*
 * Binds the activity_refactory_device_axiom2_component layout: a root view plus four required
 * children. btn stays a plain View, while iv_device, title_bar and tv_tip are cast to ImageView,
 * TitleBar and TextView. Either inflate overload builds the tree and calls bind. bind returns a
 * binding only when all four ids resolve, checked in the order btn, iv_device, title_bar, tv_tip.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_refactory_device_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRefactoryDeviceAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View btn;
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvTip;

    private ActivityRefactoryDeviceAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btn,
            @NonNull ImageView ivDevice,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btn = btn;
        this.ivDevice = ivDevice;
        this.titleBar = titleBar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRefactoryDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must put the returned root into a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRefactoryDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the return value is the layout's own root, which
        // bind needs. With a parent, the root still gets that parent's layout parameters.
        View root = inflater.inflate(R.layout.activity_refactory_device_axiom2_component, parent, false);
        // Attaching by hand needs a non-null parent; the single-argument inflate never reaches
        // this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRefactoryDeviceAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Moved to each id before its lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.btn;
            View btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }
            id = R.id.iv_device;
            // The generic lookup casts to ImageView on assignment; a view of another class under
            // iv_device fails with ClassCastException, not with the missing-view message.
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            return new ActivityRefactoryDeviceAxiom2ComponentBinding(rootView, btn, ivDevice, titleBar, tvTip);
        }
        // Example: a layout lacking title_bar passes the btn and iv_device checks and breaks with
        // id set to R.id.title_bar, which the message then names.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
