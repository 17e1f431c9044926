/*
 * Binds the capture-share layout, a RelativeLayout root with thirteen required children: a
 * CardView, ImageViews, an ImageButton, two plain View dividers, TextViews, LinearLayouts and an
 * AppCompatTextView. Callers get a holder through inflate or bind. bind looks each child up by ID
 * in the order the fields are declared and builds the holder only when every lookup succeeds. The
 * holder is a set of final references and keeps no further state.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpCaptureShareLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView captureCv;

  @NonNull
  public final ImageView captureIv;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * Typed only as View, so bind accepts a view of any class under R.id.divide and checks only that
   * it is present.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final LinearLayout fileNumLl;

  @NonNull
  public final TextView fileNumTv;

  @NonNull
  public final ImageView fileTypeIv;

  @NonNull
  public final LinearLayout shareLl;

  /**
   * Declared as AppCompatTextView, so the view at R.id.share_tv must be that class or a subclass.
   * Otherwise the generic result of findChildViewById fails its cast at the assignment with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView shareTv;

  @NonNull
  public final LinearLayout shareWindowLayout;

  @NonNull
  public final TextView tipTv;

  private OsvpCaptureShareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView captureCv, @NonNull ImageView captureIv, @NonNull ImageButton closeBtn,
      @NonNull View divide, @NonNull View divider2, @NonNull TextView downloadTv,
      @NonNull LinearLayout fileNumLl, @NonNull TextView fileNumTv, @NonNull ImageView fileTypeIv,
      @NonNull LinearLayout shareLl, @NonNull AppCompatTextView shareTv,
      @NonNull LinearLayout shareWindowLayout, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.captureCv = captureCv;
    this.captureIv = captureIv;
    this.closeBtn = closeBtn;
    this.divide = divide;
    this.divider2 = divider2;
    this.downloadTv = downloadTv;
    this.fileNumLl = fileNumLl;
    this.fileNumTv = fileNumTv;
    this.fileTypeIv = fileTypeIv;
    this.shareLl = shareLl;
    this.shareTv = shareTv;
    this.shareWindowLayout = shareWindowLayout;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpCaptureShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpCaptureShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the RelativeLayout root receive
    // layout parameters from that parent. It also ensures inflate returns the root rather than the
    // parent.
    View root = inflater.inflate(R.layout.osvp_capture_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpCaptureShareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in an exception.
    int id;
    // With thirteen checks, the order matters when diagnosing failures: if several IDs are
    // missing, only the first one in this sequence, starting from capture_cv, is reported.
    missingId: {
      id = R.id.capture_cv;
      CardView captureCv = ViewBindings.findChildViewById(rootView, id);
      if (captureCv == null) {
        break missingId;
      }

      id = R.id.capture_iv;
      ImageView captureIv = ViewBindings.findChildViewById(rootView, id);
      if (captureIv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.download_tv;
      TextView downloadTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.file_num_ll;
      LinearLayout fileNumLl = ViewBindings.findChildViewById(rootView, id);
      if (fileNumLl == null) {
        break missingId;
      }

      id = R.id.file_num_tv;
      TextView fileNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNumTv == null) {
        break missingId;
      }

      id = R.id.file_type_iv;
      ImageView fileTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIv == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.share_tv;
      AppCompatTextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.share_window_layout;
      LinearLayout shareWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWindowLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, so a wrong root type surfaces only after all
      // thirteen children were found.
      return new OsvpCaptureShareLayoutBinding((RelativeLayout) rootView, captureCv, captureIv,
          closeBtn, divide, divider2, downloadTv, fileNumLl, fileNumTv, fileTypeIv, shareLl,
          shareTv, shareWindowLayout, tipTv);
    }
    // The message carries the resource name of the ID that failed; for example, it ends in
    // id/tip_tv when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
