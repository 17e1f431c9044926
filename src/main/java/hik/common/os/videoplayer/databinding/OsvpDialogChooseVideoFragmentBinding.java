/*
 * Gives typed access to the views of the osvp_dialog_choose_video_fragment layout, whose root is a
 * RelativeLayout holding a RecyclerView and several icons and labels. The inflate overloads create
 * the tree and delegate to bind. bind resolves each required descendant in a fixed order, fails on
 * the first absent one, and otherwise builds the binding through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDialogChooseVideoFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind passes the same root view here and to designBottomSheet.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, taken by cast in bind rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout designBottomSheet;

  @NonNull
  public final ImageView downloadCenterBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownloadError;

  @NonNull
  public final RecyclerView recordSegmentList;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDownloadNum;

  @NonNull
  public final TextView tvDownloadSaveTips;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private OsvpDialogChooseVideoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout designBottomSheet, @NonNull ImageView downloadCenterBtn,
      @NonNull ImageView ivClose, @NonNull ImageView ivDownloadError,
      @NonNull RecyclerView recordSegmentList, @NonNull RelativeLayout title,
      @NonNull TextView titleText, @NonNull TextView tvDownloadNum,
      @NonNull TextView tvDownloadSaveTips) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.downloadCenterBtn = downloadCenterBtn;
    this.ivClose = ivClose;
    this.ivDownloadError = ivDownloadError;
    this.recordSegmentList = recordSegmentList;
    this.title = title;
    this.titleText = titleText;
    this.tvDownloadNum = tvDownloadNum;
    this.tvDownloadSaveTips = tvDownloadSaveTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static OsvpDialogChooseVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpDialogChooseVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root even when a
    // parent is given. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.osvp_dialog_choose_video_fragment, parent, false);
    // parent must not be null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpDialogChooseVideoFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If the layout's root is not a RelativeLayout, this cast throws before any child is looked
      // up.
      RelativeLayout designBottomSheet = (RelativeLayout) rootView;

      // Each lookup first stores its id, so a failed lookup leaves the right id behind for the
      // message after the block.
      id = R.id.download_center_btn;
      ImageView downloadCenterBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadCenterBtn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download_error;
      ImageView ivDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadError == null) {
        break missingId;
      }

      id = R.id.record_segment_list;
      // The RecyclerView is only located here; its adapter and layout manager are not set by this
      // class.
      RecyclerView recordSegmentList = ViewBindings.findChildViewById(rootView, id);
      if (recordSegmentList == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_download_num;
      TextView tvDownloadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNum == null) {
        break missingId;
      }

      id = R.id.tv_download_save_tips;
      TextView tvDownloadSaveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSaveTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every constructor argument is
      // non-null.
      return new OsvpDialogChooseVideoFragmentBinding((RelativeLayout) rootView, designBottomSheet,
          downloadCenterBtn, ivClose, ivDownloadError, recordSegmentList, title, titleText,
          tvDownloadNum, tvDownloadSaveTips);
    }
    // getResourceName returns the full name, such as package:id/tv_download_num. That would be the
    // result when only tv_download_num is absent, since all seven earlier lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
