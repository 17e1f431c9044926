/*
 * Gives the zone setting list screen typed access to its three views. Both inflate overloads
 * produce the tree and call bind, which looks up content_view, error_layout and title_bar in that
 * order. The error include is kept as a nested ErrorLayoutAxiom2ComponentBinding, so its inner
 * views are reached through that object. Construction happens only after all three lookups
 * succeed; otherwise bind throws naming the id that failed.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * View binding of layout activity_defend_zone_setting_list_axiom2_component: the title bar, the
 * option list (contentView) and the included load-error page (errorLayout).
 */
public final class ActivityDefendZoneSettingListAxiom2ComponentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind searched its children for the other fields.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView contentView;
    /**
     * A binding object rather than a view, wrapping the view found under error_layout.
     */
    @NonNull
    public final ErrorLayoutAxiom2ComponentBinding errorLayout;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so an instance always has all three fields set by bind.
     */
    private ActivityDefendZoneSettingListAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RecyclerView contentView,
            @NonNull ErrorLayoutAxiom2ComponentBinding errorLayout,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.errorLayout = errorLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDefendZoneSettingListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes stay unresolved and the caller must
        // attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDefendZoneSettingListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from parent, but attaching waits for the addView below, which
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_defend_zone_setting_list_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityDefendZoneSettingListAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup exits this block to the throw, with id naming that lookup.
        missingId: {
            id = R.id.content_view;
            RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.error_layout;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            // The include's view is wrapped before title_bar is checked, so a missing title bar is
            // reported after this step has already run.
            ErrorLayoutAxiom2ComponentBinding errorLayout = ErrorLayoutAxiom2ComponentBinding.bind(errorLayoutView);
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityDefendZoneSettingListAxiom2ComponentBinding(rootView, contentView, errorLayout, titleBar);
        }
        // If title_bar is absent, id holds R.id.title_bar and the message ends with its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
