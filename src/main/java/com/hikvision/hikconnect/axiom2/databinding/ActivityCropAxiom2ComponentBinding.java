/*
 * Binds the crop layout, exposing the CropImageView and the cancel and complete controls as
 * fields. Either inflate overload builds the tree and calls bind, which checks three ids in order
 * and creates the instance only when all are found. The two controls are typed only as View, so a
 * caller needing a more specific widget must cast.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_crop_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityCropAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * The one view typed by its real widget class, so cropping methods can be called on it without
     * a cast.
     */
    @NonNull
    public final CropImageView cropImage;
    @NonNull
    public final View tvCancel;
    @NonNull
    public final View tvComplete;

    /**
     * Private; bind is the only caller, and only after all three lookups succeed.
     */
    private ActivityCropAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull CropImageView cropImage,
            @NonNull View tvCancel,
            @NonNull View tvComplete) {
        this.rootView = rootView;
        this.cropImage = cropImage;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false here and done by addView below, so a null parent with
        // attachToParent true cannot be added to.
        View root = inflater.inflate(R.layout.activity_crop_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityCropAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks here, leaving id set to the view that was absent.
        missingId: {
            id = R.id.crop_image;
            CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            View tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_complete;
            View tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }
            return new ActivityCropAxiom2ComponentBinding(rootView, cropImage, tvCancel, tvComplete);
        }
        // With tv_complete missing, id holds R.id.tv_complete when the block is left, and that
        // name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
