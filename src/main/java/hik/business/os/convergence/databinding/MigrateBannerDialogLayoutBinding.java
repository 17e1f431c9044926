/*
 * Holds view references for migrate_banner_dialog_layout, whose root is a MaterialCardView.
 * inflate builds the tree without attaching it, adds it to the parent on request, and passes it to
 * bind. bind finds the banner image, close image and migrate button by id and hands them to the
 * constructor. Each child is exposed under two field names that refer to the same view.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import hik.business.os.convergence.R;

/**
 * 迁移弹窗
 */
public final class MigrateBannerDialogLayoutBinding implements ViewBinding {
    /**
     * This is the view returned by getRoot. bind casts the given root to MaterialCardView, so any
     * other root type throws a ClassCastException.
     */
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final Button actionButton;

    /** The banner picture: leftImage. */
    @NonNull
    public final ImageView bannerIv;

    /** The close button: rightImage. */
    @NonNull
    public final ImageView closeImageView;

    /** The migrate button: actionButton. */
    @NonNull
    public final Button migrateButton;
    /**
     * Views are passed in already inflated, in the order of their ids (banner_iv,
     * close_image_view, migrate_button); this class only keeps references to them.
     */
    public MigrateBannerDialogLayoutBinding(@NonNull MaterialCardView rootView,
                                            @NonNull ImageView leftImage,
                                            @NonNull ImageView rightImage, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.actionButton = actionButton;
        // These aliases share their references, so bannerIv == leftImage, closeImageView ==
        // rightImage and migrateButton == actionButton.
        this.bannerIv = leftImage;
        this.closeImageView = rightImage;
        this.migrateButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here, so callers must always state a parent, which may
     * be null, and the attach choice.
     */
    @NonNull
    public static MigrateBannerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false. A given parent only supplies layout params, and
        // attaching is done below.
        View root = inflater.inflate(R.layout.migrate_banner_dialog_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MigrateBannerDialogLayoutBinding bind(@NonNull View rootView) {
        // The three lookups follow the constructor's argument order. Their results are passed on
        // as found.
        ImageView bannerIv = ViewBindings.findChildViewById(rootView, R.id.banner_iv);
        ImageView closeImageView = ViewBindings.findChildViewById(rootView, R.id.close_image_view);
        Button migrateButton = ViewBindings.findChildViewById(rootView, R.id.migrate_button);
        return new MigrateBannerDialogLayoutBinding((MaterialCardView) rootView, bannerIv, closeImageView,
                migrateButton);
    }
}
