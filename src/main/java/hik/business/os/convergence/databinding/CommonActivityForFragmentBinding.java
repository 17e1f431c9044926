/*
 * Wraps a layout whose root is a single FrameLayout: inflate loads common_activity_for_fragment
 * and hands the view to bind, which only casts it and does no child lookups.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

public final class CommonActivityForFragmentBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public CommonActivityForFragmentBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static CommonActivityForFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static CommonActivityForFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated detached and added afterwards only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.common_activity_for_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root is the fragment container (fragment_root) that the hosting activity adds its fragment to. */
    public static CommonActivityForFragmentBinding bind(View rootView) {
        FrameLayout fragmentRoot = (FrameLayout) rootView;
        return new CommonActivityForFragmentBinding(fragmentRoot);
    }
}
