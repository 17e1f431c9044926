/*
 * Wraps the inflated arm-delay layout so a screen reaches its three views through final fields
 * instead of repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind. bind resolves each view id once and builds the instance through the private constructor. A
 * screen that already holds the inflated tree can call bind directly.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout arm_delay_fragment_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ArmDelayFragmentAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed only as View, so holders get the base View API and must cast for anything more
     * specific.
     */
    @NonNull
    public final View b;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView d;

    private ArmDelayFragmentAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View b,
            @NonNull TextView c,
            @NonNull TextView d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ArmDelayFragmentAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, the only pairing that works
        // without a container, since attaching needs a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmDelayFragmentAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which is what bind must
        // search. A non-null parent still supplies layout params, and any attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.arm_delay_fragment_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ArmDelayFragmentAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.b;
            View b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                // Jumps past the return to the throw; id still holds the id just tried, so the
                // message names this view.
                break missingId;
            }
            id = R.id.c;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.d;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            return new ArmDelayFragmentAxiom2ComponentBinding(rootView, b, c, d);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
