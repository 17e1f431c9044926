/*
 * Wraps the repeater manual match layout in a binding that gives typed access to its list, title
 * bar and text views. Callers use inflate, which inflates unattached, optionally adds the root to
 * a parent, and then calls bind. Callers holding an already inflated root can call bind directly.
 * bind resolves the five ids in order and either returns a fully populated instance or throws
 * naming the first id it could not find.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_repeater_manual_match_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRepeaterManualMatchAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * RecyclerView found under rv_device. The binding only locates it; adapter and layout manager
     * setup are left to the caller.
     */
    @NonNull
    public final RecyclerView rvDevice;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Kept as a plain View despite its name, so callers get only View methods here without
     * casting.
     */
    @NonNull
    public final View tvDeviceType;
    @NonNull
    public final View tvNoDevice;
    @NonNull
    public final TextView typeText;

    private ActivityRepeaterManualMatchAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RecyclerView rvDevice,
            @NonNull TitleBar titleBar,
            @NonNull View tvDeviceType,
            @NonNull View tvNoDevice,
            @NonNull TextView typeText) {
        this.rootView = rootView;
        this.rvDevice = rvDevice;
        this.titleBar = titleBar;
        this.tvDeviceType = tvDeviceType;
        this.tvNoDevice = tvNoDevice;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepeaterManualMatchAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepeaterManualMatchAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here on purpose. Attaching happens below, which keeps the returned
        // root equal to the layout root that bind searches.
        View root = inflater.inflate(R.layout.activity_repeater_manual_match_axiom2_component, parent, false);
        // A null parent with attachToParent true would fail on this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRepeaterManualMatchAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved, so the exception after the block can name the one
        // that was missing.
        int id;
        missingId: {
            id = R.id.rv_device;
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_device_type;
            View tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }
            id = R.id.tv_no_device;
            View tvNoDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDevice == null) {
                break missingId;
            }
            id = R.id.type_text;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }
            // Only reached after all five lookups succeed.
            return new ActivityRepeaterManualMatchAxiom2ComponentBinding(rootView, rvDevice, titleBar, tvDeviceType, tvNoDevice, typeText);
        }
        // Example: with type_text missing, id equals R.id.type_text when the break runs, so the
        // message names type_text's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
