/*
 * Holds typed references to fifteen views of one inflated layout so that callers read them as
 * fields instead of looking each one up. Both inflate paths create the layout and pass its root to
 * bind. bind looks up every id in a fixed order and calls the private constructor only after all
 * of them are found. A missing id aborts with an exception, so a half-filled instance never
 * exists. Every field is final and set once.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_system_indicator_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentSystemIndicatorAxiom2ComponentBinding implements ViewBinding {
    /**
     * The view handed to bind: either the root that inflate created or a root that the caller
     * inflated itself.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView armFaultAlertIv;
    @NonNull
    public final ImageView armLedIv;
    @NonNull
    public final ImageView armStopIv;
    /**
     * Typed as plain View, so any widget class under btn_save binds here; a caller needs a cast to
     * use methods of a specific class.
     */
    @NonNull
    public final View btnSave;
    @NonNull
    public final ImageView disarmArmBroadcastingIv;
    @NonNull
    public final RecyclerView faultDetectRv;
    @NonNull
    public final View faultDetectStateIv;
    @NonNull
    public final View rlyArmFault;
    @NonNull
    public final View rlyFaultCheck;
    @NonNull
    public final View tvArmLedEn;
    @NonNull
    public final View tvArmProcessEn;
    @NonNull
    public final View tvPromptArmEn;
    @NonNull
    public final View tvPromptDisarmEn;
    @NonNull
    public final RecyclerView withFaultDetectRv;
    @NonNull
    public final View withFaultDetectStateIv;

    private FragmentSystemIndicatorAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ImageView armFaultAlertIv,
            @NonNull ImageView armLedIv,
            @NonNull ImageView armStopIv,
            @NonNull View btnSave,
            @NonNull ImageView disarmArmBroadcastingIv,
            @NonNull RecyclerView faultDetectRv,
            @NonNull View faultDetectStateIv,
            @NonNull View rlyArmFault,
            @NonNull View rlyFaultCheck,
            @NonNull View tvArmLedEn,
            @NonNull View tvArmProcessEn,
            @NonNull View tvPromptArmEn,
            @NonNull View tvPromptDisarmEn,
            @NonNull RecyclerView withFaultDetectRv,
            @NonNull View withFaultDetectStateIv) {
        this.rootView = rootView;
        this.armFaultAlertIv = armFaultAlertIv;
        this.armLedIv = armLedIv;
        this.armStopIv = armStopIv;
        this.btnSave = btnSave;
        this.disarmArmBroadcastingIv = disarmArmBroadcastingIv;
        this.faultDetectRv = faultDetectRv;
        this.faultDetectStateIv = faultDetectStateIv;
        this.rlyArmFault = rlyArmFault;
        this.rlyFaultCheck = rlyFaultCheck;
        this.tvArmLedEn = tvArmLedEn;
        this.tvArmProcessEn = tvArmProcessEn;
        this.tvPromptArmEn = tvPromptArmEn;
        this.tvPromptDisarmEn = tvPromptDisarmEn;
        this.withFaultDetectRv = withFaultDetectRv;
        this.withFaultDetectStateIv = withFaultDetectStateIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no LayoutParams from its layout_ attributes; the container
     * that later adds it supplies its own.
     */
    @NonNull
    public static FragmentSystemIndicatorAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false still lets the inflater build LayoutParams of the
     * parent's type; the root is then added by hand, so bind always runs on that root. With
     * attachToParent true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentSystemIndicatorAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_system_indicator_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentSystemIndicatorAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the throw after the block still sees the id
        // of the lookup that failed.
        int id;
        // Each break missingId leaves this block, skipping the return, and lands on the throw
        // below.
        missingId: {
            // findChildViewById searches only the root's children and their descendants. If the
            // root is not a ViewGroup, every lookup yields null and bind fails on this first id.
            id = R.id.armFaultAlertIv;
            ImageView armFaultAlertIv = ViewBindings.findChildViewById(rootView, id);
            if (armFaultAlertIv == null) {
                break missingId;
            }
            id = R.id.armLedIv;
            ImageView armLedIv = ViewBindings.findChildViewById(rootView, id);
            if (armLedIv == null) {
                break missingId;
            }
            id = R.id.armStopIv;
            ImageView armStopIv = ViewBindings.findChildViewById(rootView, id);
            if (armStopIv == null) {
                break missingId;
            }
            id = R.id.btn_save;
            View btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.disarmArmBroadcastingIv;
            ImageView disarmArmBroadcastingIv = ViewBindings.findChildViewById(rootView, id);
            if (disarmArmBroadcastingIv == null) {
                break missingId;
            }
            // The variable's declared type fixes the cast. A view under fault_detect_rv that is
            // not a RecyclerView fails here with ClassCastException rather than the
            // NullPointerException below.
            id = R.id.fault_detect_rv;
            RecyclerView faultDetectRv = ViewBindings.findChildViewById(rootView, id);
            if (faultDetectRv == null) {
                break missingId;
            }
            id = R.id.faultDetectStateIv;
            View faultDetectStateIv = ViewBindings.findChildViewById(rootView, id);
            if (faultDetectStateIv == null) {
                break missingId;
            }
            id = R.id.rly_arm_fault;
            View rlyArmFault = ViewBindings.findChildViewById(rootView, id);
            if (rlyArmFault == null) {
                break missingId;
            }
            id = R.id.rly_fault_check;
            View rlyFaultCheck = ViewBindings.findChildViewById(rootView, id);
            if (rlyFaultCheck == null) {
                break missingId;
            }
            id = R.id.tv_arm_led_en;
            View tvArmLedEn = ViewBindings.findChildViewById(rootView, id);
            if (tvArmLedEn == null) {
                break missingId;
            }
            id = R.id.tv_arm_process_en;
            View tvArmProcessEn = ViewBindings.findChildViewById(rootView, id);
            if (tvArmProcessEn == null) {
                break missingId;
            }
            id = R.id.tv_prompt_arm_en;
            View tvPromptArmEn = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptArmEn == null) {
                break missingId;
            }
            id = R.id.tv_prompt_disarm_en;
            View tvPromptDisarmEn = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptDisarmEn == null) {
                break missingId;
            }
            id = R.id.with_fault_detect_rv;
            RecyclerView withFaultDetectRv = ViewBindings.findChildViewById(rootView, id);
            if (withFaultDetectRv == null) {
                break missingId;
            }
            // The last lookup. The order decides which id is reported when several are missing:
            // with armStopIv and btn_save both absent, id still holds R.id.armStopIv at the break,
            // so only that one is named.
            id = R.id.withFaultDetectStateIv;
            View withFaultDetectStateIv = ViewBindings.findChildViewById(rootView, id);
            if (withFaultDetectStateIv == null) {
                break missingId;
            }
            return new FragmentSystemIndicatorAxiom2ComponentBinding(rootView, armFaultAlertIv, armLedIv, armStopIv, btnSave, disarmArmBroadcastingIv, faultDetectRv, faultDetectStateIv, rlyArmFault, rlyFaultCheck, tvArmLedEn, tvArmProcessEn, tvPromptArmEn, tvPromptDisarmEn, withFaultDetectRv, withFaultDetectStateIv);
        }
        // getResourceName turns the numeric id into its full package:id/entry name, such as one
        // ending in id/armStopIv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
