/*
 * Binds the device settings layout, exposing its delete entry, offline and shared flag views, the
 * settings list and the title bar. The inflate overloads inflate the layout without attaching,
 * optionally add it to a parent, and call bind. bind resolves five ids in a fixed order and
 * returns a complete instance only if all exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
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
 * View binding of layout activity_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivitySettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Plain View despite the tv in its name, so callers get only View methods here without
     * casting.
     */
    @NonNull
    public final View deleteDeviceTv;
    @NonNull
    public final View offlineView;
    @NonNull
    public final RecyclerView settingRv;
    @NonNull
    public final View sharedFlagView;
    @NonNull
    public final TitleBar titleBar;

    private ActivitySettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View deleteDeviceTv,
            @NonNull View offlineView,
            @NonNull RecyclerView settingRv,
            @NonNull View sharedFlagView,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.deleteDeviceTv = deleteDeviceTv;
        this.offlineView = offlineView;
        this.settingRv = settingRv;
        this.sharedFlagView = sharedFlagView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the result as the layout root. Attaching is done by hand below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivitySettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception can name the failed one.
        int id;
        missingId: {
            id = R.id.delete_device_tv;
            View deleteDeviceTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteDeviceTv == null) {
                break missingId;
            }
            id = R.id.offline_view;
            View offlineView = ViewBindings.findChildViewById(rootView, id);
            if (offlineView == null) {
                break missingId;
            }
            id = R.id.setting_rv;
            RecyclerView settingRv = ViewBindings.findChildViewById(rootView, id);
            if (settingRv == null) {
                break missingId;
            }
            id = R.id.shared_flag_view;
            View sharedFlagView = ViewBindings.findChildViewById(rootView, id);
            if (sharedFlagView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // All five views were found; the constructor stores them as final fields.
            return new ActivitySettingAxiom2ComponentBinding(rootView, deleteDeviceTv, offlineView, settingRv, sharedFlagView, titleBar);
        }
        // Example: if offline_view is missing, delete_device_tv passes first, id then equals
        // R.id.offline_view, and the message names offline_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
