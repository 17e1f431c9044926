package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SiteShareDeviceTitleItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The image field and the root are the only views this binding exposes.
     */
    @NonNull
    public final ImageView image;

    public SiteShareDeviceTitleItemBinding(@NonNull RelativeLayout rootLayout,
                                           @NonNull ImageView image,
                                           @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
