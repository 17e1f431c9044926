/*
 * Binds a round title bar, a RelativeLayout holding a centred title text and a right-hand image;
 * only bind is offered, so callers pass a root that is already inflated.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class RoundTitleBarLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleCenterText;

    @NonNull
    public final ImageView rightImage;

    /**
     * Arguments come image first, then title, unlike the field order.
     */
    public RoundTitleBarLayoutBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull ImageView rightImage,
                                      @NonNull TextView titleCenterText) {
        this.rootLayout = rootLayout;
        this.rightImage = rightImage;
        this.titleCenterText = titleCenterText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RoundTitleBarLayoutBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException first.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        // Each lookup throws at once with the missing view's resource name; right_image is checked
        // before title_center_text, so if both are absent only right_image is named.
        int id = R.id.right_image;
        ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
        if (rightImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title_center_text;
        TextView titleCenterText = ViewBindings.findChildViewById(rootView, id);
        if (titleCenterText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new RoundTitleBarLayoutBinding(rootLayout, rightImage, titleCenterText);
    }

}
