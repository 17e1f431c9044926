package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.SimpleTitleBar;

/**
 * Holds direct references to the layout's views so callers skip repeated lookups; getRoot returns
 * rootView.
 */
public final class FragmentSelectPermissionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button button;
    @NonNull
    public final SimpleTitleBar titleBar;

    /**
     * Each reference is stored as given, and all four are declared non-null.
     */
    public FragmentSelectPermissionBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
                                           @NonNull Button button, @NonNull SimpleTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
