/*
 * Builds a ViewBinding for R.layout.activity_holiday_setting_axiom2_component in one pass. inflate
 * creates the view tree, may add it to a parent, and hands the root to bind. bind looks up seven
 * child views by id in a fixed order and either returns a complete binding or throws. The private
 * constructor is reached only from bind after every lookup has succeeded, so no instance ever
 * holds a null view.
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
 * View binding of layout activity_holiday_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityHolidaySettingAxiom2ComponentBinding implements ViewBinding {
    /**
     * The view that bind received. getRoot returns it unchanged, so even after inflate with
     * attachToParent true it is the inflated layout and not the parent.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View deleteGl;
    @NonNull
    public final View endDateLl;
    @NonNull
    public final TextView endDateTv;
    @NonNull
    public final View saveBtn;
    @NonNull
    public final View startDateLl;
    @NonNull
    public final TextView startDateTv;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so only bind can create an instance, and only after all seven lookups succeed. It
     * stores the references without checking them.
     */
    private ActivityHolidaySettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View deleteGl,
            @NonNull View endDateLl,
            @NonNull TextView endDateTv,
            @NonNull View saveBtn,
            @NonNull View startDateLl,
            @NonNull TextView startDateTv,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.deleteGl = deleteGl;
        this.endDateLl = endDateLl;
        this.endDateTv = endDateTv;
        this.saveBtn = saveBtn;
        this.startDateLl = startDateLl;
        this.startDateTv = startDateTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHolidaySettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's
        // layout_ attributes are dropped. The caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHolidaySettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater size the root for that parent but leaves the
        // adding to the next step. bind therefore always gets the layout's own root.
        View root = inflater.inflate(R.layout.activity_holiday_setting_axiom2_component, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityHolidaySettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the exception below names
        // exactly the step that returned null.
        int id;
        missingId: {
            // findChildViewById searches the subtrees of rootView's children, never rootView
            // itself. It returns null when rootView is not a ViewGroup, so binding a bare view
            // fails at deleteGl.
            id = R.id.deleteGl;
            View deleteGl = ViewBindings.findChildViewById(rootView, id);
            if (deleteGl == null) {
                break missingId;
            }
            id = R.id.endDateLl;
            View endDateLl = ViewBindings.findChildViewById(rootView, id);
            if (endDateLl == null) {
                break missingId;
            }
            id = R.id.end_date_tv;
            // The generic result is cast to TextView on assignment. A view of another class under
            // end_date_tv throws ClassCastException here instead of the missing-view exception.
            TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
            if (endDateTv == null) {
                break missingId;
            }
            id = R.id.saveBtn;
            View saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }
            id = R.id.startDateLl;
            View startDateLl = ViewBindings.findChildViewById(rootView, id);
            if (startDateLl == null) {
                break missingId;
            }
            id = R.id.start_date_tv;
            TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
            if (startDateTv == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when every lookup above found a view.
            return new ActivityHolidaySettingAxiom2ComponentBinding(rootView, deleteGl, endDateLl, endDateTv, saveBtn, startDateLl, startDateTv, titleBar);
        }
        // Reached only through a break. getResourceName turns the int into a package:id/entry
        // name, so an absent end_date_tv gives a message ending in id/end_date_tv. Lookups stop at
        // the first null, so if end_date_tv and title_bar are both absent, only end_date_tv is
        // named.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
