/*
 * View binding for the PTZ patrol guide dialog. Either inflate method builds the layout resource,
 * and bind then resolves the close image and the "know" text by ID. The result is an object that
 * holds those two views and the root LinearLayout. A required child that cannot be found makes
 * bind throw NullPointerException.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class DialogLayoutPtzPatrolGuideBinding implements ViewBinding {
    @NonNull
    public final ImageView ivPtzPatrolGuideClose;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvPtzPatrolGuideKnow;

    private DialogLayoutPtzPatrolGuideBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.ivPtzPatrolGuideClose = imageView;
        this.tvPtzPatrolGuideKnow = textView;
    }

    @NonNull
    public static DialogLayoutPtzPatrolGuideBinding bind(@NonNull View view) {
        // id always holds the ID being searched for, so the message thrown at the end reports the
        // first lookup that failed.
        int id = R.id.iv_ptz_patrol_guide_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_ptz_patrol_guide_know;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast directly, so the layout's outermost element must be a
                // LinearLayout.
                return new DialogLayoutPtzPatrolGuideBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogLayoutPtzPatrolGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogLayoutPtzPatrolGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here makes inflate return the new root view itself, which is what bind
        // needs. Attaching is then done separately when requested.
        View inflate = layoutInflater.inflate(R.layout.dialog_layout_ptz_patrol_guide, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
