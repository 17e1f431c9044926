/*
 * Gives the arc-push screen typed references to three views of its layout: a RecyclerView, the
 * title bar and a save control. inflate builds the tree and always delegates to bind, which checks
 * the three ids in order and throws on the first one not found.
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
 * View binding of layout activity_arc_push_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityArcPushAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rvArc;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvSave;

    private ActivityArcPushAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RecyclerView rvArc,
            @NonNull TitleBar titleBar,
            @NonNull View tvSave) {
        this.rootView = rootView;
        this.rvArc = rvArc;
        this.titleBar = titleBar;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArcPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent. The root is returned unattached and
        // without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArcPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so that this returns the layout root, not the parent.
        // The root is added by hand below only when requested.
        View root = inflater.inflate(R.layout.activity_arc_push_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityArcPushAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // The break target. Any lookup that yields null jumps past the return to the throw.
        missingId: {
            id = R.id.rv_arc;
            RecyclerView rvArc = ViewBindings.findChildViewById(rootView, id);
            if (rvArc == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_save;
            View tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            return new ActivityArcPushAxiom2ComponentBinding(rootView, rvArc, titleBar, tvSave);
        }
        // For example, if rv_arc is present but title_bar is not, id was last set to
        // R.id.title_bar, so the message ends with id/title_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
