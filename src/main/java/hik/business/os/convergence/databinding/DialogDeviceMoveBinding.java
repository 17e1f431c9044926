/*
 * Binds the device-moved notice dialog's root to its button text, close icon and record link text.
 * bind tries the three ids in alphabetical order and throws naming the first one that is missing.
 * When all three are found, it returns the binding through the private constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_device_move: the device-moved notice dialog.
 */
public final class DialogDeviceMoveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A TextView bound by the generic id button; a view of another type under that id fails the
   * unchecked cast in bind.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView close;

  /**
   * Shares the TextView type with button, so the two could be swapped in the constructor call
   * without a compile error.
   */
  @NonNull
  public final TextView reviewDeviceMoveRecord;

  private DialogDeviceMoveBinding(@NonNull View rootView,
      @NonNull TextView button,
      @NonNull ImageView close,
      @NonNull TextView reviewDeviceMoveRecord) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.reviewDeviceMoveRecord = reviewDeviceMoveRecord;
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
  public static DialogDeviceMoveBinding bind(@NonNull View rootView) {
    // Holds the id under test so the failure message can name it.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.review_device_move_record;
      TextView reviewDeviceMoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (reviewDeviceMoveRecord == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new DialogDeviceMoveBinding(rootView, button, close, reviewDeviceMoveRecord);
    }
    // Example: if close is absent, button was found first and the message ends in ":id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
