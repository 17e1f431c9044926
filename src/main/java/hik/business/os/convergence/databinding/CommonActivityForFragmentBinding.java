package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single FrameLayout, which is both the only bound view and the root.
 */
public final class CommonActivityForFragmentBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public CommonActivityForFragmentBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
