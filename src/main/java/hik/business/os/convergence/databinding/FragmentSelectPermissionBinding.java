/*
 * Holds view references for the fragment_select_permission layout, whose root is a RelativeLayout.
 * inflate builds the view tree, attaches it to the parent on request, and passes it to bind. bind
 * looks up the children by id and hands them to the constructor. Each child is stored under two
 * field names that refer to the same object.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

public final class FragmentSelectPermissionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button button;
    @NonNull
    public final SimpleTitleBar titleBar;
    /** The device list: recyclerView. */
    @NonNull
    public final RecyclerView list;
    /** The confirm button: button. */
    @NonNull
    public final Button okButton;
    /** The title bar: titleBar. */
    @NonNull
    public final SimpleTitleBar siteConfigTitleBar;

    /**
     * Each reference is stored as given, and all four are declared non-null. The views come in the
     * order of their ids: list, ok_button, site_config_title_bar.
     */
    public FragmentSelectPermissionBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
                                           @NonNull Button button, @NonNull SimpleTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.titleBar = titleBar;
        // The alias fields receive the same references, so list == recyclerView, okButton ==
        // button and siteConfigTitleBar == titleBar.
        this.list = recyclerView;
        this.okButton = button;
        this.siteConfigTitleBar = titleBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false. A given parent only supplies layout params, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_select_permission, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectPermissionBinding bind(@NonNull View rootView) {
        // Each lookup searches the root's descendants by id, and the results go straight to the
        // constructor.
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        Button okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
        SimpleTitleBar siteConfigTitleBar = ViewBindings.findChildViewById(rootView, R.id.site_config_title_bar);
        // The cast requires the root to be a RelativeLayout; any other type throws a
        // ClassCastException.
        return new FragmentSelectPermissionBinding((RelativeLayout) rootView, list, okButton, siteConfigTitleBar);
    }
}
