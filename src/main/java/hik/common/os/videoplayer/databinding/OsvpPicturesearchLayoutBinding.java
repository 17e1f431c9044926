/*
 * Holds references to the views of the picture-search layout: a FrameLayout root with a
 * box-overlay view, an image, a loading animation, a tip area with its message, and detail and
 * retry text buttons. Callers either inflate the layout, which always ends in bind, or pass an
 * existing root to bind. bind finds each child by id and builds the holder only when all eight are
 * present. The fields are fixed at construction, so one holder stays valid for as long as its view
 * tree does.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchBBoxView;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded, so none of
 * the public fields can be null.
 */
public final class OsvpPicturesearchLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final OSVPPictureSearchBBoxView boundBoxView;

    @NonNull
    public final MaterialTextView detailBtn;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LottieAnimationView loadingView;

    @NonNull
    public final MaterialTextView retryBtn;

    @NonNull
    public final View retrySpacer;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final MaterialTextView tipMessage;

    private OsvpPicturesearchLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull OSVPPictureSearchBBoxView boundBoxView, @NonNull MaterialTextView detailBtn,
            @NonNull ImageView image, @NonNull LottieAnimationView loadingView,
            @NonNull MaterialTextView retryBtn, @NonNull View retrySpacer,
            @NonNull LinearLayout tipLayout, @NonNull MaterialTextView tipMessage) {
        this.rootView = rootView;
        this.boundBoxView = boundBoxView;
        this.detailBtn = detailBtn;
        this.image = image;
        this.loadingView = loadingView;
        this.retryBtn = retryBtn;
        this.retrySpacer = retrySpacer;
        this.tipLayout = tipLayout;
        this.tipMessage = tipMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPicturesearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against a container, and
        // the caller must add getRoot() to a view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPicturesearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the returned view is the layout root
        // rather than the parent; a given parent only supplies layout parameters, and any attach
        // happens just below.
        View root = inflater.inflate(R.layout.osvp_picturesearch_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPicturesearchLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup leaves the block with id still holding the id just tried, so the
        // message below names the first missing view and the later ones are not checked.
        missingId: {
            id = R.id.bound_box_view;
            OSVPPictureSearchBBoxView boundBoxView = ViewBindings.findChildViewById(rootView, id);
            if (boundBoxView == null) {
                break missingId;
            }

            id = R.id.detail_btn;
            MaterialTextView detailBtn = ViewBindings.findChildViewById(rootView, id);
            if (detailBtn == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.retry_btn;
            MaterialTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.retry_spacer;
            View retrySpacer = ViewBindings.findChildViewById(rootView, id);
            if (retrySpacer == null) {
                break missingId;
            }

            id = R.id.tip_layout;
            LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.tip_message;
            MaterialTextView tipMessage = ViewBindings.findChildViewById(rootView, id);
            if (tipMessage == null) {
                break missingId;
            }

            // The inflated root must be a FrameLayout; any other root type ends here in a
            // ClassCastException instead of the missing-view message.
            return new OsvpPicturesearchLayoutBinding((FrameLayout) rootView, boundBoxView,
                detailBtn, image, loadingView, retryBtn, retrySpacer, tipLayout, tipMessage);
        }
        // getResourceName turns the int back into its resource name, so a missing image view is
        // reported with a name ending in id/image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
