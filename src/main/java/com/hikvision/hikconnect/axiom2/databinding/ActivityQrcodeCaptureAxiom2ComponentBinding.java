/*
 * Binds the activity_qrcode_capture_axiom2_component layout: a root view and nine required
 * children. Among them are a CheckBox, a SurfaceView and a ViewfinderView, whose types are
 * enforced by the casts in bind. Instances come only from bind, reached directly or through either
 * inflate overload, and bind builds one only when every lookup succeeds. rootLayout is whatever
 * view bind finds under the id root_layout, kept apart from rootView, which getRoot returns.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_qrcode_capture_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityQrcodeCaptureAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CheckBox flashSwitch;
    @NonNull
    public final View galleryBtn;
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    public final View qrCodeTip;
    @NonNull
    public final View rootLayout;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAddRemoteCtrl;
    @NonNull
    public final ViewfinderView viewfinderView;

    private ActivityQrcodeCaptureAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull CheckBox flashSwitch,
            @NonNull View galleryBtn,
            @NonNull SurfaceView previewView,
            @NonNull View qrCodeTip,
            @NonNull View rootLayout,
            @NonNull TextView tips,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvAddRemoteCtrl,
            @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.flashSwitch = flashSwitch;
        this.galleryBtn = galleryBtn;
        this.previewView = previewView;
        this.qrCodeTip = qrCodeTip;
        this.rootLayout = rootLayout;
        this.tips = tips;
        this.titleBar = titleBar;
        this.tvAddRemoteCtrl = tvAddRemoteCtrl;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrcodeCaptureAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is inflated without container layout
        // parameters and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrcodeCaptureAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding afterwards makes the inflater return the layout's own root
        // rather than parent, and bind must receive that root.
        View root = inflater.inflate(R.layout.activity_qrcode_capture_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityQrcodeCaptureAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the single throw after the block can report which view
        // was missing.
        int id;
        missingId: {
            id = R.id.flash_switch;
            // The cast to CheckBox happens on assignment through the generic lookup; a view of
            // another type fails here with ClassCastException.
            CheckBox flashSwitch = ViewBindings.findChildViewById(rootView, id);
            if (flashSwitch == null) {
                break missingId;
            }
            id = R.id.gallery_btn;
            View galleryBtn = ViewBindings.findChildViewById(rootView, id);
            if (galleryBtn == null) {
                break missingId;
            }
            id = R.id.preview_view;
            // The view under preview_view must be a SurfaceView or a subclass for this assignment
            // to succeed.
            SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }
            id = R.id.qr_code_tip;
            View qrCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeTip == null) {
                break missingId;
            }
            id = R.id.root_layout;
            View rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_add_remote_ctrl;
            TextView tvAddRemoteCtrl = ViewBindings.findChildViewById(rootView, id);
            if (tvAddRemoteCtrl == null) {
                break missingId;
            }
            id = R.id.viewfinder_view;
            // Last lookup. The layout must use ViewfinderView or a subclass under viewfinder_view
            // for the cast to succeed.
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }
            // Reached only when none of the nine checks broke out, so each argument is non-null.
            return new ActivityQrcodeCaptureAxiom2ComponentBinding(rootView, flashSwitch, galleryBtn, previewView, qrCodeTip, rootLayout, tips, titleBar, tvAddRemoteCtrl, viewfinderView);
        }
        // For example, a layout without tv_add_remote_ctrl passes the first seven checks and
        // breaks at the eighth with id set to R.id.tv_add_remote_ctrl. The message then carries
        // that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
