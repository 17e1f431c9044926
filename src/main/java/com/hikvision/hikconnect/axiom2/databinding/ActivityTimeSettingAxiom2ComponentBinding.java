/*
 * Holds typed references to the nine views of the device time layout: daylight saving start and
 * end rows with their texts, an edit field, three NTP value texts and a title bar. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each id in order and
 * builds an object whose fields are final. The first id not found ends the lookup with an
 * exception, so the holder never carries a null view.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_time_setting_axiom2_component (the device time screen,
 * DevTimeSettingActivity): the views its screen and listeners read, each found by its id.
 */
public final class ActivityTimeSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View dstEndLayout;
    @NonNull
    public final TextView dstEndText;
    @NonNull
    public final View dstStartLayout;
    @NonNull
    public final TextView dstStartText;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView ntpIntervalTv;
    @NonNull
    public final TextView ntpPortTv;
    @NonNull
    public final TextView ntpServerTv;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private ActivityTimeSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View dstEndLayout,
            @NonNull TextView dstEndText,
            @NonNull View dstStartLayout,
            @NonNull TextView dstStartText,
            @NonNull EditText editText,
            @NonNull TextView ntpIntervalTv,
            @NonNull TextView ntpPortTv,
            @NonNull TextView ntpServerTv,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.dstEndLayout = dstEndLayout;
        this.dstEndText = dstEndText;
        this.dstStartLayout = dstStartLayout;
        this.dstStartText = dstStartText;
        this.editText = editText;
        this.ntpIntervalTv = ntpIntervalTv;
        this.ntpPortTv = ntpPortTv;
        this.ntpServerTv = ntpServerTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the root itself is returned, then adds it by hand; parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_time_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityTimeSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Remembers the id being resolved, so the message below names the one that failed.
        int id;
        missingId: {
            id = R.id.dst_end_layout;
            // Searches the views below rootView only; a view of another class under an id fails
            // the cast with ClassCastException.
            View dstEndLayout = ViewBindings.findChildViewById(rootView, id);
            if (dstEndLayout == null) {
                break missingId;
            }
            id = R.id.dst_end_text;
            TextView dstEndText = ViewBindings.findChildViewById(rootView, id);
            if (dstEndText == null) {
                break missingId;
            }
            id = R.id.dst_start_layout;
            View dstStartLayout = ViewBindings.findChildViewById(rootView, id);
            if (dstStartLayout == null) {
                break missingId;
            }
            id = R.id.dst_start_text;
            TextView dstStartText = ViewBindings.findChildViewById(rootView, id);
            if (dstStartText == null) {
                break missingId;
            }
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.ntp_interval_tv;
            TextView ntpIntervalTv = ViewBindings.findChildViewById(rootView, id);
            if (ntpIntervalTv == null) {
                break missingId;
            }
            id = R.id.ntp_port_tv;
            TextView ntpPortTv = ViewBindings.findChildViewById(rootView, id);
            if (ntpPortTv == null) {
                break missingId;
            }
            id = R.id.ntp_server_tv;
            TextView ntpServerTv = ViewBindings.findChildViewById(rootView, id);
            if (ntpServerTv == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed.
            return new ActivityTimeSettingAxiom2ComponentBinding(rootView, dstEndLayout, dstEndText, dstStartLayout, dstStartText, editText, ntpIntervalTv, ntpPortTv, ntpServerTv, titleBar);
        }
        // For example, if edit_text is absent, the four dst_* lookups succeed first, id stays
        // R.id.edit_text, and its resource name is appended.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
