/*
 * Binds the osvp_download_button_layout tree, rooted in a FrameLayout, to an AppCompatImageButton,
 * a RelativeLayout, an ImageView and a Lottie LottieAnimationView. inflate creates the tree and
 * passes the root to bind. bind checks the four ids in order, so an instance is built only when
 * every view, the animation view included, is present. On the first missing id it throws with that
 * id's resource name.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.videoplayer.R;

public final class OsvpDownloadButtonLayoutBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonIconIv;

    @NonNull
    public final RelativeLayout downloadButtonLayout;

    @NonNull
    public final ImageView ivDownloadError;

    /**
     * Comes from the Lottie library, so bind requires a LottieAnimationView, or a subclass, under
     * lottie_animation_view.
     */
    @NonNull
    public final LottieAnimationView lottieAnimationView;

    private OsvpDownloadButtonLayoutBinding(@NonNull FrameLayout rootView,
                                            @NonNull AppCompatImageButton buttonIconIv,
                                            @NonNull RelativeLayout downloadButtonLayout,
                                            @NonNull ImageView ivDownloadError,
                                            @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = rootView;
        this.buttonIconIv = buttonIconIv;
        this.downloadButtonLayout = downloadButtonLayout;
        this.ivDownloadError = ivDownloadError;
        this.lottieAnimationView = lottieAnimationView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root stays detached, with no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDownloadButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only shapes the root's layout params here. Attaching happens in the
        // addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.osvp_download_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpDownloadButtonLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        // The order is button_icon_iv, download_button_layout, iv_download_error,
        // lottie_animation_view. If both iv_download_error and lottie_animation_view were absent,
        // the exception names iv_download_error.
        missingId: {
            id = R.id.button_icon_iv;
            // Expects an AppCompatImageButton. A plain view of another class under this id throws
            // ClassCastException on assignment.
            AppCompatImageButton buttonIconIv = ViewBindings.findChildViewById(rootView, id);
            if (buttonIconIv == null) {
                break missingId;
            }

            id = R.id.download_button_layout;
            RelativeLayout downloadButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadButtonLayout == null) {
                break missingId;
            }

            id = R.id.iv_download_error;
            ImageView ivDownloadError = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadError == null) {
                break missingId;
            }

            id = R.id.lottie_animation_view;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            // The FrameLayout cast is the last check. A tree whose root is of another type throws
            // here after all four lookups pass.
            return new OsvpDownloadButtonLayoutBinding((FrameLayout) rootView, buttonIconIv,
                    downloadButtonLayout, ivDownloadError, lottieAnimationView);
        }
        // Reached only by a break, with id holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
