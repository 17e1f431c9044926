/*
 * Holds the children of an inflated dialog layout: a cancel text view, a CountDownProgress widget,
 * an image and a wait text, each found once by id. bind is the only way in, since the constructor
 * is private; it checks the ids in order and either returns a filled instance or throws, and
 * getRoot returns the view bind received.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CountDownProgress;

/**
 * View binding of layout web_resource_download_dialog: the web resource download dialog.
 */
public final class WebResourceDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CountDownProgress countdownProgress;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView waitTips;

  private WebResourceDownloadDialogBinding(@NonNull View rootView,
      @NonNull TextView cancelButton,
      @NonNull CountDownProgress countdownProgress,
      @NonNull ImageView errorIv,
      @NonNull TextView waitTips) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.countdownProgress = countdownProgress;
    this.errorIv = errorIv;
    this.waitTips = waitTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static WebResourceDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block past the return, leaving id at the one that failed,
    // so the message names the first absent id in lookup order.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.countdown_progress;
      // The generic result is cast to CountDownProgress on assignment, so a view with this id of
      // another class raises ClassCastException instead of the missing-view error.
      CountDownProgress countdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.wait_tips;
      TextView waitTips = ViewBindings.findChildViewById(rootView, id);
      if (waitTips == null) {
        break missingId;
      }

      return new WebResourceDownloadDialogBinding(rootView, cancelButton, countdownProgress, errorIv, waitTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
