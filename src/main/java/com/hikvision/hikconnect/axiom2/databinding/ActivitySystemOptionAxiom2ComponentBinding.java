/*
 * Holds typed references to the pager, tab strip and title bar of the system option layout. Either
 * inflate overload inflates the layout and hands the root to bind. bind resolves
 * option_view_pager, tab_layout and title_bar in that order and builds the holder. The first id
 * not found aborts with an exception, so no partly filled object is ever returned.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_system_option_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivitySystemOptionAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ViewPager2 optionViewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so each instance has passed the lookups in bind.
     */
    private ActivitySystemOptionAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ViewPager2 optionViewPager,
            @NonNull TabLayout tabLayout,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.optionViewPager = optionViewPager;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemOptionAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemOptionAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout root itself is returned, then adds it to parent
        // by hand; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_system_option_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivitySystemOptionAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup for the error message below.
        int id;
        missingId: {
            id = R.id.option_view_pager;
            // Searches the views below rootView only; a view of another class under this id fails
            // the cast with ClassCastException.
            ViewPager2 optionViewPager = ViewBindings.findChildViewById(rootView, id);
            if (optionViewPager == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivitySystemOptionAxiom2ComponentBinding(rootView, optionViewPager, tabLayout, titleBar);
        }
        // For example, if tab_layout is absent, the pager lookup succeeds, id is left as
        // R.id.tab_layout, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
