/*
 * Collects the child views of layout activity_sim_list_axiom2_component into final fields, one of
 * them a nested binding built over a sub-view. Both inflate overloads inflate the layout, attach
 * it if asked, and then call bind. bind finds each view, binds the nested part as soon as its view
 * is found, and calls the private constructor only at the end. If any lookup returns null, no
 * instance is created and bind throws instead.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.GroupLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_sim_list_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivitySimListAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Holds a binding object rather than a view. Its contents come from LoadErrorPageBinding.bind,
     * run on the view with id load_error.
     */
    @NonNull
    public final LoadErrorPageBinding loadError;
    @NonNull
    public final GroupLayout mobileNetworkGl;
    @NonNull
    public final ImageView mobileNetworkIv;
    @NonNull
    public final TextView sim1MainTv;
    @NonNull
    public final LinearLayout sim2Layout;
    @NonNull
    public final TextView sim2MainTv;
    @NonNull
    public final LinearLayout simLayout;
    @NonNull
    public final TextView simSettingLabelTv;
    @NonNull
    public final LinearLayout simSettingLl;
    @NonNull
    public final LinearLayout simTwoSetting;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private ActivitySimListAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull LoadErrorPageBinding loadError,
            @NonNull GroupLayout mobileNetworkGl,
            @NonNull ImageView mobileNetworkIv,
            @NonNull TextView sim1MainTv,
            @NonNull LinearLayout sim2Layout,
            @NonNull TextView sim2MainTv,
            @NonNull LinearLayout simLayout,
            @NonNull TextView simSettingLabelTv,
            @NonNull LinearLayout simSettingLl,
            @NonNull LinearLayout simTwoSetting,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.loadError = loadError;
        this.mobileNetworkGl = mobileNetworkGl;
        this.mobileNetworkIv = mobileNetworkIv;
        this.sim1MainTv = sim1MainTv;
        this.sim2Layout = sim2Layout;
        this.sim2MainTv = sim2MainTv;
        this.simLayout = simLayout;
        this.simSettingLabelTv = simSettingLabelTv;
        this.simSettingLl = simSettingLl;
        this.simTwoSetting = simTwoSetting;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root gets no
        // container-based LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the code below, so bind always gets the inflated root and not the
        // parent the inflater would return when attaching.
        View root = inflater.inflate(R.layout.activity_sim_list_axiom2_component, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivitySimListAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the throw below names whatever id it holds at a
        // break.
        int id;
        missingId: {
            id = R.id.load_error;
            // The included layout's root is first found as a plain View and null-checked, and only
            // then handed to the nested bind.
            View loadErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadErrorView == null) {
                break missingId;
            }
            // Runs before the remaining lookups. Anything it throws leaves this method at once,
            // before the other views are checked and without the missing-view message below.
            LoadErrorPageBinding loadError = LoadErrorPageBinding.bind(loadErrorView);
            id = R.id.mobile_network_gl;
            GroupLayout mobileNetworkGl = ViewBindings.findChildViewById(rootView, id);
            if (mobileNetworkGl == null) {
                break missingId;
            }
            id = R.id.mobile_network_iv;
            ImageView mobileNetworkIv = ViewBindings.findChildViewById(rootView, id);
            if (mobileNetworkIv == null) {
                break missingId;
            }
            id = R.id.sim1_main_tv;
            TextView sim1MainTv = ViewBindings.findChildViewById(rootView, id);
            if (sim1MainTv == null) {
                break missingId;
            }
            id = R.id.sim2_layout;
            // Cast to LinearLayout at this assignment, so a view with this id but another class
            // gives a ClassCastException, not the missing-view message.
            LinearLayout sim2Layout = ViewBindings.findChildViewById(rootView, id);
            if (sim2Layout == null) {
                break missingId;
            }
            id = R.id.sim2_main_tv;
            TextView sim2MainTv = ViewBindings.findChildViewById(rootView, id);
            if (sim2MainTv == null) {
                break missingId;
            }
            id = R.id.sim_layout;
            LinearLayout simLayout = ViewBindings.findChildViewById(rootView, id);
            if (simLayout == null) {
                break missingId;
            }
            id = R.id.sim_setting_label_tv;
            TextView simSettingLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (simSettingLabelTv == null) {
                break missingId;
            }
            id = R.id.sim_setting_ll;
            LinearLayout simSettingLl = ViewBindings.findChildViewById(rootView, id);
            if (simSettingLl == null) {
                break missingId;
            }
            id = R.id.sim_two_setting;
            LinearLayout simTwoSetting = ViewBindings.findChildViewById(rootView, id);
            if (simTwoSetting == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when every lookup found a view and the nested bind returned.
            return new ActivitySimListAxiom2ComponentBinding(rootView, loadError, mobileNetworkGl, mobileNetworkIv, sim1MainTv, sim2Layout, sim2MainTv, simLayout, simSettingLabelTv, simSettingLl, simTwoSetting, titleBar);
        }
        // For example, if sim_two_setting is absent, id holds R.id.sim_two_setting at the break,
        // and the message ends in "id/sim_two_setting".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
