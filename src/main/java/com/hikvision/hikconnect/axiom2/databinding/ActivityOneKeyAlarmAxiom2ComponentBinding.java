/*
 * Holds the root of the inflated activity_one_key_alarm_axiom2_component layout together with four
 * child views that must exist in it. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind checks the ids in a fixed order and only then calls the private constructor, so every
 * instance holds a non-null reference in every field.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_one_key_alarm_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityOneKeyAlarmAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View modeSelectLayout;
    @NonNull
    public final View rlyMode;
    @NonNull
    public final View tvAbnormal;
    @NonNull
    public final View tvNormal;

    private ActivityOneKeyAlarmAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View modeSelectLayout,
            @NonNull View rlyMode,
            @NonNull View tvAbnormal,
            @NonNull View tvNormal) {
        this.rootView = rootView;
        this.modeSelectLayout = modeSelectLayout;
        this.rlyMode = rlyMode;
        this.tvAbnormal = tvAbnormal;
        this.tvNormal = tvNormal;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOneKeyAlarmAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // attached nowhere; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOneKeyAlarmAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is done by hand below, and a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_one_key_alarm_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityOneKeyAlarmAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a lookup comes back null the break
        // leaves it naming that view for the exception message.
        int id;
        missingId: {
            id = R.id.mode_select_layout;
            View modeSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (modeSelectLayout == null) {
                break missingId;
            }
            id = R.id.rly_mode;
            View rlyMode = ViewBindings.findChildViewById(rootView, id);
            if (rlyMode == null) {
                break missingId;
            }
            id = R.id.tv_abnormal;
            View tvAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (tvAbnormal == null) {
                break missingId;
            }
            id = R.id.tv_normal;
            View tvNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvNormal == null) {
                break missingId;
            }
            return new ActivityOneKeyAlarmAxiom2ComponentBinding(rootView, modeSelectLayout, rlyMode, tvAbnormal, tvNormal);
        }
        // Reached only through a break. For example, if mode_select_layout is found but rly_mode
        // is not, id still holds R.id.rly_mode and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
