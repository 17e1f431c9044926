/*
 * Holds typed references to three views of layout activity_wifi_change_axiom2_component: a
 * TitleBar, a plain View and a RecyclerView. Both inflate overloads end in bind. bind searches
 * title_bar, tv_add_wifi and wifi_rv in that order and builds the object only if all three exist;
 * otherwise it throws. getRoot returns the view bind was given.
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
 * View binding of layout activity_wifi_change_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityWifiChangeAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvAddWifi;
    @NonNull
    public final RecyclerView wifiRv;

    /**
     * Only bind calls this, and only after all three lookups succeed, so no field is ever null.
     */
    private ActivityWifiChangeAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TitleBar titleBar,
            @NonNull View tvAddWifi,
            @NonNull RecyclerView wifiRv) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvAddWifi = tvAddWifi;
        this.wifiRv = wifiRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiChangeAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiChangeAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only to shape layout params here; the root is added afterwards only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_wifi_change_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityWifiChangeAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id tried last, so after a break the exception names the missing view. If
        // title_bar is absent, the other two ids are never searched.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_add_wifi;
            View tvAddWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvAddWifi == null) {
                break missingId;
            }
            id = R.id.wifi_rv;
            // The generic lookup casts to RecyclerView on assignment, so a view of another class
            // under wifi_rv fails with ClassCastException, not with the missing-view message.
            RecyclerView wifiRv = ViewBindings.findChildViewById(rootView, id);
            if (wifiRv == null) {
                break missingId;
            }
            return new ActivityWifiChangeAxiom2ComponentBinding(rootView, titleBar, tvAddWifi, wifiRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
