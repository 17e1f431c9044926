/*
 * Holds a FrameLayout root and one extra view, both supplied by the caller; getRoot returns the
 * root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageFilterLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View view;

    public MessageFilterLayoutBinding(FrameLayout frameLayout, View view) {
        this.rootView = frameLayout;
        // The second view is stored as given, with no id lookup and no null check.
        this.view = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
