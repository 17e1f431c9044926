/*
 * Binds a layout whose only bound view is its ConstraintLayout root. inflate inflates it without
 * attaching, optionally adds it to the parent, and calls bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

public final class ActivitySwitchDataBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivitySwitchDataBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivitySwitchDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySwitchDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_switch_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySwitchDataBinding bind(View rootView) {
        // No child lookups; the cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        return new ActivitySwitchDataBinding((ConstraintLayout) rootView);
    }
}
