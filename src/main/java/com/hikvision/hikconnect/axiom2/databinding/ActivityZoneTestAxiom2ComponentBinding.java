/*
 * Gives typed access to thirteen views of layout activity_zone_test_axiom2_component: seven
 * TextViews, four plain Views, a TitleBar and an ImageView. Both inflate overloads inflate the
 * layout and hand the root to bind. bind checks the ids one by one in a fixed order and builds the
 * object only when all thirteen exist. The first absent id stops the search and is reported in a
 * NullPointerException. Fields are final, so the instance is a fixed snapshot of the views found,
 * and getRoot returns the root bind was given.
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
 * View binding of layout activity_zone_test_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityZoneTestAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView minuteText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView startBtn;
    /**
     * Typed only as View, so the lookup accepts any view class under start_layout, and callers
     * need a cast for subclass methods.
     */
    @NonNull
    public final View startLayout;
    @NonNull
    public final TextView startStopBtn;
    @NonNull
    public final TextView startTestBtn;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView testSwitchBtn;
    @NonNull
    public final View testTipLayout;
    @NonNull
    public final View testingLayout;
    @NonNull
    public final View tipLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ImageView zoneTestIv;

    /**
     * Private; bind calls it only after all thirteen lookups succeed, so every field is non-null.
     */
    private ActivityZoneTestAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView minuteText,
            @NonNull TextView secondText,
            @NonNull TextView startBtn,
            @NonNull View startLayout,
            @NonNull TextView startStopBtn,
            @NonNull TextView startTestBtn,
            @NonNull TextView startText,
            @NonNull TextView testSwitchBtn,
            @NonNull View testTipLayout,
            @NonNull View testingLayout,
            @NonNull View tipLayout,
            @NonNull TitleBar titleBar,
            @NonNull ImageView zoneTestIv) {
        this.rootView = rootView;
        this.minuteText = minuteText;
        this.secondText = secondText;
        this.startBtn = startBtn;
        this.startLayout = startLayout;
        this.startStopBtn = startStopBtn;
        this.startTestBtn = startTestBtn;
        this.startText = startText;
        this.testSwitchBtn = testSwitchBtn;
        this.testTipLayout = testTipLayout;
        this.testingLayout = testingLayout;
        this.tipLayout = tipLayout;
        this.titleBar = titleBar;
        this.zoneTestIv = zoneTestIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZoneTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no attach and only default layout params on the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZoneTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; the root joins parent only through the addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_zone_test_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityZoneTestAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress, so the throw after the block names the one
        // that failed.
        int id;
        missingId: {
            id = R.id.minute_text;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.start_btn;
            // The generic lookup casts to TextView at assignment; a view of another class under
            // start_btn throws ClassCastException instead of breaking.
            TextView startBtn = ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }
            id = R.id.start_layout;
            View startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }
            id = R.id.start_stop_btn;
            TextView startStopBtn = ViewBindings.findChildViewById(rootView, id);
            if (startStopBtn == null) {
                break missingId;
            }
            id = R.id.start_test_btn;
            TextView startTestBtn = ViewBindings.findChildViewById(rootView, id);
            if (startTestBtn == null) {
                break missingId;
            }
            id = R.id.start_text;
            TextView startText = ViewBindings.findChildViewById(rootView, id);
            if (startText == null) {
                break missingId;
            }
            id = R.id.test_switch_btn;
            TextView testSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (testSwitchBtn == null) {
                break missingId;
            }
            id = R.id.test_tip_layout;
            // As with start_layout, any view class is accepted here because the local is typed
            // View.
            View testTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (testTipLayout == null) {
                break missingId;
            }
            id = R.id.testing_layout;
            View testingLayout = ViewBindings.findChildViewById(rootView, id);
            if (testingLayout == null) {
                break missingId;
            }
            id = R.id.tip_layout;
            View tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.zone_test_iv;
            // Last lookup: if zone_test_iv alone is missing, all twelve earlier views have already
            // been found before the break.
            ImageView zoneTestIv = ViewBindings.findChildViewById(rootView, id);
            if (zoneTestIv == null) {
                break missingId;
            }
            // Reached only if no lookup broke out, so all thirteen references passed here are
            // non-null.
            return new ActivityZoneTestAxiom2ComponentBinding(rootView, minuteText, secondText, startBtn, startLayout, startStopBtn, startTestBtn, startText, testSwitchBtn, testTipLayout, testingLayout, tipLayout, titleBar, zoneTestIv);
        }
        // getResourceName gives the package:type/name form of the failing id, making the message
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
