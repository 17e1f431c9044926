/*
 * Wraps a layout whose root is a ConstraintLayout and binds no child views. The inflate overloads
 * build the tree and pass it to bind, which only casts the root.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

public final class OscvgMultiSelectResourcesActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public OscvgMultiSelectResourcesActivityBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static OscvgMultiSelectResourcesActivityBinding inflate(LayoutInflater inflater) {
        // Builds a detached tree, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static OscvgMultiSelectResourcesActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.oscvg_multi_select_resources_activity, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static OscvgMultiSelectResourcesActivityBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new OscvgMultiSelectResourcesActivityBinding((ConstraintLayout) rootView);
    }
}
