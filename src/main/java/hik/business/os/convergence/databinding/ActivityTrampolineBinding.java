/*
 * Wraps a ConstraintLayout root, the inflated activity_trampoline layout, as a view binding with
 * no child view fields.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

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

    @NonNull
    public static ActivityTrampolineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrampolineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // without adding the view. When attachToParent is true, the root is added next, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_trampoline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrampolineBinding bind(@NonNull View rootView) {
        return new ActivityTrampolineBinding((ConstraintLayout) rootView);
    }
}
