/*
 * Binds the views of the osvp_activity_time_lapse_play layout to typed final fields, so callers
 * can reach them by name. Control runs through inflate, which inflates the layout and may add it
 * to a parent, and then through bind. bind looks up 32 child ids under the root in a fixed order
 * and calls the private constructor only when every one of them is found. A missing id stops the
 * lookups and raises an exception that names that id, so a binding object never exists with an
 * unset view. The instance keeps no state beyond the references it stores, and getRoot returns the
 * top RelativeLayout.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import hik.common.os.playersdk.view.PlayView;
import hik.common.os.videoplayer.R;

/**
 * A view binding class for the layout <code>osvp_activity_time_lapse_play</code>.
 */
public final class OsvpActivityTimeLapsePlayBinding implements ViewBinding {
    /**
     * All 32 public fields are final and set only by the private constructor. Only bind calls that
     * constructor, after every lookup has succeeded, so each field holds a non-null view from the
     * same inflated tree.
     */
    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ProgressBar bufferingPb;

    @NonNull
    public final ImageView captureCloseIv;

    @NonNull
    public final ImageView captureIv;

    @NonNull
    public final CardView captureShareCv;

    @NonNull
    public final LinearLayout captureShareLl;

    @NonNull
    public final TextView captureShareTv;

    @NonNull
    public final ShapeableImageView captureThumbIv;

    @NonNull
    public final View centreView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView coverIv;

    @NonNull
    public final View divide;

    @NonNull
    public final ImageView downloadIv;

    @NonNull
    public final TextView endTimeTv;

    /**
     * This field is declared as a LinearLayout, and bind assigns it as one. Code that uses it gets
     * LinearLayout's API, whatever its name suggests.
     */
    @NonNull
    public final LinearLayout errorRl;

    @NonNull
    public final TextView errorTv;

    @NonNull
    public final ImageView fullscreenIv;

    @NonNull
    public final ImageView hintIv;

    @NonNull
    public final RelativeLayout hintRl;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final LinearLayout menuLl;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final SeekBar playTimeSb;

    /**
     * This field is typed as PlayView from the playersdk package. bind assigns whatever view
     * carries play_view1, so the layout must declare that class or a subclass there, or the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final PlayView playView1;

    @NonNull
    public final FrameLayout playViewFl;

    @NonNull
    public final LinearLayout progressLl;

    @NonNull
    public final ImageView refreshIv;

    @NonNull
    public final ImageView shareIv;

    @NonNull
    public final TextView startTimeTv;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final RelativeLayout titleRl;

    @NonNull
    public final TextView titleTv;

    /**
     * This field is kept private and exposed through getRoot. Its RelativeLayout type comes from
     * the cast in bind, so the layout's top element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The constructor is private, so instances come only from bind. It only stores references and
     * makes no lookups or checks of its own, so the caller must already hold every view.
     */
    private OsvpActivityTimeLapsePlayBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backIv, @NonNull ProgressBar bufferingPb,
            @NonNull ImageView captureCloseIv, @NonNull ImageView captureIv,
            @NonNull CardView captureShareCv, @NonNull LinearLayout captureShareLl,
            @NonNull TextView captureShareTv, @NonNull ShapeableImageView captureThumbIv,
            @NonNull View centreView, @NonNull ImageView closeIv, @NonNull ImageView coverIv,
            @NonNull View divide, @NonNull ImageView downloadIv, @NonNull TextView endTimeTv,
            @NonNull LinearLayout errorRl, @NonNull TextView errorTv, @NonNull ImageView fullscreenIv,
            @NonNull ImageView hintIv, @NonNull RelativeLayout hintRl, @NonNull TextView hintTv,
            @NonNull LinearLayout menuLl, @NonNull ImageView playIv, @NonNull SeekBar playTimeSb,
            @NonNull PlayView playView1, @NonNull FrameLayout playViewFl,
            @NonNull LinearLayout progressLl, @NonNull ImageView refreshIv,
            @NonNull ImageView shareIv, @NonNull TextView startTimeTv, @NonNull TextView tipTv,
            @NonNull RelativeLayout titleRl, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.bufferingPb = bufferingPb;
        this.captureCloseIv = captureCloseIv;
        this.captureIv = captureIv;
        this.captureShareCv = captureShareCv;
        this.captureShareLl = captureShareLl;
        this.captureShareTv = captureShareTv;
        this.captureThumbIv = captureThumbIv;
        this.centreView = centreView;
        this.closeIv = closeIv;
        this.coverIv = coverIv;
        this.divide = divide;
        this.downloadIv = downloadIv;
        this.endTimeTv = endTimeTv;
        this.errorRl = errorRl;
        this.errorTv = errorTv;
        this.fullscreenIv = fullscreenIv;
        this.hintIv = hintIv;
        this.hintRl = hintRl;
        this.hintTv = hintTv;
        this.menuLl = menuLl;
        this.playIv = playIv;
        this.playTimeSb = playTimeSb;
        this.playView1 = playView1;
        this.playViewFl = playViewFl;
        this.progressLl = progressLl;
        this.refreshIv = refreshIv;
        this.shareIv = shareIv;
        this.startTimeTv = startTimeTv;
        this.tipTv = tipTv;
        this.titleRl = titleRl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view object that was passed to bind, narrowed to RelativeLayout.
        return rootView;
    }

    @NonNull
    public static OsvpActivityTimeLapsePlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no LayoutParams from a parent
        // and the caller must place it in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpActivityTimeLapsePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent but with attachToRoot false. The parent still lets the
        // inflater build LayoutParams for the root from its XML attributes, while attaching is
        // left to the explicit addView. That way bind always receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.osvp_activity_time_lapse_play, parent, false);
        if (attachToParent) {
            // This line is reached only when attachToParent is true, and it dereferences parent,
            // so parent must be non-null in that case. addView keeps the LayoutParams that the
            // inflater set.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the child views in a fixed order and builds the binding only if all of them are
     * present. It accepts any view tree inflated from this layout, not only those produced by
     * inflate.
     */
    @NonNull
    public static OsvpActivityTimeLapsePlayBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // Any lookup that returns null breaks out of this labeled block and skips the return.
        // Control then falls to the throw with id still holding the id that failed, and later ids
        // are not checked. For example, if back_iv and buffering_pb resolve but capture_close_iv
        // does not, id equals R.id.capture_close_iv when the block exits.
        missingId: {
            id = R.id.back_iv;
            // findChildViewById searches below rootView, and its result is cast to the declared
            // type at this assignment. A view that has this id but another class therefore throws
            // ClassCastException instead of reaching the missing-view message.
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.buffering_pb;
            ProgressBar bufferingPb = ViewBindings.findChildViewById(rootView, id);
            if (bufferingPb == null) {
                break missingId;
            }

            id = R.id.capture_close_iv;
            ImageView captureCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (captureCloseIv == null) {
                break missingId;
            }

            id = R.id.capture_iv;
            ImageView captureIv = ViewBindings.findChildViewById(rootView, id);
            if (captureIv == null) {
                break missingId;
            }

            id = R.id.capture_share_cv;
            CardView captureShareCv = ViewBindings.findChildViewById(rootView, id);
            if (captureShareCv == null) {
                break missingId;
            }

            id = R.id.capture_share_ll;
            LinearLayout captureShareLl = ViewBindings.findChildViewById(rootView, id);
            if (captureShareLl == null) {
                break missingId;
            }

            id = R.id.capture_share_tv;
            TextView captureShareTv = ViewBindings.findChildViewById(rootView, id);
            if (captureShareTv == null) {
                break missingId;
            }

            id = R.id.capture_thumb_iv;
            ShapeableImageView captureThumbIv = ViewBindings.findChildViewById(rootView, id);
            if (captureThumbIv == null) {
                break missingId;
            }

            id = R.id.centre_view;
            View centreView = ViewBindings.findChildViewById(rootView, id);
            if (centreView == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.cover_iv;
            ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
            if (coverIv == null) {
                break missingId;
            }

            id = R.id.divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.download_iv;
            ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
            if (downloadIv == null) {
                break missingId;
            }

            id = R.id.end_time_tv;
            TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (endTimeTv == null) {
                break missingId;
            }

            id = R.id.error_rl;
            LinearLayout errorRl = ViewBindings.findChildViewById(rootView, id);
            if (errorRl == null) {
                break missingId;
            }

            id = R.id.error_tv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }

            id = R.id.fullscreen_iv;
            ImageView fullscreenIv = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenIv == null) {
                break missingId;
            }

            id = R.id.hint_iv;
            ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
            if (hintIv == null) {
                break missingId;
            }

            id = R.id.hint_rl;
            RelativeLayout hintRl = ViewBindings.findChildViewById(rootView, id);
            if (hintRl == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.menu_ll;
            LinearLayout menuLl = ViewBindings.findChildViewById(rootView, id);
            if (menuLl == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.play_time_sb;
            SeekBar playTimeSb = ViewBindings.findChildViewById(rootView, id);
            if (playTimeSb == null) {
                break missingId;
            }

            id = R.id.play_view1;
            PlayView playView1 = ViewBindings.findChildViewById(rootView, id);
            if (playView1 == null) {
                break missingId;
            }

            id = R.id.play_view_fl;
            FrameLayout playViewFl = ViewBindings.findChildViewById(rootView, id);
            if (playViewFl == null) {
                break missingId;
            }

            id = R.id.progress_ll;
            LinearLayout progressLl = ViewBindings.findChildViewById(rootView, id);
            if (progressLl == null) {
                break missingId;
            }

            id = R.id.refresh_iv;
            ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
            if (refreshIv == null) {
                break missingId;
            }

            id = R.id.share_iv;
            ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
            if (shareIv == null) {
                break missingId;
            }

            id = R.id.start_time_tv;
            TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (startTimeTv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title_rl;
            RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
            if (titleRl == null) {
                break missingId;
            }

            // title_tv is the last lookup, so reaching the return below shows that all 32 lookups
            // found a view.
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The arguments are positional. Eleven are ImageViews and seven are TextViews, so
            // swapping two of the same type still compiles but binds the wrong views. Keep this
            // order matching the constructor. The cast throws ClassCastException if the root is
            // not a RelativeLayout.
            return new OsvpActivityTimeLapsePlayBinding((RelativeLayout) rootView, backIv,
                    bufferingPb, captureCloseIv, captureIv, captureShareCv, captureShareLl,
                    captureShareTv, captureThumbIv, centreView, closeIv, coverIv, divide, downloadIv,
                    endTimeTv, errorRl, errorTv, fullscreenIv, hintIv, hintRl, hintTv, menuLl,
                    playIv, playTimeSb, playView1, playViewFl, progressLl, refreshIv, shareIv,
                    startTimeTv, tipTv, titleRl, titleTv);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // the layout id instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a missing view fail at bind time instead of leaving a null in a
        // @NonNull field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
