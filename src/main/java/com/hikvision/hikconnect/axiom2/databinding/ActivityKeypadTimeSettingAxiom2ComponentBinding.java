/*
 * Wraps the keypad time-setting layout so a screen reaches its views through typed fields instead
 * of repeated lookups. inflate builds the view tree from the layout resource, adds it to a parent
 * only when asked, and hands the root to bind. bind looks up seven child views by id in a fixed
 * order and passes them to the private constructor. A binding exists only when every lookup
 * returned a view, so callers read the fields without null checks.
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
 * View binding of layout activity_keypad_time_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityKeypadTimeSettingAxiom2ComponentBinding implements ViewBinding {
    /**
     * The root bind received; getRoot returns it, and every other field was found beneath it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    /**
     * Typed as plain View, so only View methods are available on these two rows without a cast.
     */
    @NonNull
    public final View lyEndTime;
    @NonNull
    public final View lyStartTime;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvStartTime;

    /**
     * Private so instances come only from bind, after every argument was found non-null.
     */
    private ActivityKeypadTimeSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView e,
            @NonNull TextView f,
            @NonNull View lyEndTime,
            @NonNull View lyStartTime,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvEndTime,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.e = e;
        this.f = f;
        this.lyEndTime = lyEndTime;
        this.lyStartTime = lyStartTime;
        this.titleBar = titleBar;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKeypadTimeSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflated root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKeypadTimeSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent still supplies layout params
        // while the addView below does the attaching; the view returned here is the layout root,
        // not the parent.
        View root = inflater.inflate(R.layout.activity_keypad_time_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityKeypadTimeSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the throw after the block can name the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.e;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.f;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.ly_end_time;
            View lyEndTime = ViewBindings.findChildViewById(rootView, id);
            if (lyEndTime == null) {
                break missingId;
            }
            id = R.id.ly_start_time;
            View lyStartTime = ViewBindings.findChildViewById(rootView, id);
            if (lyStartTime == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }
            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }
            // Reached only after all seven lookups returned views.
            return new ActivityKeypadTimeSettingAxiom2ComponentBinding(rootView, e, f, lyEndTime, lyStartTime, titleBar, tvEndTime, tvStartTime);
        }
        // Any break lands here; for example, if tv_end_time is absent, id still holds
        // R.id.tv_end_time and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
