/*
 * Holds typed references to the nine views of the system config layout, so the screen can reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each id in turn under that root, and it can also be called directly on a
 * root that is already inflated. Once built, the object does not change: every field is final and
 * set once in the private constructor, so the references stay tied to the one view tree they were
 * found in.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_system_config_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivitySystemConfigAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View daylightSavingBtn;
    @NonNull
    public final View daylightSavingLly;
    @NonNull
    public final View llDeviceTimeSet;
    @NonNull
    public final View lyDeviceTime;
    @NonNull
    public final View lyLanguage;
    @NonNull
    public final TextView timeZone;
    @NonNull
    public final View timeZoneLly;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvLanguage;

    /**
     * Private, so instances come only from bind, and every argument has already passed a null
     * check there.
     */
    private ActivitySystemConfigAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View daylightSavingBtn,
            @NonNull View daylightSavingLly,
            @NonNull View llDeviceTimeSet,
            @NonNull View lyDeviceTime,
            @NonNull View lyLanguage,
            @NonNull TextView timeZone,
            @NonNull View timeZoneLly,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvLanguage) {
        this.rootView = rootView;
        this.daylightSavingBtn = daylightSavingBtn;
        this.daylightSavingLly = daylightSavingLly;
        this.llDeviceTimeSet = llDeviceTimeSet;
        this.lyDeviceTime = lyDeviceTime;
        this.lyLanguage = lyLanguage;
        this.timeZone = timeZone;
        this.timeZoneLly = timeZoneLly;
        this.titleBar = titleBar;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemConfigAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to be resolved against and
        // are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemConfigAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here makes inflate return the layout root itself rather than the parent,
        // while the parent still supplies layout params; attaching is then done by hand just
        // below.
        View root = inflater.inflate(R.layout.activity_system_config_axiom2_component, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivitySystemConfigAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so the throw after the block can name the one
        // that failed.
        int id;
        // Any break out of this labelled block skips the return and lands on the throw.
        missingId: {
            id = R.id.daylightSavingBtn;
            // The search covers the views below rootView, not rootView itself; the result is cast
            // to the declared type, so a view of another class under this id throws
            // ClassCastException.
            View daylightSavingBtn = ViewBindings.findChildViewById(rootView, id);
            if (daylightSavingBtn == null) {
                break missingId;
            }
            id = R.id.daylight_saving_lly;
            View daylightSavingLly = ViewBindings.findChildViewById(rootView, id);
            if (daylightSavingLly == null) {
                break missingId;
            }
            id = R.id.ll_device_time_set;
            View llDeviceTimeSet = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceTimeSet == null) {
                break missingId;
            }
            id = R.id.ly_device_time;
            View lyDeviceTime = ViewBindings.findChildViewById(rootView, id);
            if (lyDeviceTime == null) {
                break missingId;
            }
            id = R.id.ly_language;
            View lyLanguage = ViewBindings.findChildViewById(rootView, id);
            if (lyLanguage == null) {
                break missingId;
            }
            id = R.id.time_zone;
            TextView timeZone = ViewBindings.findChildViewById(rootView, id);
            if (timeZone == null) {
                break missingId;
            }
            id = R.id.timeZoneLly;
            View timeZoneLly = ViewBindings.findChildViewById(rootView, id);
            if (timeZoneLly == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }
            // Reached only when all nine lookups found a view.
            return new ActivitySystemConfigAxiom2ComponentBinding(rootView, daylightSavingBtn, daylightSavingLly, llDeviceTimeSet, lyDeviceTime, lyLanguage, timeZone, timeZoneLly, titleBar, tvLanguage);
        }
        // For example, if only tv_language is absent, the first eight lookups succeed, id ends as
        // R.id.tv_language, and getResourceName yields a name of the form package:id/tv_language.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
