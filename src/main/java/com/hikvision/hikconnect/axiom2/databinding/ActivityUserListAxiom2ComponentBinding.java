/*
 * Wraps a list screen's view tree and resolves four ids under its root into public fields: a
 * RecyclerView for the list, the title bar and two views typed only as View. The inflate overloads
 * build the tree and pass its root to bind, which constructs the binding only after all four
 * lookups return non-null.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_user_list_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityUserListAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * localLoginTip and tvError are typed View, so any view class under their ids passes bind;
     * text calls need a cast by the caller.
     */
    @NonNull
    public final View localLoginTip;
    @NonNull
    public final RecyclerView rvUser;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvError;

    private ActivityUserListAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View localLoginTip,
            @NonNull RecyclerView rvUser,
            @NonNull TitleBar titleBar,
            @NonNull View tvError) {
        this.rootView = rootView;
        this.localLoginTip = localLoginTip;
        this.rvUser = rvUser;
        this.titleBar = titleBar;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false; the root is added to parent by the addView below only
        // when attachToParent is true, and a null parent with true throws there.
        View root = inflater.inflate(R.layout.activity_user_list_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityUserListAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If rootView is not a ViewGroup this returns null and bind fails on this first id.
            id = R.id.local_login_tip;
            View localLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (localLoginTip == null) {
                break missingId;
            }
            id = R.id.rv_user;
            RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_error;
            View tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            return new ActivityUserListAxiom2ComponentBinding(rootView, localLoginTip, rvUser, titleBar, tvError);
        }
        // id still holds the id whose lookup broke out, e.g. R.id.rv_user when local_login_tip
        // resolved but the list did not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
