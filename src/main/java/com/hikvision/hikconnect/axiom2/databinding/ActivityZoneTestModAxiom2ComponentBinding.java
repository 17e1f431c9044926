/*
 * Binds nine views of layout activity_zone_test_mod_axiom2_component to public final fields. They
 * are a CustomIndicator, a RecyclerView, five TextViews, a LinearLayout and a TitleBar. Both
 * inflate overloads inflate the layout and call bind on its root. bind searches each id in turn
 * and constructs the object only when all nine are found; otherwise it throws naming the first id
 * not found. getRoot returns the root passed to bind, and no field changes after construction.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.common.os.axalarmmodule.common.widget.CustomIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_zone_test_mod_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityZoneTestModAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomIndicator indicator;
    @NonNull
    public final RecyclerView rvTest;
    @NonNull
    public final TextView testRemainingTimeMinuteTv;
    @NonNull
    public final TextView testRemainingTimeSecondTv;
    /**
     * Typed as LinearLayout, so the lookup under testing_ll must yield a LinearLayout or a
     * subclass, and callers can use its methods without a cast.
     */
    @NonNull
    public final LinearLayout testingLl;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvDetectionProgress;
    @NonNull
    public final TextView tvOperate;
    @NonNull
    public final TextView tvTestMod;

    /**
     * Private; bind creates the only instances, after every lookup has succeeded.
     */
    private ActivityZoneTestModAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull CustomIndicator indicator,
            @NonNull RecyclerView rvTest,
            @NonNull TextView testRemainingTimeMinuteTv,
            @NonNull TextView testRemainingTimeSecondTv,
            @NonNull LinearLayout testingLl,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvDetectionProgress,
            @NonNull TextView tvOperate,
            @NonNull TextView tvTestMod) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.rvTest = rvTest;
        this.testRemainingTimeMinuteTv = testRemainingTimeMinuteTv;
        this.testRemainingTimeSecondTv = testRemainingTimeSecondTv;
        this.testingLl = testingLl;
        this.titleBar = titleBar;
        this.tvDetectionProgress = tvDetectionProgress;
        this.tvOperate = tvOperate;
        this.tvTestMod = tvTestMod;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZoneTestModAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is returned detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZoneTestModAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only shapes layout params here; the root is added below when attachToParent is
        // true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_zone_test_mod_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityZoneTestModAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so a break leaves it pointing at the missing view.
        int id;
        missingId: {
            id = R.id.indicator;
            // findChildViewById casts to CustomIndicator at assignment; a view of another class
            // under this id throws ClassCastException rather than reaching the break.
            CustomIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.rv_test;
            RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
            if (rvTest == null) {
                break missingId;
            }
            id = R.id.test_remaining_time_minute_tv;
            TextView testRemainingTimeMinuteTv = ViewBindings.findChildViewById(rootView, id);
            if (testRemainingTimeMinuteTv == null) {
                break missingId;
            }
            id = R.id.test_remaining_time_second_tv;
            TextView testRemainingTimeSecondTv = ViewBindings.findChildViewById(rootView, id);
            if (testRemainingTimeSecondTv == null) {
                break missingId;
            }
            id = R.id.testing_ll;
            LinearLayout testingLl = ViewBindings.findChildViewById(rootView, id);
            if (testingLl == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_detection_progress;
            TextView tvDetectionProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDetectionProgress == null) {
                break missingId;
            }
            id = R.id.tv_operate;
            TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
            if (tvOperate == null) {
                break missingId;
            }
            id = R.id.tv_test_mod;
            TextView tvTestMod = ViewBindings.findChildViewById(rootView, id);
            if (tvTestMod == null) {
                break missingId;
            }
            // Only reached when every one of the nine lookups returned non-null.
            return new ActivityZoneTestModAxiom2ComponentBinding(rootView, indicator, rvTest, testRemainingTimeMinuteTv, testRemainingTimeSecondTv, testingLl, titleBar, tvDetectionProgress, tvOperate, tvTestMod);
        }
        // Example: with tv_operate absent, seven lookups succeed, the eighth breaks, tv_test_mod
        // is never searched, and the message names tv_operate.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
