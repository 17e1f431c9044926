/*
 * Binds five child views of R.layout.activity_ipc_channel_setting_axiom2_component. inflate builds
 * the tree, may attach it to a parent, and calls bind. bind looks up channel_status_tv,
 * content_layout, ly_content, title_bar and tv_error in that order. It returns a binding only when
 * all five are found, and otherwise throws NullPointerException for the first one absent.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_ipc_channel_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityIpcChannelSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * TextView, so its lookup casts and a view of another class under channel_status_tv throws
     * ClassCastException.
     */
    @NonNull
    public final TextView channelStatusTv;
    /**
     * Held as a plain View, like lyContent, so any view class under content_layout binds and only
     * View methods are available without a cast.
     */
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View lyContent;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Also cast to TextView in bind, with the same ClassCastException rule as channelStatusTv.
     */
    @NonNull
    public final TextView tvError;

    private ActivityIpcChannelSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView channelStatusTv,
            @NonNull View contentLayout,
            @NonNull View lyContent,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvError) {
        // Plain assignments. Non-null values come from bind, which breaks out on any null before
        // it reaches this constructor.
        this.rootView = rootView;
        this.channelStatusTv = channelStatusTv;
        this.contentLayout = contentLayout;
        this.lyContent = lyContent;
        this.titleBar = titleBar;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root given to bind, which inflate sets to the layout root rather than the parent.
        return rootView;
    }

    @NonNull
    public static ActivityIpcChannelSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIpcChannelSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for LayoutParams, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_ipc_channel_setting_axiom2_component, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays attached, because nothing removes
        // it.
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityIpcChannelSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Remembers the id under lookup so the exception after the block can name it.
        int id;
        missingId: {
            // findChildViewById searches the children of rootView and their subtrees, never
            // rootView itself.
            id = R.id.channel_status_tv;
            TextView channelStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (channelStatusTv == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.ly_content;
            View lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            return new ActivityIpcChannelSettingAxiom2ComponentBinding(rootView, channelStatusTv, contentLayout, lyContent, titleBar, tvError);
        }
        // Example: if content_layout is absent, channel_status_tv succeeds, the second lookup
        // breaks with id set to R.id.content_layout, and the last three lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
