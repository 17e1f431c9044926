/*
 * Wraps the inflated mobile-network settings layout and keeps a final reference to each view its
 * screen reads, so callers use fields instead of lookups. Both inflate overloads pass the layout
 * root to bind, which searches for each id in a fixed order and returns a new instance only if
 * every lookup found a view. The first failed lookup ends the search and raises
 * NullPointerException with that id's resource name. Apart from these references nothing is
 * stored; getRoot returns the layout's top view.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_fenvi_tro_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityFenviTroSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as plain View, so only View methods such as visibility and click listeners are
     * available here without a cast.
     */
    @NonNull
    public final View consumeFlowLl;
    @NonNull
    public final TextView consumeFlowTv;
    @NonNull
    public final View contentLl;
    @NonNull
    public final ImageView flowLimitIv;
    @NonNull
    public final ImageView flowSavingIv;
    @NonNull
    public final View flowSavingLl;
    @NonNull
    public final ImageView mobileNetworkIv;
    /**
     * Despite the name this is declared as View, not TextView; code that sets its text needs a
     * cast.
     */
    @NonNull
    public final View netTestTv;
    @NonNull
    public final View parameterSettingLl;
    @NonNull
    public final View thresholdLl;
    @NonNull
    public final TextView thresholdTv;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvUssd;
    @NonNull
    public final View ussdSearchGl;
    @NonNull
    public final View ussdSearchLl;

    /**
     * Private, so instances come only from bind once all fifteen views have been found; fields are
     * final and set once.
     */
    private ActivityFenviTroSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View consumeFlowLl,
            @NonNull TextView consumeFlowTv,
            @NonNull View contentLl,
            @NonNull ImageView flowLimitIv,
            @NonNull ImageView flowSavingIv,
            @NonNull View flowSavingLl,
            @NonNull ImageView mobileNetworkIv,
            @NonNull View netTestTv,
            @NonNull View parameterSettingLl,
            @NonNull View thresholdLl,
            @NonNull TextView thresholdTv,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvUssd,
            @NonNull View ussdSearchGl,
            @NonNull View ussdSearchLl) {
        this.rootView = rootView;
        this.consumeFlowLl = consumeFlowLl;
        this.consumeFlowTv = consumeFlowTv;
        this.contentLl = contentLl;
        this.flowLimitIv = flowLimitIv;
        this.flowSavingIv = flowSavingIv;
        this.flowSavingLl = flowSavingLl;
        this.mobileNetworkIv = mobileNetworkIv;
        this.netTestTv = netTestTv;
        this.parameterSettingLl = parameterSettingLl;
        this.thresholdLl = thresholdLl;
        this.thresholdTv = thresholdTv;
        this.titleBar = titleBar;
        this.tvUssd = tvUssd;
        this.ussdSearchGl = ussdSearchGl;
        this.ussdSearchLl = ussdSearchLl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFenviTroSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the returned root has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFenviTroSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so inflate returns the layout root, which bind needs; when
        // attachToParent is true the root is then added to the parent explicitly.
        View root = inflater.inflate(R.layout.activity_fenvi_tro_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityFenviTroSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup; after a break it still holds the id whose lookup
        // returned null, which the throw below reports.
        int id;
        missingId: {
            // This id is camelCase while neighbours such as consume_flow_tv use underscores; the R
            // field name must match the layout id exactly, so renaming either one alone stops this
            // line from compiling.
            id = R.id.consumeFlowLl;
            View consumeFlowLl = ViewBindings.findChildViewById(rootView, id);
            if (consumeFlowLl == null) {
                break missingId;
            }
            id = R.id.consume_flow_tv;
            TextView consumeFlowTv = ViewBindings.findChildViewById(rootView, id);
            if (consumeFlowTv == null) {
                break missingId;
            }
            id = R.id.content_ll;
            View contentLl = ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }
            // The lookup's result is cast to ImageView at this assignment, so another view type
            // under flowLimitIv raises ClassCastException instead of the missing-view error.
            id = R.id.flowLimitIv;
            ImageView flowLimitIv = ViewBindings.findChildViewById(rootView, id);
            if (flowLimitIv == null) {
                break missingId;
            }
            id = R.id.flowSavingIv;
            ImageView flowSavingIv = ViewBindings.findChildViewById(rootView, id);
            if (flowSavingIv == null) {
                break missingId;
            }
            id = R.id.flow_saving_ll;
            View flowSavingLl = ViewBindings.findChildViewById(rootView, id);
            if (flowSavingLl == null) {
                break missingId;
            }
            id = R.id.mobileNetworkIv;
            ImageView mobileNetworkIv = ViewBindings.findChildViewById(rootView, id);
            if (mobileNetworkIv == null) {
                break missingId;
            }
            id = R.id.netTestTv;
            View netTestTv = ViewBindings.findChildViewById(rootView, id);
            if (netTestTv == null) {
                break missingId;
            }
            id = R.id.parameterSettingLl;
            View parameterSettingLl = ViewBindings.findChildViewById(rootView, id);
            if (parameterSettingLl == null) {
                break missingId;
            }
            id = R.id.thresholdLl;
            View thresholdLl = ViewBindings.findChildViewById(rootView, id);
            if (thresholdLl == null) {
                break missingId;
            }
            id = R.id.threshold_tv;
            TextView thresholdTv = ViewBindings.findChildViewById(rootView, id);
            if (thresholdTv == null) {
                break missingId;
            }
            // TitleBar is a custom widget; the view under title_bar must be that class or a
            // subclass for this cast to succeed.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_ussd;
            TextView tvUssd = ViewBindings.findChildViewById(rootView, id);
            if (tvUssd == null) {
                break missingId;
            }
            id = R.id.ussd_search_gl;
            View ussdSearchGl = ViewBindings.findChildViewById(rootView, id);
            if (ussdSearchGl == null) {
                break missingId;
            }
            // Last lookup; a missing ussdSearchLl is reported only after all fourteen lookups
            // above it have succeeded, since the search stops at the first failure.
            id = R.id.ussdSearchLl;
            View ussdSearchLl = ViewBindings.findChildViewById(rootView, id);
            if (ussdSearchLl == null) {
                break missingId;
            }
            // Arguments are passed in the constructor's parameter order; swapping two views of the
            // same type would compile but bind the wrong views.
            return new ActivityFenviTroSettingAxiom2ComponentBinding(rootView, consumeFlowLl, consumeFlowTv, contentLl, flowLimitIv, flowSavingIv, flowSavingLl, mobileNetworkIv, netTestTv, parameterSettingLl, thresholdLl, thresholdTv, titleBar, tvUssd, ussdSearchGl, ussdSearchLl);
        }
        // Example: if every lookup through netTestTv succeeds but parameterSettingLl is absent, id
        // is R.id.parameterSettingLl and the message ends with its full name, such as
        // "package:id/parameterSettingLl".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
