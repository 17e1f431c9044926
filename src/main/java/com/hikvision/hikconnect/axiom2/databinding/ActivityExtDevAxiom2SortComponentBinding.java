/*
 * Gives a screen typed references to the three views of layout
 * activity_ext_dev_axiom2_sort_component. inflate inflates the layout and passes its root to bind,
 * which resolves btn_confirm, rv_sort and title_bar in that order and throws at the first absent
 * one. Otherwise the private constructor stores the three views for good.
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
 * View binding of layout activity_ext_dev_axiom2_sort_component: the views its screen reads, each found by its id.
 */
public final class ActivityExtDevAxiom2SortComponentBinding implements ViewBinding {
    /**
     * Private, returned only by getRoot; it is the view bind received, not one of the three
     * children.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnConfirm;
    /**
     * Must be a RecyclerView or a subclass, since bind casts the lookup result to that type. A
     * view of another class with id rv_sort throws ClassCastException.
     */
    @NonNull
    public final RecyclerView rvSort;
    @NonNull
    public final TitleBar titleBar;

    private ActivityExtDevAxiom2SortComponentBinding(@NonNull View rootView,
            @NonNull View btnConfirm,
            @NonNull RecyclerView rvSort,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.rvSort = rvSort;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExtDevAxiom2SortComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExtDevAxiom2SortComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_ext_dev_axiom2_sort_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityExtDevAxiom2SortComponentBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw with id still set to the id that failed.
        missingId: {
            id = R.id.btn_confirm;
            View btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.rv_sort;
            RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
            if (rvSort == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityExtDevAxiom2SortComponentBinding(rootView, btnConfirm, rvSort, titleBar);
        }
        // If btn_confirm is missing, id is R.id.btn_confirm when the block breaks, so the message
        // names btn_confirm even when rv_sort is missing as well.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
