/*
 * Wraps the linked-more layout: a confirm button, a content container, a list, an included
 * empty-page layout and a title bar, each reachable as a typed field. inflate creates the tree
 * from the layout resource, optionally adds it to a parent, and delegates to bind. bind looks up
 * the children by id in a fixed order; the included empty page is found as a plain View and then
 * wrapped by its own binding class. Its views are therefore reached through linkedMoreEmptyLayout
 * rather than as fields here. The title bar type comes from the alarm module's widget package.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.axalarmmodule.databinding.AlarmLoadEmptyPageAxalarmmoduleBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_linked_more_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityLinkedMoreAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button linkedMoreDeviceConfirmBt;
    @NonNull
    public final LinearLayout linkedMoreDeviceContentLl;
    @NonNull
    public final RecyclerView linkedMoreDeviceRecyclerView;
    /**
     * Holds a binding over the included empty-page layout rather than the View itself; the View
     * found under linked_more_empty_layout is what that binding was built from.
     */
    @NonNull
    public final AlarmLoadEmptyPageAxalarmmoduleBinding linkedMoreEmptyLayout;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private; only bind creates instances, after every lookup succeeded.
     */
    private ActivityLinkedMoreAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull Button linkedMoreDeviceConfirmBt,
            @NonNull LinearLayout linkedMoreDeviceContentLl,
            @NonNull RecyclerView linkedMoreDeviceRecyclerView,
            @NonNull AlarmLoadEmptyPageAxalarmmoduleBinding linkedMoreEmptyLayout,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.linkedMoreDeviceConfirmBt = linkedMoreDeviceConfirmBt;
        this.linkedMoreDeviceContentLl = linkedMoreDeviceContentLl;
        this.linkedMoreDeviceRecyclerView = linkedMoreDeviceRecyclerView;
        this.linkedMoreEmptyLayout = linkedMoreEmptyLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLinkedMoreAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkedMoreAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the parent's layout params still apply, while the addView below
        // does the attaching; bind receives the layout root.
        View root = inflater.inflate(R.layout.activity_linked_more_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityLinkedMoreAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order; the first null breaks out with id still naming that view,
        // so views after it are not looked up.
        missingId: {
            id = R.id.linked_more_device_confirm_bt;
            Button linkedMoreDeviceConfirmBt = ViewBindings.findChildViewById(rootView, id);
            if (linkedMoreDeviceConfirmBt == null) {
                break missingId;
            }
            id = R.id.linked_more_device_content_ll;
            LinearLayout linkedMoreDeviceContentLl = ViewBindings.findChildViewById(rootView, id);
            if (linkedMoreDeviceContentLl == null) {
                break missingId;
            }
            id = R.id.linked_more_device_recycler_view;
            RecyclerView linkedMoreDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (linkedMoreDeviceRecyclerView == null) {
                break missingId;
            }
            id = R.id.linked_more_empty_layout;
            // The include is fetched as a plain View first so that a missing include is reported
            // by this class's own exception with the include's id.
            View linkedMoreEmptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (linkedMoreEmptyLayoutView == null) {
                break missingId;
            }
            // Wrapping happens before the title bar lookup, so anything raised by the included
            // layout's bind comes before title_bar is checked.
            AlarmLoadEmptyPageAxalarmmoduleBinding linkedMoreEmptyLayout = AlarmLoadEmptyPageAxalarmmoduleBinding.bind(linkedMoreEmptyLayoutView);
            id = R.id.title_bar;
            // The title bar is the last lookup; passing it means all five fields are set.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityLinkedMoreAxiom2ComponentBinding(rootView, linkedMoreDeviceConfirmBt, linkedMoreDeviceContentLl, linkedMoreDeviceRecyclerView, linkedMoreEmptyLayout, titleBar);
        }
        // Every break lands here; for example, a missing linked_more_device_recycler_view leaves
        // id at that resource, so the message names it even though the confirm button and content
        // container were already found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
