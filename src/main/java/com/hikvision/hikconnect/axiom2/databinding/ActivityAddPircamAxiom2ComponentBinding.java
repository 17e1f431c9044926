/*
 * Binds the layout activity_add_pircam_axiom2_component to typed fields through inflate and bind,
 * and reaches the private constructor only when every required id is found. actionButton and the
 * minute and second views are TextViews, so the screen can set their text without a cast.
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
 * View binding of layout activity_add_pircam_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityAddPircamAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView actionButton;
    /**
     * Typed only as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View d;
    /**
     * Declared with the axiom2 widget TitleBar class, so the view under R.id.e must be that class,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final TitleBar e;
    @NonNull
    public final TextView pircamAddMinuteTv;
    @NonNull
    public final TextView pircamAddSecondTv;

    private ActivityAddPircamAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView actionButton,
            @NonNull View d,
            @NonNull TitleBar e,
            @NonNull TextView pircamAddMinuteTv,
            @NonNull TextView pircamAddSecondTv) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.d = d;
        this.e = e;
        this.pircamAddMinuteTv = pircamAddMinuteTv;
        this.pircamAddSecondTv = pircamAddSecondTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddPircamAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddPircamAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for LayoutParams, and the root is attached by hand below, so the
        // returned root is the layout itself; the parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_add_pircam_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityAddPircamAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and a failed check's break carries it to the throw, so
        // the message names that id's resource.
        int id;
        missingId: {
            id = R.id.action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.d;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.e;
            TitleBar e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            // pircam_add_minute_tv is looked up before pircam_add_second_tv, so when both are
            // missing the error names the minute view.
            id = R.id.pircam_add_minute_tv;
            TextView pircamAddMinuteTv = ViewBindings.findChildViewById(rootView, id);
            if (pircamAddMinuteTv == null) {
                break missingId;
            }
            id = R.id.pircam_add_second_tv;
            TextView pircamAddSecondTv = ViewBindings.findChildViewById(rootView, id);
            if (pircamAddSecondTv == null) {
                break missingId;
            }
            return new ActivityAddPircamAxiom2ComponentBinding(rootView, actionButton, d, e, pircamAddMinuteTv, pircamAddSecondTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
