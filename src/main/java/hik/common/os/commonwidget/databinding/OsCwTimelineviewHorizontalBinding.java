/*
 * Binds the horizontal timeline layout, a LinearLayout with a description text view and a time
 * text view, to two final fields. Either inflate overload creates the root and hands it to bind,
 * which resolves tv_description first and tv_time second. If either is absent, bind throws a
 * NullPointerException whose message carries the missing id's resource name.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwTimelineviewHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTime;

    private OsCwTimelineviewHorizontalBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDescription, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCwTimelineviewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCwTimelineviewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind gets the root itself. When attachToParent
        // is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.os_cw_timelineview_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCwTimelineviewHorizontalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout; this line is only
            // reached once both children were found.
            return new OsCwTimelineviewHorizontalBinding((LinearLayout) rootView, tvDescription,
                    tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
