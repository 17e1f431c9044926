/*
 * Gives the repeater matched device layout a binding with direct fields for its empty view, two
 * buttons, a divider, two lists and the title bar. The inflate overloads funnel into one path:
 * inflate the layout without attaching, add it to the parent if asked, then run bind on the root.
 * bind looks up seven ids in a set order and returns an instance only when all are found,
 * otherwise it throws for the first absent id. Fields are final and assigned once by the private
 * constructor.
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
 * View binding of layout activity_repeater_matched_device_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRepeaterMatchedDeviceAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as a plain View, so showing or hiding it is up to the caller; the binding just holds
     * the reference.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final View ibtnAuto;
    @NonNull
    public final View ibtnManual;
    @NonNull
    public final View lineDivider;
    /**
     * This and rvDevice are two distinct RecyclerViews resolved from separate ids, recycler_view
     * and rv_device, so they are not interchangeable.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView rvDevice;
    @NonNull
    public final TitleBar titleBar;

    private ActivityRepeaterMatchedDeviceAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View emptyView,
            @NonNull View ibtnAuto,
            @NonNull View ibtnManual,
            @NonNull View lineDivider,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView rvDevice,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ibtnAuto = ibtnAuto;
        this.ibtnManual = ibtnManual;
        this.lineDivider = lineDivider;
        this.recyclerView = recyclerView;
        this.rvDevice = rvDevice;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepeaterMatchedDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepeaterMatchedDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so that the returned view is the layout root. That root is what bind
        // searches and what getRoot later returns.
        View root = inflater.inflate(R.layout.activity_repeater_matched_device_axiom2_component, parent, false);
        // parent is only dereferenced here, and it must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRepeaterMatchedDeviceAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still names the failed id.
        int id;
        // The first null result exits this block through break. Remaining lookups are skipped, and
        // control falls through to the throw instead of the constructor.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.ibtn_auto;
            View ibtnAuto = ViewBindings.findChildViewById(rootView, id);
            if (ibtnAuto == null) {
                break missingId;
            }
            id = R.id.ibtn_manual;
            View ibtnManual = ViewBindings.findChildViewById(rootView, id);
            if (ibtnManual == null) {
                break missingId;
            }
            id = R.id.line_divider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rv_device;
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // All seven views were found; the constructor just stores them.
            return new ActivityRepeaterMatchedDeviceAxiom2ComponentBinding(rootView, emptyView, ibtnAuto, ibtnManual, lineDivider, recyclerView, rvDevice, titleBar);
        }
        // Example: if empty_view, the first id checked, is missing, the method throws at once
        // naming empty_view, even if later ids are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
