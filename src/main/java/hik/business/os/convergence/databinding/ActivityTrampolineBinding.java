package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout, which getRoot returns.
 */
public final class ActivityTrampolineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityTrampolineBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
