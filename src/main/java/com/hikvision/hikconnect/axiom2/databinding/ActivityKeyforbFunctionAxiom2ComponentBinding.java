/*
 * Binds the RecyclerView and title bar of R.layout.activity_keyforb_function_axiom2_component.
 * inflate builds the tree, may attach it to a parent, and calls bind. bind looks up rv_function
 * and then title_bar, and either wraps both with the root or throws NullPointerException naming
 * the first id not found.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_keyforb_function_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityKeyforbFunctionAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * The rv_function lookup casts to RecyclerView, so another view class under that id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final RecyclerView rvFunction;
    @NonNull
    public final TitleBar titleBar;

    private ActivityKeyforbFunctionAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RecyclerView rvFunction,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.rvFunction = rvFunction;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the layout root that bind was given, not the parent.
        return rootView;
    }

    @NonNull
    public static ActivityKeyforbFunctionAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: the root's layout_ attributes are not applied, and the caller must
        // attach getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKeyforbFunctionAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams; the root is added below when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_keyforb_function_axiom2_component, parent, false);
        if (attachToParent) {
            // parent must be non-null on this branch, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityKeyforbFunctionAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id holds the current lookup's resource id so a failed step can be reported by name.
        int id;
        missingId: {
            id = R.id.rv_function;
            RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
            if (rvFunction == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityKeyforbFunctionAxiom2ComponentBinding(rootView, rvFunction, titleBar);
        }
        // Example: if rv_function is absent, the first lookup breaks, the message ends in
        // id/rv_function, and title_bar is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
