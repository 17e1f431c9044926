package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootLayout, not popupLayout. The popup layout is a separate view held alongside
 * the root.
 */
public final class CommonBlurPopBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final RelativeLayout popupLayout;

    public CommonBlurPopBinding(RelativeLayout rootLayout, ImageView shotImage, ImageView leftImage,
            RelativeLayout popupLayout) {
        this.rootLayout = rootLayout;
        this.popupLayout = popupLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
