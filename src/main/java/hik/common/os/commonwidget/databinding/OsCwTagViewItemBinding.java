/*
 * Binds the tag view item layout, a LinearLayout with a content text view and a position text
 * view, to two final fields. Both inflate overloads produce the root and pass it to bind. bind
 * resolves contentTv, then positionTv, by id and throws NullPointerException naming the first id
 * not found.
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

public final class OsCwTagViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView positionTv;

    private OsCwTagViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
            @NonNull TextView positionTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.positionTv = positionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsCwTagViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsCwTagViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.os_cw_tag_view_item, parent, false);
        // Requires a non-null parent when true. The root was inflated unattached so that it, not
        // parent, is what bind receives.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsCwTagViewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.positionTv;
            TextView positionTv = ViewBindings.findChildViewById(rootView, id);
            if (positionTv == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root passed to bind is not a
            // LinearLayout.
            return new OsCwTagViewItemBinding((LinearLayout) rootView, contentTv, positionTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
