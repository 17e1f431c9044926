/*
 * Builds the typed view holder for the remote log collection layout and hands its views to callers
 * as final fields. Both inflate overloads go through the two-argument one: it inflates the layout
 * unattached, optionally adds the root to the given parent, then passes the root to bind. bind
 * looks up the eight views in a fixed order and builds the instance only if every lookup succeeds.
 * Otherwise it throws before any instance exists. The object is set once in the private
 * constructor and never changes afterwards; getRoot returns the root that bind was given.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_remote_log_collection_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRemoteLogCollectionAxiom2ComponentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the exact view passed to bind, so after
     * inflate it is the freshly inflated layout root.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ableToRemoteLogSwitch;
    @NonNull
    public final View collectionTimeContentLayout;
    @NonNull
    public final TextView collectionTimeContentTv;
    @NonNull
    public final View collectionTimeLayout;
    @NonNull
    public final TextView collectionTimeTv;
    @NonNull
    public final View saveResult;
    /**
     * Typed as the app's TitleBar, so the generic lookup in bind casts to it. A view with this id
     * but a different class fails with ClassCastException at that assignment, not with the
     * missing-view exception.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvDuration;

    private ActivityRemoteLogCollectionAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull ImageView ableToRemoteLogSwitch,
            @NonNull View collectionTimeContentLayout,
            @NonNull TextView collectionTimeContentTv,
            @NonNull View collectionTimeLayout,
            @NonNull TextView collectionTimeTv,
            @NonNull View saveResult,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.ableToRemoteLogSwitch = ableToRemoteLogSwitch;
        this.collectionTimeContentLayout = collectionTimeContentLayout;
        this.collectionTimeContentTv = collectionTimeContentTv;
        this.collectionTimeLayout = collectionTimeLayout;
        this.collectionTimeTv = collectionTimeTv;
        this.saveResult = saveResult;
        this.titleBar = titleBar;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteLogCollectionAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach. The root is then built without parent-derived layout
        // params, and the caller must place it in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteLogCollectionAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. The parent, if given,
        // still supplies the layout params for the root, and the manual addView below does the
        // attaching, so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_remote_log_collection_axiom2_component, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRemoteLogCollectionAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id whose
        // lookup failed, which the throw reports.
        int id;
        // Each null lookup breaks out of this block and skips the remaining lookups and the
        // constructor. Only the first missing view in this order is reported, even if several are
        // absent.
        missingId: {
            id = R.id.able_to_remote_log_switch;
            ImageView ableToRemoteLogSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ableToRemoteLogSwitch == null) {
                break missingId;
            }
            id = R.id.collection_time_content_layout;
            View collectionTimeContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionTimeContentLayout == null) {
                break missingId;
            }
            id = R.id.collection_time_content_tv;
            TextView collectionTimeContentTv = ViewBindings.findChildViewById(rootView, id);
            if (collectionTimeContentTv == null) {
                break missingId;
            }
            id = R.id.collection_time_layout;
            View collectionTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionTimeLayout == null) {
                break missingId;
            }
            id = R.id.collection_time_tv;
            TextView collectionTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (collectionTimeTv == null) {
                break missingId;
            }
            id = R.id.save_result;
            View saveResult = ViewBindings.findChildViewById(rootView, id);
            if (saveResult == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null, so every @NonNull field is
            // truly set.
            return new ActivityRemoteLogCollectionAxiom2ComponentBinding(rootView, ableToRemoteLogSwitch, collectionTimeContentLayout, collectionTimeContentTv, collectionTimeLayout, collectionTimeTv, saveResult, titleBar, tvDuration);
        }
        // Example: if only tv_duration is absent, the first seven lookups pass, id still holds
        // R.id.tv_duration at the break, and the message appends that id's full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
