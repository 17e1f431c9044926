/*
 * Holds references to the views of the play time-limit prompt, a LinearLayout root with a prompt
 * text and a continue button, built either by inflating the layout or by binding an existing root.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPlayTimeLimitViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView continueBtn;

    @NonNull
    public final TextView promptTv;

    private OsvpPlayTimeLimitViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView continueBtn,
            @NonNull TextView promptTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.continueBtn = continueBtn;
        this.promptTv = promptTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPlayTimeLimitViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPlayTimeLimitViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the layout root; a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.osvp_play_time_limit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPlayTimeLimitViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // On a failed lookup, id names the view just tried, and the code after the block reports
        // it by resource name.
        missingId: {
            // contentLayout is the root itself rather than a looked-up child, so it and getRoot()
            // are the same object; a root of another type throws a ClassCastException here, before
            // any lookup.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.continue_btn;
            TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.prompt_tv;
            TextView promptTv = ViewBindings.findChildViewById(rootView, id);
            if (promptTv == null) {
                break missingId;
            }

            // Only the two text views are looked up, so they are the only views whose absence
            // produces the missing-view message.
            return new OsvpPlayTimeLimitViewBinding((LinearLayout) rootView, contentLayout,
                continueBtn, promptTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
