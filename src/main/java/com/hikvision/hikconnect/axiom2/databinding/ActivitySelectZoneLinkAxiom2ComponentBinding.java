/*
 * Binds the zone link selection layout, which holds a title bar and a list. inflate creates the
 * layout unattached, adds it to the parent when asked, and calls bind. bind looks up the two ids
 * in order and either builds the instance or throws naming the first missing id.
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
 * View binding of layout activity_select_zone_link_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivitySelectZoneLinkAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView zoneRv;

    /**
     * Only bind calls this, and it does so after both lookups succeed, so neither argument is
     * null.
     */
    private ActivitySelectZoneLinkAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TitleBar titleBar,
            @NonNull RecyclerView zoneRv) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.zoneRv = zoneRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectZoneLinkAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectZoneLinkAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the returned root stays the layout root. When attachToParent
        // is true, a non-null parent is then needed for the addView that follows.
        View root = inflater.inflate(R.layout.activity_select_zone_link_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivitySelectZoneLinkAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so it names whichever one failed when the throw runs.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.zone_rv;
            RecyclerView zoneRv = ViewBindings.findChildViewById(rootView, id);
            if (zoneRv == null) {
                break missingId;
            }
            // Reached only when both title_bar and zone_rv were found.
            return new ActivitySelectZoneLinkAxiom2ComponentBinding(rootView, titleBar, zoneRv);
        }
        // Example: with title_bar missing, the break fires before zone_rv is checked, and the
        // message names title_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
