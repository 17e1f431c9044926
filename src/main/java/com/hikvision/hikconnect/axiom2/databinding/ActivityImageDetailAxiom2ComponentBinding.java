/*
 * Binds the two child views of R.layout.activity_image_detail_axiom2_component. inflate builds the
 * tree and calls bind. bind looks up iv_back_common_img_preview and then iv_common_image_preview
 * under the root, and either wraps both with the root or throws for the first one it does not
 * find.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_image_detail_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityImageDetailAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Held as a plain View, so no cast is made and a view of any class under this id binds.
     */
    @NonNull
    public final View ivBackCommonImgPreview;
    /**
     * Must be an ImageView or a subclass, or bind throws ClassCastException at its lookup.
     */
    @NonNull
    public final ImageView ivCommonImagePreview;

    private ActivityImageDetailAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View ivBackCommonImgPreview,
            @NonNull ImageView ivCommonImagePreview) {
        this.rootView = rootView;
        this.ivBackCommonImgPreview = ivBackCommonImgPreview;
        this.ivCommonImagePreview = ivCommonImagePreview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageDetailAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() and the root's layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageDetailAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the layout root as the view handed to
        // bind.
        View root = inflater.inflate(R.layout.activity_image_detail_axiom2_component, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityImageDetailAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id records the current lookup so the throw below can name it.
        int id;
        missingId: {
            id = R.id.iv_back_common_img_preview;
            View ivBackCommonImgPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivBackCommonImgPreview == null) {
                break missingId;
            }
            id = R.id.iv_common_image_preview;
            ImageView ivCommonImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (ivCommonImagePreview == null) {
                break missingId;
            }
            return new ActivityImageDetailAxiom2ComponentBinding(rootView, ivBackCommonImgPreview, ivCommonImagePreview);
        }
        // If the back view is absent, the second lookup never runs, so the message names
        // iv_back_common_img_preview even when both views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
