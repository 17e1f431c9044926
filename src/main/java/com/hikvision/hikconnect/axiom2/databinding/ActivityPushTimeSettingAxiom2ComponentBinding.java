/*
 * Holds a LinearLayout root and ten views of the push time setting screen, typed as ImageView,
 * TextView, LinearLayout, GroupLayout or TitleBar. Unlike the bindings with inflate and bind, this
 * class does no lookup or null check of its own. The public constructor stores whatever it is
 * given.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.GroupLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * View binding of layout activity_push_time_setting_axiom2_component. The screen looks the views up itself and hands them
 * to the constructor in this order.
 */
public final class ActivityPushTimeSettingAxiom2ComponentBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot can return it without a cast, although the ViewBinding
     * contract needs only a View.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView customPushTimeIv;
    @NonNull
    public final TextView pushDateIndexTv;
    @NonNull
    public final LinearLayout pushDateLayout;
    @NonNull
    public final TextView pushDateTv;
    @NonNull
    public final LinearLayout pushEndTimeLayout;
    @NonNull
    public final TextView pushEndTimeTv;
    @NonNull
    public final LinearLayout pushStartTimeLayout;
    @NonNull
    public final TextView pushStartTimeTv;
    @NonNull
    public final GroupLayout setDateLayout;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Parameters are positional, and several share a type: four LinearLayouts counting the root,
     * and four TextViews. Swapping two of the same type still compiles but wires the wrong views.
     */
    public ActivityPushTimeSettingAxiom2ComponentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView customPushTimeIv,
            @NonNull TextView pushDateIndexTv,
            @NonNull LinearLayout pushDateLayout,
            @NonNull TextView pushDateTv,
            @NonNull LinearLayout pushEndTimeLayout,
            @NonNull TextView pushEndTimeTv,
            @NonNull LinearLayout pushStartTimeLayout,
            @NonNull TextView pushStartTimeTv,
            @NonNull GroupLayout setDateLayout,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.customPushTimeIv = customPushTimeIv;
        this.pushDateIndexTv = pushDateIndexTv;
        this.pushDateLayout = pushDateLayout;
        this.pushDateTv = pushDateTv;
        this.pushEndTimeLayout = pushEndTimeLayout;
        this.pushEndTimeTv = pushEndTimeTv;
        this.pushStartTimeLayout = pushStartTimeLayout;
        this.pushStartTimeTv = pushStartTimeTv;
        this.setDateLayout = setDateLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Covariant return, so callers holding this class get the LinearLayout directly.
        return rootView;
    }
}
