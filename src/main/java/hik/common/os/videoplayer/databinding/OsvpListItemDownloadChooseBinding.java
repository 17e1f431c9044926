/*
 * Binds the views of the osvp_list_item_download_choose layout to typed public fields, so code
 * filling the layout reaches its background container, status image, round progress bar, duration
 * and start-time labels, snapshot image and record-type view directly. inflate creates the layout
 * and passes its root to bind; bind looks up seven child views by id, builds an instance only when
 * all are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.RecordTypeView;
import hik.common.os.videoplayer.widget.RoundProgressBar;

public final class OsvpListItemDownloadChooseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bgDownloadItem;

    @NonNull
    public final ImageView ivStatusImg;

    /**
     * RoundProgressBar and RecordTypeView come from this module's widget package, so the layout
     * must use those classes, or subclasses, under progress_bar and record_type_iv for bind's
     * casts to succeed.
     */
    @NonNull
    public final RoundProgressBar progressBar;

    @NonNull
    public final TextView recordDurationTv;

    @NonNull
    public final ShapeableImageView recordSnapIv;

    @NonNull
    public final TextView recordStartTimeTv;

    @NonNull
    public final RecordTypeView recordTypeIv;

    /**
     * Called only by bind, after all seven lookups have returned non-null views.
     */
    private OsvpListItemDownloadChooseBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bgDownloadItem, @NonNull ImageView ivStatusImg,
            @NonNull RoundProgressBar progressBar, @NonNull TextView recordDurationTv,
            @NonNull ShapeableImageView recordSnapIv, @NonNull TextView recordStartTimeTv,
            @NonNull RecordTypeView recordTypeIv) {
        this.rootView = rootView;
        this.bgDownloadItem = bgDownloadItem;
        this.ivStatusImg = ivStatusImg;
        this.progressBar = progressBar;
        this.recordDurationTv = recordDurationTv;
        this.recordSnapIv = recordSnapIv;
        this.recordStartTimeTv = recordStartTimeTv;
        this.recordTypeIv = recordTypeIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpListItemDownloadChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpListItemDownloadChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout itself, which bind casts to
        // RelativeLayout, while parent only supplies LayoutParams; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.osvp_list_item_download_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpListItemDownloadChooseBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported by name.
        int id;
        missingId: {
            // Ids are checked in alphabetical order, so when several are absent the message names
            // the first of them in that order.
            id = R.id.bg_download_item;
            RelativeLayout bgDownloadItem = ViewBindings.findChildViewById(rootView, id);
            if (bgDownloadItem == null) {
                break missingId;
            }

            id = R.id.iv_status_img;
            ImageView ivStatusImg = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusImg == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.record_duration_tv;
            TextView recordDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (recordDurationTv == null) {
                break missingId;
            }

            id = R.id.record_snap_iv;
            ShapeableImageView recordSnapIv = ViewBindings.findChildViewById(rootView, id);
            if (recordSnapIv == null) {
                break missingId;
            }

            id = R.id.record_start_time_tv;
            TextView recordStartTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (recordStartTimeTv == null) {
                break missingId;
            }

            id = R.id.record_type_iv;
            RecordTypeView recordTypeIv = ViewBindings.findChildViewById(rootView, id);
            if (recordTypeIv == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new OsvpListItemDownloadChooseBinding((RelativeLayout) rootView, bgDownloadItem,
                    ivStatusImg, progressBar, recordDurationTv, recordSnapIv, recordStartTimeTv,
                    recordTypeIv);
        }
        // Reached only through a break; if bg_download_item and iv_status_img exist but
        // progress_bar does not, id holds progress_bar's value and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
