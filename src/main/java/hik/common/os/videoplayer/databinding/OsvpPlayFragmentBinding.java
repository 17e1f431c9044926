/*
 * Holds references to the views of the playback layout, whose FrameLayout root contains the play
 * window group, a window delete button, a double-speed card with its tip text, and forward and
 * backward controls built from Lottie animations, labels, constraint groups and guidelines.
 * Callers inflate the layout or pass an existing root to bind. bind looks up sixteen children by
 * id and stops at the first one that is missing. The root is also exposed a second time as
 * videoRoot, so code that works on the video area uses the same FrameLayout that getRoot returns.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.ExtReferenceLayout;
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup;

/**
 * Every field is assigned once in the private constructor, which only bind calls after its null
 * checks, so all references stay non-null for the life of the holder.
 */
public final class OsvpPlayFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardDoubleSpeed;

    @NonNull
    public final ConstraintLayout clFastForward;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
     * backward control can be shown or hidden in one call.
     */
    @NonNull
    public final Group groupBackward;

    @NonNull
    public final Group groupForward;

    /**
     * Guidelines are invisible position references for ConstraintLayout and draw nothing; moving
     * one moves the views constrained to it.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final LottieAnimationView ivBackward;

    @NonNull
    public final LottieAnimationView ivForward;

    @NonNull
    public final LottieAnimationView lottieWizardLoading;

    @NonNull
    public final ExtReferenceLayout playCompLayout;

    @NonNull
    public final RelativeLayout playViewRl;

    @NonNull
    public final TextView tvBackward10;

    @NonNull
    public final TextView tvForward10;

    @NonNull
    public final TextView tvSpeedTip;

    /**
     * This is not a separate child: bind assigns the root view itself here, so this field and
     * getRoot() refer to the same object.
     */
    @NonNull
    public final FrameLayout videoRoot;

    @NonNull
    public final MaterialButton windowDeleteIv;

    @NonNull
    public final ScrollPlayWindowGroup windowGroupView;

    private OsvpPlayFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cardDoubleSpeed, @NonNull ConstraintLayout clFastForward,
            @NonNull Group groupBackward, @NonNull Group groupForward,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull LottieAnimationView ivBackward, @NonNull LottieAnimationView ivForward,
            @NonNull LottieAnimationView lottieWizardLoading, @NonNull ExtReferenceLayout playCompLayout,
            @NonNull RelativeLayout playViewRl, @NonNull TextView tvBackward10,
            @NonNull TextView tvForward10, @NonNull TextView tvSpeedTip,
            @NonNull FrameLayout videoRoot, @NonNull MaterialButton windowDeleteIv,
            @NonNull ScrollPlayWindowGroup windowGroupView) {
        this.rootView = rootView;
        this.cardDoubleSpeed = cardDoubleSpeed;
        this.clFastForward = clFastForward;
        this.groupBackward = groupBackward;
        this.groupForward = groupForward;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivBackward = ivBackward;
        this.ivForward = ivForward;
        this.lottieWizardLoading = lottieWizardLoading;
        this.playCompLayout = playCompLayout;
        this.playViewRl = playViewRl;
        this.tvBackward10 = tvBackward10;
        this.tvForward10 = tvForward10;
        this.tvSpeedTip = tvSpeedTip;
        this.videoRoot = videoRoot;
        this.windowDeleteIv = windowDeleteIv;
        this.windowGroupView = windowGroupView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved against a container,
        // and the caller must add getRoot() to a view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so bind always receives the layout root; a
        // given parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.osvp_play_fragment, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpPlayFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup leaves this block with id naming the view just tried, so the
        // exception below reports the first missing view and skips the rest.
        missingId: {
            id = R.id.card_double_speed;
            CardView cardDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
            if (cardDoubleSpeed == null) {
                break missingId;
            }

            id = R.id.cl_fast_forward;
            ConstraintLayout clFastForward = ViewBindings.findChildViewById(rootView, id);
            if (clFastForward == null) {
                break missingId;
            }

            id = R.id.group_backward;
            Group groupBackward = ViewBindings.findChildViewById(rootView, id);
            if (groupBackward == null) {
                break missingId;
            }

            id = R.id.group_forward;
            Group groupForward = ViewBindings.findChildViewById(rootView, id);
            if (groupForward == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.iv_backward;
            LottieAnimationView ivBackward = ViewBindings.findChildViewById(rootView, id);
            if (ivBackward == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            LottieAnimationView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.lottie_wizard_loading;
            LottieAnimationView lottieWizardLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieWizardLoading == null) {
                break missingId;
            }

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

            id = R.id.tv_backward_10;
            TextView tvBackward10 = ViewBindings.findChildViewById(rootView, id);
            if (tvBackward10 == null) {
                break missingId;
            }

            id = R.id.tv_forward_10;
            TextView tvForward10 = ViewBindings.findChildViewById(rootView, id);
            if (tvForward10 == null) {
                break missingId;
            }

            id = R.id.tv_speed_tip;
            TextView tvSpeedTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTip == null) {
                break missingId;
            }

            // No lookup happens here, and id still holds the tv_speed_tip value. A root that is
            // not a FrameLayout throws a ClassCastException at this cast, before the last two
            // views are checked.
            FrameLayout videoRoot = (FrameLayout) rootView;

            id = R.id.window_delete_iv;
            MaterialButton windowDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (windowDeleteIv == null) {
                break missingId;
            }

            id = R.id.window_group_view;
            ScrollPlayWindowGroup windowGroupView = ViewBindings.findChildViewById(rootView, id);
            if (windowGroupView == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as videoRoot, and both arguments
            // are the same FrameLayout.
            return new OsvpPlayFragmentBinding((FrameLayout) rootView, cardDoubleSpeed, clFastForward,
                groupBackward, groupForward, guidelineEnd, guidelineStart, ivBackward, ivForward,
                lottieWizardLoading, playCompLayout, playViewRl, tvBackward10, tvForward10, tvSpeedTip,
                videoRoot, windowDeleteIv, windowGroupView);
        }
        // getResourceName converts the int id into its full resource name; for example, a missing
        // delete button is reported with a name ending in id/window_delete_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
