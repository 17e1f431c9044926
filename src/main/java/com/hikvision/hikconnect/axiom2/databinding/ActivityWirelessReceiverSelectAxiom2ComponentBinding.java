/*
 * Holds typed references to seven views of layout
 * activity_wireless_receiver_select_axiom2_component. Those views are three plain Views, two
 * TextViews, a TitleBar and a RecyclerView. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the ids one at a time and creates the object only when all seven are
 * present; otherwise it throws naming the first one absent. Once built, the fields never change,
 * and getRoot returns the root bind was given.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_wireless_receiver_select_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityWirelessReceiverSelectAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View contentView;
    @NonNull
    public final View emptyLayout;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final View nextBtn;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final RecyclerView wirelessRecyclerView;

    /**
     * Private, so every instance comes from bind and has all seven fields non-null.
     */
    private ActivityWirelessReceiverSelectAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View contentView,
            @NonNull View emptyLayout,
            @NonNull TextView emptyTextView,
            @NonNull View nextBtn,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvTip,
            @NonNull RecyclerView wirelessRecyclerView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.emptyLayout = emptyLayout;
        this.emptyTextView = emptyTextView;
        this.nextBtn = nextBtn;
        this.titleBar = titleBar;
        this.tvTip = tvTip;
        this.wirelessRecyclerView = wirelessRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWirelessReceiverSelectAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root starts detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWirelessReceiverSelectAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the root out of parent even when parent is given; the
        // explicit addView below attaches it only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_wireless_receiver_select_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityWirelessReceiverSelectAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId: {
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.empty_text_view;
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }
            // This id is spelled nextBtn, unlike the snake_case ids around it; the field keeps
            // that same name.
            id = R.id.nextBtn;
            View nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.wireless_recycler_view;
            // The result is cast to RecyclerView at assignment, so a view of another class under
            // this id raises ClassCastException rather than the missing-view exception.
            RecyclerView wirelessRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (wirelessRecyclerView == null) {
                break missingId;
            }
            // Runs only when none of the seven lookups broke out of the block.
            return new ActivityWirelessReceiverSelectAxiom2ComponentBinding(rootView, contentView, emptyLayout, emptyTextView, nextBtn, titleBar, tvTip, wirelessRecyclerView);
        }
        // Example: if content_view is absent, the first lookup breaks, id is R.id.content_view,
        // and the six later ids are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
