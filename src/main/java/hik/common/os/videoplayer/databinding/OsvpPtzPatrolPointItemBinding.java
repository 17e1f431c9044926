/*
 * Binds a list item layout with a ConstraintLayout root, an ImageView and a RoundImageView, and
 * exposes both children as typed fields. The inflate overloads create the tree from
 * R.layout.osvp_ptz_patrol_point_item and delegate to bind, which checks each child by id before
 * constructing the instance.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.RoundImageView;

public final class OsvpPtzPatrolPointItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPtzPatrolDelete;

    @NonNull
    public final RoundImageView ivPtzPatrolPoint;

    private OsvpPtzPatrolPointItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPtzPatrolDelete, @NonNull RoundImageView ivPtzPatrolPoint) {
        this.rootView = rootView;
        this.ivPtzPatrolDelete = ivPtzPatrolDelete;
        this.ivPtzPatrolPoint = ivPtzPatrolPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPtzPatrolPointItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPtzPatrolPointItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout parameters for
        // parent without adding the view; attaching happens afterwards only on request, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.osvp_ptz_patrol_point_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPtzPatrolPointItemBinding bind(@NonNull View rootView) {
        int id;
        // The delete icon is looked up first, then the point image; the first one missing ends the
        // block and decides which id the exception reports.
        missingId: {
            id = R.id.iv_ptz_patrol_delete;
            ImageView ivPtzPatrolDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzPatrolDelete == null) {
                break missingId;
            }

            id = R.id.iv_ptz_patrol_point;
            RoundImageView ivPtzPatrolPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzPatrolPoint == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind must receive a view of that type or it
            // throws ClassCastException.
            return new OsvpPtzPatrolPointItemBinding((ConstraintLayout) rootView,
                    ivPtzPatrolDelete, ivPtzPatrolPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
