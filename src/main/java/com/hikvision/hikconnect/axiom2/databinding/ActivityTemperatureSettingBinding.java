/*
 * Holds typed references to the temperature setting layout. The views form two parallel groups,
 * above and below, each with an icon, a layout and a threshold text, plus an alarm tip, a save
 * button and a title bar. Either inflate overload inflates the layout and calls bind, which
 * resolves the nine ids in a fixed order. bind returns the holder only if every one was found and
 * otherwise throws, so all fields are non-null and final once built.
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
 * View binding of layout activity_temperature_setting: the views its screen reads, each found by its id.
 */
public final class ActivityTemperatureSettingBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView aboveIcon;
    @NonNull
    public final View aboveLayout;
    @NonNull
    public final TextView aboveThresholdText;
    @NonNull
    public final TextView alarmTip;
    @NonNull
    public final ImageView belowIcon;
    @NonNull
    public final View belowLayout;
    @NonNull
    public final TextView belowThresholdText;
    @NonNull
    public final View saveButton;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so each instance has passed every null check in bind.
     */
    private ActivityTemperatureSettingBinding(@NonNull View rootView,
            @NonNull ImageView aboveIcon,
            @NonNull View aboveLayout,
            @NonNull TextView aboveThresholdText,
            @NonNull TextView alarmTip,
            @NonNull ImageView belowIcon,
            @NonNull View belowLayout,
            @NonNull TextView belowThresholdText,
            @NonNull View saveButton,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.aboveIcon = aboveIcon;
        this.aboveLayout = aboveLayout;
        this.aboveThresholdText = aboveThresholdText;
        this.alarmTip = alarmTip;
        this.belowIcon = belowIcon;
        this.belowLayout = belowLayout;
        this.belowThresholdText = belowThresholdText;
        this.saveButton = saveButton;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag makes inflate return the layout root itself; it is attached afterwards by
        // hand, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_temperature_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityTemperatureSettingBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup into the throw after the block.
        int id;
        // A break from this labelled block skips the return and reaches the throw.
        missingId: {
            id = R.id.above_icon;
            // The lookup covers the views below rootView, not the root; a non-ImageView under
            // above_icon throws ClassCastException on the cast.
            ImageView aboveIcon = ViewBindings.findChildViewById(rootView, id);
            if (aboveIcon == null) {
                break missingId;
            }
            id = R.id.above_layout;
            View aboveLayout = ViewBindings.findChildViewById(rootView, id);
            if (aboveLayout == null) {
                break missingId;
            }
            id = R.id.above_threshold_text;
            TextView aboveThresholdText = ViewBindings.findChildViewById(rootView, id);
            if (aboveThresholdText == null) {
                break missingId;
            }
            id = R.id.alarm_tip;
            TextView alarmTip = ViewBindings.findChildViewById(rootView, id);
            if (alarmTip == null) {
                break missingId;
            }
            id = R.id.below_icon;
            ImageView belowIcon = ViewBindings.findChildViewById(rootView, id);
            if (belowIcon == null) {
                break missingId;
            }
            id = R.id.below_layout;
            View belowLayout = ViewBindings.findChildViewById(rootView, id);
            if (belowLayout == null) {
                break missingId;
            }
            id = R.id.below_threshold_text;
            TextView belowThresholdText = ViewBindings.findChildViewById(rootView, id);
            if (belowThresholdText == null) {
                break missingId;
            }
            id = R.id.save_button;
            View saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when all nine lookups returned a view.
            return new ActivityTemperatureSettingBinding(rootView, aboveIcon, aboveLayout, aboveThresholdText, alarmTip, belowIcon, belowLayout, belowThresholdText, saveButton, titleBar);
        }
        // For example, if save_button is absent, the seven lookups from above_icon to
        // below_threshold_text succeed, id stays R.id.save_button, and that resource name is
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
