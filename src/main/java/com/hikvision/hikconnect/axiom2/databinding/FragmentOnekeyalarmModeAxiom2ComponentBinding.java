package com.hikvision.hikconnect.axiom2.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_onekeyalarm_mode_axiom2_component (the one-key alarm sound mode
 * choice). The fragment looks the views up itself; the root layout is also held as rootContainer.
 */
public final class FragmentOnekeyalarmModeAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final TextView tvAbnormal;
    @NonNull
    public final TextView tvNormal;

    public FragmentOnekeyalarmModeAxiom2ComponentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rootContainer, @NonNull TextView tvAbnormal,
            @NonNull TextView tvNormal) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.tvAbnormal = tvAbnormal;
        this.tvNormal = tvNormal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
