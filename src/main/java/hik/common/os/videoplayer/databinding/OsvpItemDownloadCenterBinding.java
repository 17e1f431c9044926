/*
 * Binds one download center list item, whose root is a SlideLayout holding the item's content row,
 * progress bar, status, name and time texts, a snapshot image, a play icon, a re-download text and
 * a delete icon. The inflate methods inflate the item layout and pass its root to bind. Bind looks
 * up eleven children by id and takes the twelfth reference, itemLayout, from the root itself; the
 * first absent child stops it with an exception, so a returned binding never holds null.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.download.wiget.SlideLayout;

public final class OsvpItemDownloadCenterBinding implements ViewBinding {
  @NonNull
  private final SlideLayout rootView;

  @NonNull
  public final LinearLayout downloadCenterItemLayout;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadStatusTips;

  @NonNull
  public final TextView downloadVideoName;

  @NonNull
  public final TextView downloadVideoTime;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the SlideLayout
   * directly; both are filled from the root in bind.
   */
  @NonNull
  public final SlideLayout itemLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlayImg;

  @NonNull
  public final TextView reDownloadButton;

  /**
   * Declared as a Material ShapeableImageView, so the assignment from the lookup checks that
   * class; a plain ImageView under record_snap_iv would throw ClassCastException there.
   */
  @NonNull
  public final ShapeableImageView recordSnapIv;

  @NonNull
  public final RelativeLayout recordSnapRl;

  @NonNull
  public final TextView recordStartTimeTv;

  private OsvpItemDownloadCenterBinding(@NonNull SlideLayout rootView,
      @NonNull LinearLayout downloadCenterItemLayout, @NonNull ProgressBar downloadProgressBar,
      @NonNull TextView downloadStatusTips, @NonNull TextView downloadVideoName,
      @NonNull TextView downloadVideoTime, @NonNull SlideLayout itemLayout,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPlayImg,
      @NonNull TextView reDownloadButton, @NonNull ShapeableImageView recordSnapIv,
      @NonNull RelativeLayout recordSnapRl, @NonNull TextView recordStartTimeTv) {
    this.rootView = rootView;
    this.downloadCenterItemLayout = downloadCenterItemLayout;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadStatusTips = downloadStatusTips;
    this.downloadVideoName = downloadVideoName;
    this.downloadVideoTime = downloadVideoTime;
    this.itemLayout = itemLayout;
    this.ivDelete = ivDelete;
    this.ivPlayImg = ivPlayImg;
    this.reDownloadButton = reDownloadButton;
    this.recordSnapIv = recordSnapIv;
    this.recordSnapRl = recordSnapRl;
    this.recordStartTimeTv = recordStartTimeTv;
  }

  @Override
  @NonNull
  public SlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpItemDownloadCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must place getRoot into a list or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpItemDownloadCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout params; when attachToParent is true it must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.osvp_item_download_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpItemDownloadCenterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, leaving id set to the child that was
    // absent.
    missingId: {
      id = R.id.download_center_item_layout;
      LinearLayout downloadCenterItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadCenterItemLayout == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.download_status_tips;
      TextView downloadStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusTips == null) {
        break missingId;
      }

      id = R.id.download_video_name;
      TextView downloadVideoName = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoName == null) {
        break missingId;
      }

      id = R.id.download_video_time;
      TextView downloadVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoTime == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root of another type throws ClassCastException
      // here, while a child missing earlier is still reported first by its id.
      SlideLayout itemLayout = (SlideLayout) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play_img;
      ImageView ivPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayImg == null) {
        break missingId;
      }

      id = R.id.re_download_button;
      TextView reDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reDownloadButton == null) {
        break missingId;
      }

      id = R.id.record_snap_iv;
      ShapeableImageView recordSnapIv = ViewBindings.findChildViewById(rootView, id);
      if (recordSnapIv == null) {
        break missingId;
      }

      id = R.id.record_snap_rl;
      RelativeLayout recordSnapRl = ViewBindings.findChildViewById(rootView, id);
      if (recordSnapRl == null) {
        break missingId;
      }

      id = R.id.record_start_time_tv;
      TextView recordStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordStartTimeTv == null) {
        break missingId;
      }

      return new OsvpItemDownloadCenterBinding((SlideLayout) rootView, downloadCenterItemLayout,
          downloadProgressBar, downloadStatusTips, downloadVideoName, downloadVideoTime, itemLayout,
          ivDelete, ivPlayImg, reDownloadButton, recordSnapIv, recordSnapRl, recordStartTimeTv);
    }
    // For example, if only re_download_button is missing, every lookup before it succeeds, id is
    // left at R.id.re_download_button, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
