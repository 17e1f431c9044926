package hik.convergence.web.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root FrameLayout. getRoot returns exactly the instance given to the constructor.
 */
public final class FragmentMessageCenterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FragmentMessageCenterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
