/*
 * Gives an activity typed, final references to six views of the add-wired-device layout, so it
 * does not have to repeat id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id and calls the private constructor only
 * after all six are found. The object holds nothing but these references, and bind is the only
 * place that creates one.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_add_wired_device_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityAddWiredDeviceAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnAdd;
    @NonNull
    public final View lyChannel;
    @NonNull
    public final View lyDeviceType;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvChannel;
    @NonNull
    public final TextView tvDeviceType;

    private ActivityAddWiredDeviceAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnAdd,
            @NonNull View lyChannel,
            @NonNull View lyDeviceType,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvChannel,
            @NonNull TextView tvDeviceType) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.lyChannel = lyChannel;
        this.lyDeviceType = lyDeviceType;
        this.titleBar = titleBar;
        this.tvChannel = tvChannel;
        this.tvDeviceType = tvDeviceType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddWiredDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddWiredDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attachToParent argument here is always false. The parent still supplies LayoutParams
        // for the root, and the call then returns the layout root itself rather than the parent,
        // which is the view bind has to search.
        View root = inflater.inflate(R.layout.activity_add_wired_device_axiom2_component, parent, false);
        // When this is true, parent must be non-null, because it is dereferenced on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityAddWiredDeviceAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // This is a labeled block. Each failed lookup breaks out to the single throw after it, so
        // reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.btn_add;
            View btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }
            id = R.id.ly_channel;
            View lyChannel = ViewBindings.findChildViewById(rootView, id);
            if (lyChannel == null) {
                break missingId;
            }
            id = R.id.ly_device_type;
            View lyDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (lyDeviceType == null) {
                break missingId;
            }
            id = R.id.title_bar;
            // The generic result is cast to the type of the local variable. A view with this id
            // but of another class therefore fails with ClassCastException, not with the
            // NullPointerException below.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }
            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }
            return new ActivityAddWiredDeviceAxiom2ComponentBinding(rootView, btnAdd, lyChannel, lyDeviceType, titleBar, tvChannel, tvDeviceType);
        }
        // getResourceName gives the qualified form package:id/entry. For example, if btn_add is
        // found but ly_channel is absent, id still holds R.id.ly_channel at the break, and the
        // message ends with id/ly_channel.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
