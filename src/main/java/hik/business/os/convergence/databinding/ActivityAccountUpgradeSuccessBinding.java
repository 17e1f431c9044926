package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_account_upgrade_success, the result page of an account upgrade: the success panel, the company pick list and the start button.
 */
public final class ActivityAccountUpgradeSuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DialogSelectCompanyJoinInBinding selectCompanyLayout;

  @NonNull
  public final View startUseButton;

  @NonNull
  public final PartnerProUpgradeSuccessLayoutBinding successLayout;

  private ActivityAccountUpgradeSuccessBinding(@NonNull View rootView,
      @NonNull DialogSelectCompanyJoinInBinding selectCompanyLayout,
      @NonNull View startUseButton,
      @NonNull PartnerProUpgradeSuccessLayoutBinding successLayout) {
    this.rootView = rootView;
    this.selectCompanyLayout = selectCompanyLayout;
    this.startUseButton = startUseButton;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_upgrade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityAccountUpgradeSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_company_layout;
      View selectCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCompanyLayout == null) {
        break missingId;
      }
      DialogSelectCompanyJoinInBinding binding_selectCompanyLayout = DialogSelectCompanyJoinInBinding.bind(selectCompanyLayout);

      id = R.id.start_use_button;
      View startUseButton = ViewBindings.findChildViewById(rootView, id);
      if (startUseButton == null) {
        break missingId;
      }

      id = R.id.success_layout;
      View successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }
      PartnerProUpgradeSuccessLayoutBinding binding_successLayout = new PartnerProUpgradeSuccessLayoutBinding((LinearLayout) successLayout);

      return new ActivityAccountUpgradeSuccessBinding(rootView, binding_selectCompanyLayout, startUseButton, binding_successLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
