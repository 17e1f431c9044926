/*
 * Binds the one-key alarm dialog layout, exposing a countdown text, a ProgressBar, a RingProgress
 * widget and a cancel view. inflate loads the layout and optionally attaches it, then bind
 * resolves the four ids under the root in sequence. The binding is built only when every lookup
 * succeeds; otherwise the first missing id is named in a NullPointerException.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.RingProgress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout dialog_one_key_alarm_layout: the views its screen reads, each found by its id.
 */
public final class DialogOneKeyAlarmLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Typed as the module's RingProgress widget, so the layout must declare that class under this
     * id; a different view type there fails at the cast in bind.
     */
    @NonNull
    public final RingProgress ringProgress;
    /**
     * Plain View, so only base View methods such as click handling are reachable without a cast.
     */
    @NonNull
    public final View tvCancel;

    private DialogOneKeyAlarmLayoutBinding(@NonNull View rootView,
            @NonNull TextView countdownText,
            @NonNull ProgressBar progressBar,
            @NonNull RingProgress ringProgress,
            @NonNull View tvCancel) {
        this.rootView = rootView;
        this.countdownText = countdownText;
        this.progressBar = progressBar;
        this.ringProgress = ringProgress;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOneKeyAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOneKeyAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as the layout root; the optional parent only shapes layout
        // params until the addView below.
        View root = inflater.inflate(R.layout.dialog_one_key_alarm_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static DialogOneKeyAlarmLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of lookups fixes which id is reported when several are missing:
            // countdown_text first, tv_cancel last.
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.ring_progress;
            // Example: with countdown_text and progress_bar present but ring_progress absent, this
            // break leaves id at ring_progress's id, and the message carries its resource name.
            RingProgress ringProgress = ViewBindings.findChildViewById(rootView, id);
            if (ringProgress == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            View tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            return new DialogOneKeyAlarmLayoutBinding(rootView, countdownText, progressBar, ringProgress, tvCancel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
