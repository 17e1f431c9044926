/*
 * Binds the wizard-exit tip dialog layout: a LinearLayout root holding an OK Button and an
 * ImageView. inflate builds the tree from the layout resource and passes its root to bind. bind
 * looks up btn_exit_ok and then iv_device, and builds the holder only when both are present. The
 * first missing view is reported by resource name in a NullPointerException, so a returned holder
 * has no null field.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class LayoutWizardExitTipDialogAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExitOk;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Private, so every instance comes through bind after both lookups have succeeded.
   */
  private LayoutWizardExitTipDialogAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExitOk, @NonNull ImageView ivDevice) {
    this.rootView = rootView;
    this.btnExitOk = btnExitOk;
    this.ivDevice = ivDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWizardExitTipDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWizardExitTipDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_wizard_exit_tip_dialog_axalarmmodule, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWizardExitTipDialogAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      id = R.id.btn_exit_ok;
      Button btnExitOk = ViewBindings.findChildViewById(rootView, id);
      if (btnExitOk == null) {
        break missingId;
      }

      // Searched only after btn_exit_ok is found. If both are missing, id stays R.id.btn_exit_ok
      // and that is the one reported.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutWizardExitTipDialogAxalarmmoduleBinding((LinearLayout) rootView, btnExitOk,
          ivDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
