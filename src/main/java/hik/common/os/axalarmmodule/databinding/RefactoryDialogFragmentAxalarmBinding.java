/*
 * Holds typed references to the complete button, device image and tip text of a dialog layout
 * whose root is a LinearLayout. Both inflate overloads end in bind, which checks the three
 * required IDs in order. It either builds the instance with all three views or throws, naming the
 * first missing ID.
 */
package hik.common.os.axalarmmodule.databinding;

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

import hik.common.os.axalarmmodule.R;

public final class RefactoryDialogFragmentAxalarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that instances come only from bind, after all three views have been found.
   */
  private RefactoryDialogFragmentAxalarmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnComplete, @NonNull ImageView ivDevice, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivDevice = ivDevice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefactoryDialogFragmentAxalarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefactoryDialogFragmentAxalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; when attachToParent is true the root is added below, so it is in
    // the parent before bind runs.
    View root = inflater.inflate(R.layout.refactory_dialog_fragment_axalarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefactoryDialogFragmentAxalarmBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID that failed, which is why it is declared outside the
    // labeled block.
    int id;
    // Order matters for the error: if btn_complete is present but iv_device is missing, the
    // message names iv_device and tv_tip is never looked up.
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RefactoryDialogFragmentAxalarmBinding((LinearLayout) rootView, btnComplete, ivDevice,
          tvTip);
    }
    // Resolves the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
