/*
 * Binds the activity_push_axiom2_component layout, whose required children are a TabLayout, a
 * ViewPager and a TitleBar besides four plain views. The inflate overloads create the view tree
 * and hand its root to bind. bind alone decides whether a binding is made: it checks seven ids in
 * a fixed order and stops at the first one that is absent. Every field therefore refers to a view
 * found under the same root.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_push_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityPushAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View apply;
    @NonNull
    public final View eventLifeSecurity;
    @NonNull
    public final View eventNormal;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvLoadFailed;
    @NonNull
    public final ViewPager viewPager;

    private ActivityPushAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View apply,
            @NonNull View eventLifeSecurity,
            @NonNull View eventNormal,
            @NonNull TabLayout tabLayout,
            @NonNull TitleBar titleBar,
            @NonNull View tvLoadFailed,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.apply = apply;
        this.eventLifeSecurity = eventLifeSecurity;
        this.eventNormal = eventNormal;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvLoadFailed = tvLoadFailed;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root carries no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root receives layout parameters from parent when one is given, yet stays detached
        // until the explicit addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_push_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityPushAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Set ahead of each lookup; after a break it identifies the view that was not found.
        int id;
        missingId: {
            id = R.id.apply;
            View apply = ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }
            id = R.id.event_life_security;
            View eventLifeSecurity = ViewBindings.findChildViewById(rootView, id);
            if (eventLifeSecurity == null) {
                break missingId;
            }
            id = R.id.event_normal;
            View eventNormal = ViewBindings.findChildViewById(rootView, id);
            if (eventNormal == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            // The generic lookup casts to TabLayout at this assignment, so a differently typed
            // view with this id fails with ClassCastException instead of the missing-view message.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_load_failed;
            View tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadFailed == null) {
                break missingId;
            }
            id = R.id.view_pager;
            // ViewPager is checked last; a layout missing only this view still fails after all six
            // earlier lookups succeed.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Built from locals declared inside the labelled block, which is why construction
            // happens here and not after the block.
            return new ActivityPushAxiom2ComponentBinding(rootView, apply, eventLifeSecurity, eventNormal, tabLayout, titleBar, tvLoadFailed, viewPager);
        }
        // If apply is absent, the first check breaks with id equal to R.id.apply, so no later
        // lookup runs and the message names apply.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
