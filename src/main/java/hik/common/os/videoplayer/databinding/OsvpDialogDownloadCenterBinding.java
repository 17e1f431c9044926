/*
 * Maps the osvp_dialog_download_center layout, a LinearLayout root with a RecyclerView, two icons
 * and a title row, onto typed fields. inflate creates the tree and calls bind. bind checks the
 * five required descendants in order and either builds the binding or throws with the name of the
 * first missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDialogDownloadCenterBinding implements ViewBinding {
  /**
   * Same object as designBottomSheet; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned the cast root in bind, so it is the outermost view of the layout rather than a nested
   * child.
   */
  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final RecyclerView downloadCenterList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleText;

  private OsvpDialogDownloadCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout designBottomSheet, @NonNull RecyclerView downloadCenterList,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull RelativeLayout title,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.downloadCenterList = downloadCenterList;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpDialogDownloadCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_* attributes have no
    // container to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpDialogDownloadCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately keeps the returned view the layout root; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.osvp_dialog_download_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpDialogDownloadCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      // findChildViewById does not match the root itself, only its descendants, so root-level
      // views must be cast as above.
      id = R.id.download_center_list;
      RecyclerView downloadCenterList = ViewBindings.findChildViewById(rootView, id);
      if (downloadCenterList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // All five lookups succeeded at this point, satisfying the constructor's non-null
      // parameters.
      return new OsvpDialogDownloadCenterBinding((LinearLayout) rootView, designBottomSheet,
          downloadCenterList, ivBack, ivClose, title, titleText);
    }
    // Example: when iv_back is missing but download_center_list is present, id holds R.id.iv_back.
    // The thrown message names that id in package:id/iv_back form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
