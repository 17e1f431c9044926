/*
 * Binds the osvp_download_center_land_layout tree, rooted in a ConstraintLayout, to two required
 * children: a LinearLayout and a TextView. inflate builds the tree and passes the root to bind.
 * bind checks option_layout and then title_tv, and throws naming the first one missing, so a
 * returned instance has both fields set.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDownloadCenterLandLayoutBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final TextView titleTv;

    private OsvpDownloadCenterLandLayoutBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull LinearLayout optionLayout,
                                                @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.optionLayout = optionLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpDownloadCenterLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root is left detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDownloadCenterLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. Attaching is done by the addView below, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.osvp_download_center_land_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpDownloadCenterLandLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        // option_layout is checked before title_tv, so if both are missing the message names
        // option_layout.
        missingId: {
            id = R.id.option_layout;
            LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new OsvpDownloadCenterLandLayoutBinding((ConstraintLayout) rootView,
                    optionLayout, titleTv);
        }
        // The failed id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
