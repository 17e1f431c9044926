/*
 * Wraps the inflated find-me test layout and keeps a final reference to each view found in it by
 * id. Both inflate overloads hand the layout root to bind, which looks up each id in order and
 * builds an instance only when all are present, otherwise throwing NullPointerException with the
 * missing id's resource name.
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
 * View binding of layout activity_find_me_test_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityFindMeTestAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView b;
    @NonNull
    public final View c;
    @NonNull
    public final TitleBar d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;

    /**
     * Private, so instances come only from bind after every lookup succeeded; the fields are
     * final.
     */
    private ActivityFindMeTestAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ImageView b,
            @NonNull View c,
            @NonNull TitleBar d,
            @NonNull TextView e,
            @NonNull TextView f,
            @NonNull TextView g) {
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
    public static ActivityFindMeTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindMeTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so inflate returns the layout root for bind; with attachToParent true
        // the root is added to the parent afterwards.
        View root = inflater.inflate(R.layout.activity_find_me_test_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityFindMeTestAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it identifies the lookup that
        // returned null.
        int id;
        missingId: {
            id = R.id.b;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.c;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.d;
            TitleBar d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.e;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.f;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.g;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            // The constructor takes the views in the same order as the lookups above.
            return new ActivityFindMeTestAxiom2ComponentBinding(rootView, b, c, d, e, f, g);
        }
        // Example: if the lookups for R.id.b through R.id.e succeed but R.id.f fails, id holds
        // R.id.f and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
