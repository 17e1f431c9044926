/*
 * Looks up the three views of the subsystem enable layout once and keeps them in final fields.
 * inflate builds the layout and passes the root to bind, which needs all three ids. bind returns a
 * binding only when each one is found; otherwise it throws naming the first missing id. Only
 * subsystemRv keeps its widget class, RecyclerView; errorLayout and tvError are plain View.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_subsystem_enable_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentSubsystemEnableAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View errorLayout;
    @NonNull
    public final RecyclerView subsystemRv;
    @NonNull
    public final View tvError;

    private FragmentSubsystemEnableAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View errorLayout,
            @NonNull RecyclerView subsystemRv,
            @NonNull View tvError) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.subsystemRv = subsystemRv;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubsystemEnableAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubsystemEnableAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view; when attachToParent is true the add below does it
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_subsystem_enable_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentSubsystemEnableAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; if tv_error is missing, the break leaves R.id.tv_error
        // here and the message names it.
        int id;
        missingId: {
            id = R.id.error_layout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = R.id.subsystem_rv;
            // A view with this id of another class throws ClassCastException here rather than
            // breaking.
            RecyclerView subsystemRv = ViewBindings.findChildViewById(rootView, id);
            if (subsystemRv == null) {
                break missingId;
            }
            id = R.id.tv_error;
            View tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            return new FragmentSubsystemEnableAxiom2ComponentBinding(rootView, errorLayout, subsystemRv, tvError);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
