/*
 * Inflates or wraps the resource download dialog layout and exposes its cancel button, its
 * CommonDownloadProgress view, an error image and a tips text view. inflate builds the FrameLayout
 * tree and delegates to bind. bind checks four ids in order and builds the holder only if all
 * exist. Otherwise it throws a NullPointerException carrying the first missing id's resource name.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.dialog.progress.CommonDownloadProgress;

public final class OsCwResourceDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Typed as the custom CommonDownloadProgress; the generic lookup casts at assignment, so a view
   * of another class under this id throws ClassCastException instead of taking the missing-id
   * path.
   */
  @NonNull
  public final CommonDownloadProgress countdownProgress;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView waitTips;

  private OsCwResourceDownloadDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull CommonDownloadProgress countdownProgress,
      @NonNull ImageView errorIv, @NonNull TextView waitTips) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.countdownProgress = countdownProgress;
    this.errorIv = errorIv;
    this.waitTips = waitTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwResourceDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwResourceDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that adding to the parent below is the only attach step.
    View root = inflater.inflate(R.layout.os_cw_resource_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwResourceDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout uses the id cancel_button, which feeds the cancelButton field.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.countdownProgress;
      CommonDownloadProgress countdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.waitTips;
      TextView waitTips = ViewBindings.findChildViewById(rootView, id);
      if (waitTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all four
      // lookups succeeded.
      return new OsCwResourceDownloadDialogBinding((FrameLayout) rootView, cancelButton,
          countdownProgress, errorIv, waitTips);
    }
    // id is the last id tried, e.g. R.id.error_iv when the button and progress views exist but the
    // error image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
