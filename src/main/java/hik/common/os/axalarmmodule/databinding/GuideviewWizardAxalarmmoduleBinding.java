/*
 * Binds the wizard guide dialog layout: an OK button, a title text and a description text, with
 * the root LinearLayout also exposed as rlDialog. Inflation and binding follow the same path as
 * the other wizard screens, with bind checking each child and naming the first missing one in a
 * NullPointerException.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class GuideviewWizardAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWizardGuideOk;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout rlDialog;

  @NonNull
  public final TextView tvWizardGuideDesc;

  @NonNull
  public final TextView tvWizardGuideTitle;

  private GuideviewWizardAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWizardGuideOk, @NonNull LinearLayout rlDialog,
      @NonNull TextView tvWizardGuideDesc, @NonNull TextView tvWizardGuideTitle) {
    this.rootView = rootView;
    this.btnWizardGuideOk = btnWizardGuideOk;
    this.rlDialog = rlDialog;
    this.tvWizardGuideDesc = tvWizardGuideDesc;
    this.tvWizardGuideTitle = tvWizardGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideviewWizardAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideviewWizardAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below; passing parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.guideview_wizard_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the button and the two texts in that order. rootView must be a LinearLayout, since it
   * is cast for both rlDialog and the root field.
   */
  @NonNull
  public static GuideviewWizardAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_wizard_guide_ok;
      Button btnWizardGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (btnWizardGuideOk == null) {
        break missingId;
      }

      // Taken straight from the root, so it needs no id and cannot trigger the missing-view error.
      LinearLayout rlDialog = (LinearLayout) rootView;

      id = R.id.tv_wizard_guide_desc;
      TextView tvWizardGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWizardGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_wizard_guide_title;
      TextView tvWizardGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWizardGuideTitle == null) {
        break missingId;
      }

      return new GuideviewWizardAxalarmmoduleBinding((LinearLayout) rootView, btnWizardGuideOk,
          rlDialog, tvWizardGuideDesc, tvWizardGuideTitle);
    }
    // id still holds the last id tried, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
