/*
 * Looks up the views of the regional-certification layout once and keeps them in final fields.
 * inflate builds the layout and passes its root to bind, which searches for seven ids in a fixed
 * order. bind either returns a binding holding them all or throws naming the first one absent.
 * Field b is looked up by id iv_pd and c by ly_atp_delay_time, while d through h use ids spelled
 * like their own field names.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_regional_certification_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentRegionalCertificationAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * One of three fields that keep a widget type, with g and h as TextViews; c to f are plain
     * View and need a cast for anything more specific.
     */
    @NonNull
    public final ImageView b;
    @NonNull
    public final View c;
    @NonNull
    public final View d;
    @NonNull
    public final View e;
    @NonNull
    public final View f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;

    private FragmentRegionalCertificationAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ImageView b,
            @NonNull View c,
            @NonNull View d,
            @NonNull View e,
            @NonNull View f,
            @NonNull TextView g,
            @NonNull TextView h) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegionalCertificationAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from one and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegionalCertificationAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false; when attachToParent is true the view is added by hand
        // after inflation, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_regional_certification_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentRegionalCertificationAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so after a break it names the view that failed.
        int id;
        // Every failed check breaks out of this block, skipping the return and landing on the
        // throw.
        missingId: {
            id = R.id.iv_pd;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.ly_atp_delay_time;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.d;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.e;
            View e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.f;
            View f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.g;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            id = R.id.h;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            // Arguments go by position; c to f are all View, so a swapped pair compiles and binds
            // the wrong views.
            return new FragmentRegionalCertificationAxiom2ComponentBinding(rootView, b, c, d, e, f, g, h);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
