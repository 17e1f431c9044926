/*
 * Binds a control panel layout whose LinearLayout root holds another LinearLayout, a RecyclerView,
 * three TextViews and a PtzControlCircle. inflate creates the tree from
 * R.layout.osvp_ptz_patrol_portrait_control_layout and passes the root to bind. bind resolves the
 * six children one by one, stops at the first that is absent and throws with its resource name,
 * and builds the instance only when all six are present, so every public field is non-null.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.PtzControlCircle;

public final class OsvpPtzPatrolPortraitControlLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTvPtzPatrolMask;

    @NonNull
    public final RecyclerView rlPtzPatrolPointList;

    @NonNull
    public final TextView tvPtzPatrolAdd;

    @NonNull
    public final TextView tvPtzPatrolClean;

    @NonNull
    public final TextView tvPtzPatrolGuide;

    @NonNull
    public final PtzControlCircle videoPtzPatrolDirectCircle;

    /**
     * Private so that instances come only from bind, which guarantees that each argument was found
     * under the root.
     */
    private OsvpPtzPatrolPortraitControlLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llTvPtzPatrolMask, @NonNull RecyclerView rlPtzPatrolPointList,
            @NonNull TextView tvPtzPatrolAdd, @NonNull TextView tvPtzPatrolClean,
            @NonNull TextView tvPtzPatrolGuide,
            @NonNull PtzControlCircle videoPtzPatrolDirectCircle) {
        this.rootView = rootView;
        this.llTvPtzPatrolMask = llTvPtzPatrolMask;
        this.rlPtzPatrolPointList = rlPtzPatrolPointList;
        this.tvPtzPatrolAdd = tvPtzPatrolAdd;
        this.tvPtzPatrolClean = tvPtzPatrolClean;
        this.tvPtzPatrolGuide = tvPtzPatrolGuide;
        this.videoPtzPatrolDirectCircle = videoPtzPatrolDirectCircle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPtzPatrolPortraitControlLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPtzPatrolPortraitControlLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters; attachToParent is fixed
        // at false here so the view is not added twice when the caller asks for attachment.
        View root = inflater.inflate(R.layout.osvp_ptz_patrol_portrait_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPtzPatrolPortraitControlLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order: mask layout, point list, add, clean, guide, then
            // direction circle. If the first three exist but tv_ptz_patrol_clean does not, the
            // break leaves id at R.id.tv_ptz_patrol_clean, and the guide and circle are never
            // looked up.
            id = R.id.ll_tv_ptz_patrol_mask;
            LinearLayout llTvPtzPatrolMask = ViewBindings.findChildViewById(rootView, id);
            if (llTvPtzPatrolMask == null) {
                break missingId;
            }

            id = R.id.rl_ptz_patrol_point_list;
            RecyclerView rlPtzPatrolPointList = ViewBindings.findChildViewById(rootView, id);
            if (rlPtzPatrolPointList == null) {
                break missingId;
            }

            id = R.id.tv_ptz_patrol_add;
            TextView tvPtzPatrolAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvPtzPatrolAdd == null) {
                break missingId;
            }

            id = R.id.tv_ptz_patrol_clean;
            TextView tvPtzPatrolClean = ViewBindings.findChildViewById(rootView, id);
            if (tvPtzPatrolClean == null) {
                break missingId;
            }

            id = R.id.tv_ptz_patrol_guide;
            TextView tvPtzPatrolGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvPtzPatrolGuide == null) {
                break missingId;
            }

            id = R.id.video_ptz_patrol_direct_circle;
            PtzControlCircle videoPtzPatrolDirectCircle = ViewBindings.findChildViewById(rootView, id);
            if (videoPtzPatrolDirectCircle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException, after
            // all six lookups have succeeded.
            return new OsvpPtzPatrolPortraitControlLayoutBinding((LinearLayout) rootView,
                    llTvPtzPatrolMask, rlPtzPatrolPointList, tvPtzPatrolAdd, tvPtzPatrolClean,
                    tvPtzPatrolGuide, videoPtzPatrolDirectCircle);
        }
        // getResourceName turns the numeric id into its package:id/name form so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
