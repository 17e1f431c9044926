/*
 * Holds typed references to the nine views of the talvi_to layout: a title bar, a tab strip with
 * its ViewPager2, and a group of sub-system name and selector views. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up every id in a fixed order and
 * builds an object whose fields are all final. A missing id stops the lookup at once and raises an
 * exception naming it, so no holder exists with a null field.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_talvi_to_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityTalviToAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView axiomSubSysBackIv;
    @NonNull
    public final View axiomSubSysNameLl;
    @NonNull
    public final TextView axiomSubSysNameTv;
    @NonNull
    public final View axiomSubSysSelectIv;
    @NonNull
    public final TextView subSysNameTv;
    @NonNull
    public final TextView subSystemNameTv;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ActivityTalviToAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ImageView axiomSubSysBackIv,
            @NonNull View axiomSubSysNameLl,
            @NonNull TextView axiomSubSysNameTv,
            @NonNull View axiomSubSysSelectIv,
            @NonNull TextView subSysNameTv,
            @NonNull TextView subSystemNameTv,
            @NonNull TabLayout tabLayout,
            @NonNull TitleBar titleBar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.axiomSubSysBackIv = axiomSubSysBackIv;
        this.axiomSubSysNameLl = axiomSubSysNameLl;
        this.axiomSubSysNameTv = axiomSubSysNameTv;
        this.axiomSubSysSelectIv = axiomSubSysSelectIv;
        this.subSysNameTv = subSysNameTv;
        this.subSystemNameTv = subSystemNameTv;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTalviToAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null here, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalviToAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent; attaching
        // then happens by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_talvi_to_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityTalviToAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Records the id being resolved, so the throw below can name it.
        int id;
        // A break from any check jumps past the return to the throw.
        missingId: {
            id = R.id.axiom_sub_sys_back_iv;
            // Searches only the views below rootView; a view of another type under this id fails
            // the cast to ImageView with ClassCastException.
            ImageView axiomSubSysBackIv = ViewBindings.findChildViewById(rootView, id);
            if (axiomSubSysBackIv == null) {
                break missingId;
            }
            id = R.id.axiom_sub_sys_name_ll;
            View axiomSubSysNameLl = ViewBindings.findChildViewById(rootView, id);
            if (axiomSubSysNameLl == null) {
                break missingId;
            }
            id = R.id.axiom_sub_sys_name_tv;
            TextView axiomSubSysNameTv = ViewBindings.findChildViewById(rootView, id);
            if (axiomSubSysNameTv == null) {
                break missingId;
            }
            id = R.id.axiom_sub_sys_select_iv;
            View axiomSubSysSelectIv = ViewBindings.findChildViewById(rootView, id);
            if (axiomSubSysSelectIv == null) {
                break missingId;
            }
            id = R.id.sub_sys_name_tv;
            TextView subSysNameTv = ViewBindings.findChildViewById(rootView, id);
            if (subSysNameTv == null) {
                break missingId;
            }
            id = R.id.sub_system_name_tv;
            TextView subSystemNameTv = ViewBindings.findChildViewById(rootView, id);
            if (subSystemNameTv == null) {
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
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only after all nine views were found.
            return new ActivityTalviToAxiom2ComponentBinding(rootView, axiomSubSysBackIv, axiomSubSysNameLl, axiomSubSysNameTv, axiomSubSysSelectIv, subSysNameTv, subSystemNameTv, tabLayout, titleBar, viewPager);
        }
        // For example, if only view_pager is absent, the first eight lookups succeed, id stays
        // R.id.view_pager, and its full resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
