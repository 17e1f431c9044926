/*
 * Binds six views of layout activity_wifi_info_axiom2_component to public final fields: four
 * ArrowItemLayout, one plain View and one TitleBar, each under a single-letter id. inflate creates
 * the layout and passes its root to bind. bind looks up ids b through g in that order and
 * constructs the object only when each one is present; otherwise it throws. The result is
 * immutable, and getRoot returns the view bind received.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_wifi_info_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityWifiInfoAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Each field has the same name as the id it was found under; for example, d holds the view
     * with R.id.d.
     */
    @NonNull
    public final ArrowItemLayout b;
    @NonNull
    public final View c;
    @NonNull
    public final ArrowItemLayout d;
    @NonNull
    public final ArrowItemLayout e;
    @NonNull
    public final ArrowItemLayout f;
    @NonNull
    public final TitleBar g;

    /**
     * Private; bind calls it only after all six lookups return non-null.
     */
    private ActivityWifiInfoAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ArrowItemLayout b,
            @NonNull View c,
            @NonNull ArrowItemLayout d,
            @NonNull ArrowItemLayout e,
            @NonNull ArrowItemLayout f,
            @NonNull TitleBar g) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiInfoAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root comes back detached, with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiInfoAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, when given, shapes only the root's layout params; the root is added below only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wifi_info_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityWifiInfoAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the throw after the block can name whichever one
        // failed.
        int id;
        missingId: {
            id = R.id.b;
            // The generic lookup casts to ArrowItemLayout at assignment; a view of another class
            // with id b throws ClassCastException instead of reaching the break.
            ArrowItemLayout b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.c;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.d;
            ArrowItemLayout d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.e;
            ArrowItemLayout e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.f;
            ArrowItemLayout f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.g;
            TitleBar g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            return new ActivityWifiInfoAxiom2ComponentBinding(rootView, b, c, d, e, f, g);
        }
        // Example: if every view but f is found, id is R.id.f here, g was never searched, and the
        // message carries f's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
