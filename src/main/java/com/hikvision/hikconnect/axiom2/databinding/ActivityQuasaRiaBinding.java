/*
 * Binds the activity_quasa_ria layout to its root and five required children, looked up by id in
 * the order d, e, iv_switch, title_bar, wired_net_tv_error. Both inflate overloads produce the
 * tree and delegate to bind. bind constructs the binding only after every lookup returns a view,
 * and the fields are final, so a binding keeps the views it was built with.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_quasa_ria: the views its screen reads, each found by its id.
 */
public final class ActivityQuasaRiaBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View d;
    @NonNull
    public final View e;
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View wiredNetTvError;

    private ActivityQuasaRiaBinding(@NonNull View rootView,
            @NonNull View d,
            @NonNull View e,
            @NonNull ImageView ivSwitch,
            @NonNull TitleBar titleBar,
            @NonNull View wiredNetTvError) {
        this.rootView = rootView;
        this.d = d;
        this.e = e;
        this.ivSwitch = ivSwitch;
        this.titleBar = titleBar;
        this.wiredNetTvError = wiredNetTvError;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuasaRiaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuasaRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies layout parameters here. Attaching waits for the
        // explicit addView, so the inflated root, not parent, is what bind receives.
        View root = inflater.inflate(R.layout.activity_quasa_ria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityQuasaRiaBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup; a break leaves it holding the id of the view that was
        // not found.
        int id;
        missingId: {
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
            id = R.id.iv_switch;
            // Typed lookup: the result is cast to ImageView as it is assigned, so a view of
            // another class under iv_switch throws ClassCastException.
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.wired_net_tv_error;
            View wiredNetTvError = ViewBindings.findChildViewById(rootView, id);
            if (wiredNetTvError == null) {
                break missingId;
            }
            // Every local is non-null here, because each null check above breaks out before this
            // line.
            return new ActivityQuasaRiaBinding(rootView, d, e, ivSwitch, titleBar, wiredNetTvError);
        }
        // If d is present but e is not, the second check breaks with id equal to R.id.e, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
