/*
 * View binding for the daily report event detail screen. bind finds ten child views by ID inside
 * nested null checks: the back button, the back-to-play frame, content, dislike, like, scroll,
 * skeleton shimmer, smart reminder, tag and time. It then builds the binding around the root
 * LinearLayout. Any missing view leads to a single NullPointerException that names the ID which
 * failed. The inflate overloads create the layout and delegate to bind.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.dailyreport.ShimmerView;

public final class FragmentDailyReportEventDetailBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton eventDetailBackBtn;
    @NonNull
    public final FrameLayout eventDetailBackToPlay;
    @NonNull
    public final TextView eventDetailContent;
    @NonNull
    public final ImageView eventDetailDislike;
    @NonNull
    public final ImageView eventDetailLike;
    /**
     * eventDetailRoot is not looked up by ID. bind stores the root view itself here, so this field
     * and rootView refer to the same object.
     */
    @NonNull
    public final LinearLayout eventDetailRoot;
    @NonNull
    public final ScrollView eventDetailScroll;
    /**
     * Placeholder view from the dailyreport package; the layout must declare it with this exact
     * type, or the cast in bind fails.
     */
    @NonNull
    public final ShimmerView eventDetailSkeleton;
    @NonNull
    public final LinearLayout eventDetailSmartReminder;
    @NonNull
    public final TextView eventDetailTag;
    @NonNull
    public final TextView eventDetailTime;
    @NonNull
    private final LinearLayout rootView;

    private FragmentDailyReportEventDetailBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatButton backButton, @NonNull FrameLayout backToPlayLayout, @NonNull TextView contentView, @NonNull ImageView dislikeView, @NonNull ImageView likeView, @NonNull LinearLayout detailRootLayout, @NonNull ScrollView scrollView, @NonNull ShimmerView shimmerView, @NonNull LinearLayout smartReminderLayout, @NonNull TextView tagView, @NonNull TextView timeView) {
        this.rootView = rootLayout;
        this.eventDetailBackBtn = backButton;
        this.eventDetailBackToPlay = backToPlayLayout;
        this.eventDetailContent = contentView;
        this.eventDetailDislike = dislikeView;
        this.eventDetailLike = likeView;
        this.eventDetailRoot = detailRootLayout;
        this.eventDetailScroll = scrollView;
        this.eventDetailSkeleton = shimmerView;
        this.eventDetailSmartReminder = smartReminderLayout;
        this.eventDetailTag = tagView;
        this.eventDetailTime = timeView;
    }

    @NonNull
    public static FragmentDailyReportEventDetailBinding bind(@NonNull View view) {
        // Lookups run in this order, and id is updated before each one. The first view that is not
        // found determines the ID in the exception.
        int id = R.id.event_detail_back_btn;
        AppCompatButton backButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.event_detail_back_to_play;
            FrameLayout backToPlayLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (backToPlayLayout != null) {
                id = R.id.event_detail_content;
                TextView contentView = (TextView) ViewBindings.findChildViewById(view, id);
                if (contentView != null) {
                    id = R.id.event_detail_dislike;
                    ImageView dislikeView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (dislikeView != null) {
                        id = R.id.event_detail_like;
                        ImageView likeView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (likeView != null) {
                            // The cast of the root happens between the like and scroll lookups. A
                            // root that is not a LinearLayout throws ClassCastException at this
                            // point, even when views later in the order are missing.
                            LinearLayout rootLayout = (LinearLayout) view;
                            id = R.id.event_detail_scroll;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                            if (scrollView != null) {
                                id = R.id.event_detail_skeleton;
                                ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(view, id);
                                if (shimmerView != null) {
                                    id = R.id.event_detail_smart_reminder;
                                    LinearLayout smartReminderLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (smartReminderLayout != null) {
                                        id = R.id.event_detail_tag;
                                        TextView tagView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tagView != null) {
                                            id = R.id.event_detail_time;
                                            TextView timeView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (timeView != null) {
                                                // rootLayout is passed twice, once as rootView and
                                                // once as eventDetailRoot.
                                                return new FragmentDailyReportEventDetailBinding(rootLayout, backButton, backToPlayLayout, contentView, dislikeView, likeView, rootLayout, scrollView, shimmerView, smartReminderLayout, tagView, timeView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check, with id holding the ID that was being searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentDailyReportEventDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Creates the layout without a parent, so no parent layout params are applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentDailyReportEventDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the inflated root, which is the
        // view bind expects.
        View inflate = layoutInflater.inflate(R.layout.fragment_daily_report_event_detail, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as eventDetailRoot.
        return this.rootView;
    }
}
