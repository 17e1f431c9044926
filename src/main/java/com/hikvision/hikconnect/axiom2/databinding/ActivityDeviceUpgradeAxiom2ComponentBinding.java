/*
 * Binds the device upgrade layout, giving its screen a pull-to-refresh list, a title bar, an error
 * block with its image, and header, empty, tip and update-all text views as fields. The inflate
 * overloads create the tree and pass its root to bind; bind also works on a tree inflated some
 * other way. bind resolves eight ids in a fixed order and constructs the object only once all are
 * found. A missing id makes bind throw rather than return with null fields.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * View binding of layout activity_device_upgrade_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityDeviceUpgradeAxiom2ComponentBinding implements ViewBinding {
    /**
     * The top of the inflated tree; getRoot returns it and bind searches beneath it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivError;
    /**
     * Typed as PullToRefreshRecyclerView, not a plain RecyclerView, so refresh handling on that
     * widget is reached directly.
     */
    @NonNull
    public final PullToRefreshRecyclerView recyclerView;
    /**
     * Held only as View, unlike the other fields, so a cast is needed for anything beyond View
     * methods.
     */
    @NonNull
    public final View rlyError;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvSignalUpgradeTip;
    @NonNull
    public final TextView tvUpdateAll;

    /**
     * Private; bind calls it once every lookup has returned a non-null view.
     */
    private ActivityDeviceUpgradeAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ImageView ivError,
            @NonNull PullToRefreshRecyclerView recyclerView,
            @NonNull View rlyError,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvEmpty,
            @NonNull TextView tvHeader,
            @NonNull TextView tvSignalUpgradeTip,
            @NonNull TextView tvUpdateAll) {
        this.rootView = rootView;
        this.ivError = ivError;
        this.recyclerView = recyclerView;
        this.rlyError = rlyError;
        this.titleBar = titleBar;
        this.tvEmpty = tvEmpty;
        this.tvHeader = tvHeader;
        this.tvSignalUpgradeTip = tvSignalUpgradeTip;
        this.tvUpdateAll = tvUpdateAll;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceUpgradeAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's layout_ attributes are dropped and attaching
        // is the caller's job.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceUpgradeAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent serves only to build layout parameters; addView below does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_upgrade_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityDeviceUpgradeAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early by break means a lookup failed; id then holds that lookup's id
        // for the message.
        missingId: {
            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // The assignment infers the widget type from the declared variable, so the view under
            // recycler_view must be a PullToRefreshRecyclerView or a ClassCastException is thrown
            // here.
            PullToRefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rly_error;
            View rlyError = ViewBindings.findChildViewById(rootView, id);
            if (rlyError == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            id = R.id.tv_signal_upgrade_tip;
            TextView tvSignalUpgradeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalUpgradeTip == null) {
                break missingId;
            }
            id = R.id.tv_update_all;
            TextView tvUpdateAll = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateAll == null) {
                break missingId;
            }
            return new ActivityDeviceUpgradeAxiom2ComponentBinding(rootView, ivError, recyclerView, rlyError, titleBar, tvEmpty, tvHeader, tvSignalUpgradeTip, tvUpdateAll);
        }
        // Example: with tv_header missing, the first five lookups pass, id is R.id.tv_header, and
        // the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
