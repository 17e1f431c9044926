/*
 * Inflates or wraps a screen's view tree and resolves eleven ids under its root into final public
 * fields, one of them wrapped as a nested binding. Callers either use an inflate overload, which
 * builds the tree from the layout resource and hands its root to bind, or call bind on a tree
 * inflated elsewhere. bind tries the ids in a fixed order inside a labeled block and constructs an
 * instance only when every lookup succeeds, so a live binding never holds a null view.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_transmitter_multi_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityTransmitterMultiSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button btnDel;
    /**
     * Holds the nested binding built from the view found under common_head_layout, not that view
     * itself.
     */
    @NonNull
    public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout;
    @NonNull
    public final ArrowItemLayout findmeTest;
    @NonNull
    public final ArrowItemLayout heartBeatLossItem;
    @NonNull
    public final ArrowItemLayout heartBeatRangeItem;
    @NonNull
    public final ArrowItemLayout signalTest;
    @NonNull
    public final ArrowItemLayout smokeDetectorReset;
    @NonNull
    public final ArrowItemLayout subSystemItem;
    @NonNull
    public final TitleBar titleBar;
    /**
     * userGuide and viewConver are typed as plain View, so the layout may put any view class under
     * their ids, and callers needing a subclass must cast.
     */
    @NonNull
    public final View userGuide;
    @NonNull
    public final View viewConver;

    private ActivityTransmitterMultiSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull Button btnDel,
            @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout,
            @NonNull ArrowItemLayout findmeTest,
            @NonNull ArrowItemLayout heartBeatLossItem,
            @NonNull ArrowItemLayout heartBeatRangeItem,
            @NonNull ArrowItemLayout signalTest,
            @NonNull ArrowItemLayout smokeDetectorReset,
            @NonNull ArrowItemLayout subSystemItem,
            @NonNull TitleBar titleBar,
            @NonNull View userGuide,
            @NonNull View viewConver) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.commonHeadLayout = commonHeadLayout;
        this.findmeTest = findmeTest;
        this.heartBeatLossItem = heartBeatLossItem;
        this.heartBeatRangeItem = heartBeatRangeItem;
        this.signalTest = signalTest;
        this.smokeDetectorReset = smokeDetectorReset;
        this.subSystemItem = subSystemItem;
        this.titleBar = titleBar;
        this.userGuide = userGuide;
        this.viewConver = viewConver;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransmitterMultiSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransmitterMultiSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only lends layout params; the
        // addView below does any attaching and keeps the returned root the layout's own top view
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_transmitter_multi_setting_axiom2_component, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityTransmitterMultiSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can read whichever id was being
        // searched when the block was left.
        int id;
        missingId: {
            id = R.id.btn_del;
            // findChildViewById searches only rootView's children and their subtrees, returning
            // null when rootView is not a ViewGroup; the result is cast to Button here, so another
            // view class under this id fails with ClassCastException instead.
            Button btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }
            id = R.id.common_head_layout;
            View commonHeadLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (commonHeadLayoutView == null) {
                break missingId;
            }
            // The nested binding is built before the remaining ids are searched, so anything its
            // bind throws stops the later lookups.
            CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout = CommonDeviceHeadLayoutAxiom2ComponentBinding.bind(commonHeadLayoutView);
            id = R.id.findme_test;
            ArrowItemLayout findmeTest = ViewBindings.findChildViewById(rootView, id);
            if (findmeTest == null) {
                break missingId;
            }
            id = R.id.heart_beat_loss_item;
            ArrowItemLayout heartBeatLossItem = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatLossItem == null) {
                break missingId;
            }
            id = R.id.heart_beat_range_item;
            ArrowItemLayout heartBeatRangeItem = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatRangeItem == null) {
                break missingId;
            }
            id = R.id.signal_test;
            ArrowItemLayout signalTest = ViewBindings.findChildViewById(rootView, id);
            if (signalTest == null) {
                break missingId;
            }
            id = R.id.smoke_detector_reset;
            ArrowItemLayout smokeDetectorReset = ViewBindings.findChildViewById(rootView, id);
            if (smokeDetectorReset == null) {
                break missingId;
            }
            id = R.id.sub_system_item;
            ArrowItemLayout subSystemItem = ViewBindings.findChildViewById(rootView, id);
            if (subSystemItem == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.user_guide;
            View userGuide = ViewBindings.findChildViewById(rootView, id);
            if (userGuide == null) {
                break missingId;
            }
            id = R.id.view_conver;
            View viewConver = ViewBindings.findChildViewById(rootView, id);
            if (viewConver == null) {
                break missingId;
            }
            return new ActivityTransmitterMultiSettingAxiom2ComponentBinding(rootView, btnDel, commonHeadLayout, findmeTest, heartBeatLossItem, heartBeatRangeItem, signalTest, smokeDetectorReset, subSystemItem, titleBar, userGuide, viewConver);
        }
        // Reached only through a break. Example: if signal_test is absent, btn_del through
        // heart_beat_range_item resolve, id holds R.id.signal_test, the message ends with its full
        // resource name, and the last five ids are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
