/*
 * Binds the wizard-entry tip dialog layout, whose root is a ScrollView holding a Button found by
 * the ID btn_goto_config. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up the button and wraps both views in an immutable holder, or throws a
 * NullPointerException naming the ID if the button is absent.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class LayoutWizardEnterTipDialogAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGotoConfig;

  private LayoutWizardEnterTipDialogAxalarmmoduleBinding(@NonNull ScrollView rootView,
      @NonNull Button btnGotoConfig) {
    this.rootView = rootView;
    this.btnGotoConfig = btnGotoConfig;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWizardEnterTipDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWizardEnterTipDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wizard_enter_tip_dialog_axalarmmodule, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the inflater never attaches, because attachToRoot is fixed
      // at false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWizardEnterTipDialogAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      id = R.id.btn_goto_config;
      Button btnGotoConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoConfig == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new LayoutWizardEnterTipDialogAxalarmmoduleBinding((ScrollView) rootView, btnGotoConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
