package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The FrameLayout root is the only field, and getRoot returns it.
 */
public final class DialogDeivceConfimBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public DialogDeivceConfimBinding(FrameLayout rootLayout, ImageView deviceImg, TextView deviceNameTv,
                                     Button nextStepBtn, TextView warningMsgTv) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
