package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * 迁移弹窗
 */
public final class MigrateBannerDialogLayoutBinding implements ViewBinding {
    /**
     * The card view is the layout root and is what getRoot returns.
     */
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final Button actionButton;
    /**
     * Views are passed in already inflated; this class only keeps references to them.
     */
    public MigrateBannerDialogLayoutBinding(@NonNull MaterialCardView rootView,
                                            @NonNull ImageView leftImage,
                                            @NonNull ImageView rightImage, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
