package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * View binding for the guide-completed layout: its root, a loading button and a title bar, each
 * set once.
 */
public final class ActivityGuideCompletedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LoadingButton loadingButton;

    @NonNull
    public final SimpleTitleBar titleBar;

    public ActivityGuideCompletedBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadingButton loadingButton, @NonNull SimpleTitleBar titleBar) {
        this.rootLayout = rootView;
        this.loadingButton = loadingButton;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed as rootView.
        return rootLayout;
    }
}
