/*
 * View binding for a layout whose root is a FrameLayout holding a child with id loading_view; bind
 * looks that child up, fails fast when it is absent, and wraps the root.
 */
package hik.convergence.web.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.convergence.web.R;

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

    /**
     * Throws NullPointerException naming the loading view's id when the layout lacks it.
     */
    @NonNull
    public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
        int id = R.id.loading_view;
        FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            // getResourceName yields the full package:type/name form, so the message names the
            // exact resource id that was not found.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast expects the view passed to bind to be the FrameLayout root itself; any other
        // view type raises ClassCastException here.
        return new FragmentMessageCenterBinding((FrameLayout) rootView, loadingView);
    }

}
