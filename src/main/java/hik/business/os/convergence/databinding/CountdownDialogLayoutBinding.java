/*
 * Binds the countdown dialog's root to its cancel text, close icon, progress widget and tip text.
 * bind tries the four ids in alphabetical order and stops with an exception at the first missing
 * one. When all four are found, it stores them through the private constructor, and getRoot
 * returns the same root.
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
 * View binding of layout countdown_dialog_layout: the countdown dialog.
 */
public final class CountdownDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Project widget type; anything else under that id fails the unchecked cast in bind.
   */
  @NonNull
  public final CountDownProgress countdownProgress;

  @NonNull
  public final TextView waitTips;

  private CountdownDialogLayoutBinding(@NonNull View rootView,
      @NonNull TextView cancelTv,
      @NonNull ImageView closeImageView,
      @NonNull CountDownProgress countdownProgress,
      @NonNull TextView waitTips) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeImageView = closeImageView;
    this.countdownProgress = countdownProgress;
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
  public static CountdownDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's ids mix camelCase (cancelTv, countdownProgress, waitTips) with snake_case
      // (close_image_view); each R.id name must match the layout exactly, casing included.
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.countdownProgress;
      // The lookup order is alphabetical, which here puts countdownProgress after
      // close_image_view.
      CountDownProgress countdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.waitTips;
      TextView waitTips = ViewBindings.findChildViewById(rootView, id);
      if (waitTips == null) {
        break missingId;
      }

      // Argument order matches the constructor's; cancelTv and waitTips are both TextViews, so
      // swapping them would compile yet bind the wrong text.
      return new CountdownDialogLayoutBinding(rootView, cancelTv, closeImageView, countdownProgress, waitTips);
    }
    // Example: if waitTips is absent, the first three lookups pass and the message ends in
    // ":id/waitTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
