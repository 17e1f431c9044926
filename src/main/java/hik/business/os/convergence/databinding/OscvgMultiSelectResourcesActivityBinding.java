package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its ConstraintLayout root, which getRoot returns; no child views are exposed.
 */
public final class OscvgMultiSelectResourcesActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public OscvgMultiSelectResourcesActivityBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
