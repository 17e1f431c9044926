/*
 * Maps the channel list layout onto fields so the screen can reach its channel RecyclerView, title
 * bar and surrounding containers without id lookups. inflate creates the tree and defers to bind,
 * which checks eight ids one after another and builds the object only if all are present. Most
 * fields are typed as plain View, so a caller needing a more specific widget must cast it. Binding
 * fails fast with an exception naming the missing id.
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
 * View binding of layout activity_channel_list_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityChannelListAxiom2ComponentBinding implements ViewBinding {
    /**
     * Returned by getRoot; every other field is a descendant of it.
     */
    @NonNull
    private final View rootView;
    /**
     * contentLayout, emptyLayout and errorLayout are held as plain View, so only View methods such
     * as visibility changes are available without a cast.
     */
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View emptyLayout;
    @NonNull
    public final View errorLayout;
    @NonNull
    public final View lyAdd;
    @NonNull
    public final RecyclerView rvChannel;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvAdd;
    @NonNull
    public final View tvError;

    /**
     * Reachable only through bind, which guarantees every argument is non-null.
     */
    private ActivityChannelListAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View contentLayout,
            @NonNull View emptyLayout,
            @NonNull View errorLayout,
            @NonNull View lyAdd,
            @NonNull RecyclerView rvChannel,
            @NonNull TitleBar titleBar,
            @NonNull View tvAdd,
            @NonNull View tvError) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.lyAdd = lyAdd;
        this.rvChannel = rvChannel;
        this.titleBar = titleBar;
        this.tvAdd = tvAdd;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChannelListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root's layout parameters
        // unresolved until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChannelListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false; attaching happens through addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_channel_list_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityChannelListAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this block, skipping the return and reaching
        // the throw with id still set to the failed lookup.
        missingId: {
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.error_layout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = R.id.ly_add;
            View lyAdd = ViewBindings.findChildViewById(rootView, id);
            if (lyAdd == null) {
                break missingId;
            }
            id = R.id.rv_channel;
            // The one field typed as RecyclerView, so callers can set its adapter and layout
            // manager directly.
            RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
            if (rvChannel == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_add;
            View tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            id = R.id.tv_error;
            View tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            return new ActivityChannelListAxiom2ComponentBinding(rootView, contentLayout, emptyLayout, errorLayout, lyAdd, rvChannel, titleBar, tvAdd, tvError);
        }
        // For example, if rv_channel is absent, the first four lookups succeed, id then holds
        // R.id.rv_channel, and the exception message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
