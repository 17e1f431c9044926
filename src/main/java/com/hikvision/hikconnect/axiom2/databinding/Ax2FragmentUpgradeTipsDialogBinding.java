/*
 * Holds four views of the upgrade-tips dialog under a LinearLayout root. Unlike the inflating
 * bindings it has no inflate or bind, so whoever builds it supplies every view.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout ax2_fragment_upgrade_tips_dialog. The screen looks the views up itself and hands them
 * to the constructor in this order.
 */
public final class Ax2FragmentUpgradeTipsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnUpgrade;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvUpdateInstructions;

    public Ax2FragmentUpgradeTipsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnUpgrade,
            @NonNull ImageView ivClose,
            @NonNull TextView tvTip,
            @NonNull TextView tvUpdateInstructions) {
        this.rootView = rootView;
        this.btnUpgrade = btnUpgrade;
        this.ivClose = ivClose;
        this.tvTip = tvTip;
        this.tvUpdateInstructions = tvUpdateInstructions;
    }

    /**
     * Narrows the return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
