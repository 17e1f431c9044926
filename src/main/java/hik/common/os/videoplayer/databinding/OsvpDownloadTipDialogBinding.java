/*
 * Binds the download tip dialog layout to typed fields. inflate builds the view tree from
 * R.layout.osvp_download_tip_dialog and hands its root to bind. bind looks up six child views by
 * ID and stores them with the root LinearLayout. Because a binding is only built through these
 * static methods, every field of a returned binding is non-null, and a layout lacking any required
 * child makes bind throw rather than return a partial binding.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.dynamicmedia.MediaView;
import hik.common.os.videoplayer.R;

public final class OsvpDownloadTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final TextView guideTipText;

  @NonNull
  public final MediaView step1View;

  @NonNull
  public final ImageView step2View;

  private OsvpDownloadTipDialogBinding(@NonNull LinearLayout rootView, @NonNull View bottomMargin,
      @NonNull Button confirmButton, @NonNull LinearLayout guideLayout,
      @NonNull TextView guideTipText, @NonNull MediaView step1View, @NonNull ImageView step2View) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.confirmButton = confirmButton;
    this.guideLayout = guideLayout;
    this.guideTipText = guideTipText;
    this.step1View = step1View;
    this.step2View = step2View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpDownloadTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpDownloadTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so the returned view is the
    // layout's own LinearLayout rather than the parent, while a non-null parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.osvp_download_tip_dialog, parent, false);
    // When attachToParent is true, parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpDownloadTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and the first null result breaks out of this labeled
    // block. The code after the block can then report exactly that ID, and later views are never
    // searched.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_tip_text;
      TextView guideTipText = ViewBindings.findChildViewById(rootView, id);
      if (guideTipText == null) {
        break missingId;
      }

      id = R.id.step_1_view;
      MediaView step1View = ViewBindings.findChildViewById(rootView, id);
      if (step1View == null) {
        break missingId;
      }

      id = R.id.step_2_view;
      ImageView step2View = ViewBindings.findChildViewById(rootView, id);
      if (step2View == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new OsvpDownloadTipDialogBinding((LinearLayout) rootView, bottomMargin, confirmButton,
          guideLayout, guideTipText, step1View, step2View);
    }
    // For example, if confirm_button is absent, id still holds R.id.confirm_button and the message
    // ends with its full resource name, package:id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
