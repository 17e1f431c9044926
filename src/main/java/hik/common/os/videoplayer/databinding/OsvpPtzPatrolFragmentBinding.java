/*
 * Binds a screen layout whose FrameLayout root holds an ExtReferenceLayout, a RelativeLayout and a
 * ScrollPlayWindowGroup. inflate builds the view tree and passes its root to bind, which resolves
 * the three children by id in a fixed order and only then calls the private constructor. The root
 * itself is exposed twice, through getRoot() and as videoRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.ExtReferenceLayout;
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup;

public final class OsvpPtzPatrolFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ExtReferenceLayout playCompLayout;

    @NonNull
    public final RelativeLayout playViewRl;

    @NonNull
    public final FrameLayout videoRoot;

    @NonNull
    public final ScrollPlayWindowGroup windowGroupView;

    private OsvpPtzPatrolFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ExtReferenceLayout playCompLayout, @NonNull RelativeLayout playViewRl,
            @NonNull FrameLayout videoRoot, @NonNull ScrollPlayWindowGroup windowGroupView) {
        this.rootView = rootView;
        this.playCompLayout = playCompLayout;
        this.playViewRl = playViewRl;
        this.videoRoot = videoRoot;
        this.windowGroupView = windowGroupView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPtzPatrolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPtzPatrolFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.osvp_ptz_patrol_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPtzPatrolFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so when a lookup fails and control breaks out of
        // this block, id still names the view that was not found.
        missingId: {
            id = R.id.play_comp_layout;
            ExtReferenceLayout playCompLayout = ViewBindings.findChildViewById(rootView, id);
            if (playCompLayout == null) {
                break missingId;
            }

            id = R.id.play_view_rl;
            RelativeLayout playViewRl = ViewBindings.findChildViewById(rootView, id);
            if (playViewRl == null) {
                break missingId;
            }

            // videoRoot needs no lookup; it is the root cast to FrameLayout, so a root of another
            // type throws ClassCastException here, before window_group_view is checked.
            FrameLayout videoRoot = (FrameLayout) rootView;

            id = R.id.window_group_view;
            ScrollPlayWindowGroup windowGroupView = ViewBindings.findChildViewById(rootView, id);
            if (windowGroupView == null) {
                break missingId;
            }

            return new OsvpPtzPatrolFragmentBinding((FrameLayout) rootView, playCompLayout,
                    playViewRl, videoRoot, windowGroupView);
        }
        // For example, if play_comp_layout and play_view_rl are found but window_group_view is
        // not, id equals R.id.window_group_view and the message ends with its resource name in
        // package:id/window_group_view form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
