package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding that holds only the root ConstraintLayout.
 */
public final class ActivitySwitchDataBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivitySwitchDataBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed as rootView.
        return rootLayout;
    }
}
