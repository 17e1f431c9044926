/*
 * Holds typed references to the five views of the external device list layout. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves each id in order and
 * returns the holder only if all five were found, otherwise it throws.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * View binding of layout activity_transmitter_ext_dev_axiom2_component, the list of the wired
 * devices behind one module: the title bar, the pull-to-refresh device list, the add-device hint
 * and button shown when the list is empty, and the load-failed text (tap to reload).
 */
public final class ActivityTransmitterExtDevAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button addDeviceBtn;
    @NonNull
    public final TextView addDeviceTv;
    @NonNull
    public final PullToRefreshRecyclerView deviceRv;
    @NonNull
    public final TextView loadFailTv;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so each instance has passed the lookups in bind.
     */
    private ActivityTransmitterExtDevAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull Button addDeviceBtn, @NonNull TextView addDeviceTv,
            @NonNull PullToRefreshRecyclerView deviceRv, @NonNull TextView loadFailTv,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.addDeviceBtn = addDeviceBtn;
        this.addDeviceTv = addDeviceTv;
        this.deviceRv = deviceRv;
        this.loadFailTv = loadFailTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransmitterExtDevAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransmitterExtDevAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root itself; attaching is done by hand
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_transmitter_ext_dev_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityTransmitterExtDevAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id for the error message.
        int id;
        missingId: {
            id = R.id.add_device_btn;
            Button addDeviceBtn = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceBtn == null) {
                break missingId;
            }
            id = R.id.add_device_tv;
            TextView addDeviceTv = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceTv == null) {
                break missingId;
            }
            id = R.id.device_rv;
            // The search covers only the views below rootView; a view of another class under
            // device_rv throws ClassCastException on the cast.
            PullToRefreshRecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
            if (deviceRv == null) {
                break missingId;
            }
            id = R.id.load_fail_tv;
            TextView loadFailTv = ViewBindings.findChildViewById(rootView, id);
            if (loadFailTv == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when all five views were found.
            return new ActivityTransmitterExtDevAxiom2ComponentBinding(rootView, addDeviceBtn, addDeviceTv, deviceRv, loadFailTv, titleBar);
        }
        // For example, if load_fail_tv is absent, the three earlier lookups succeed, id stays
        // R.id.load_fail_tv, and that resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
