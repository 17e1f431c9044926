/*
 * Binds the activity_register_mod_axiom2_component layout: its root and three required children,
 * btn_exit as a plain View, register_mode_btn as a TextView and title_bar as a TitleBar. The
 * inflate overloads create the tree and pass the root to bind. bind checks the three ids in that
 * order and builds the binding only when none is missing.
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
 * View binding of layout activity_register_mod_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRegisterModAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnExit;
    @NonNull
    public final TextView registerModeBtn;
    @NonNull
    public final TitleBar titleBar;

    private ActivityRegisterModAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnExit,
            @NonNull TextView registerModeBtn,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.registerModeBtn = registerModeBtn;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterModAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterModAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is passed so that inflate returns the layout root itself. The optional addView
        // below then attaches it, and that call requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_register_mod_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRegisterModAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception after the block can name the
        // view that was absent.
        int id;
        missingId: {
            id = R.id.btn_exit;
            View btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }
            id = R.id.register_mode_btn;
            // Cast to TextView on assignment through the generic lookup. The id ends in btn, but
            // the layout must supply a TextView or a subclass here.
            TextView registerModeBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerModeBtn == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only after all three checks pass; a break skips it and falls through to the
            // throw.
            return new ActivityRegisterModAxiom2ComponentBinding(rootView, btnExit, registerModeBtn, titleBar);
        }
        // If btn_exit is found but register_mode_btn is not, id is R.id.register_mode_btn at the
        // break, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
