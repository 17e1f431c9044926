/*
 * Wraps the views of activity_account_upgrade_success for typed access. inflate builds the view
 * tree and hands its root to bind, which looks up each required id in field order and returns one
 * binding holding them all. The two included panels get their own binding through that binding's
 * bind method, while the success panel is wrapped directly around its LinearLayout. The fields are
 * final and set once in the private constructor, so a binding never changes after bind returns.
 */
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
 * View binding of layout activity_account_upgrade_success, the result page of an account upgrade: the success panel, the company panel, the combinable-company panel and the start button.
 */
public final class ActivityAccountUpgradeSuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Binding of the included select_company_info_layout, built from the view found under that id.
   */
  @NonNull
  public final IncludeSelectCompanyInfoLayoutBinding selectCompanyInfoLayout;

  @NonNull
  public final IncludeAccountUpgradeSuccessSelectBinding selectCompanyLayout;

  @NonNull
  public final View startUseButton;

  @NonNull
  public final PartnerProUpgradeSuccessLayoutBinding successLayout;

  private ActivityAccountUpgradeSuccessBinding(@NonNull View rootView,
      @NonNull IncludeSelectCompanyInfoLayoutBinding selectCompanyInfoLayout,
      @NonNull IncludeAccountUpgradeSuccessSelectBinding selectCompanyLayout,
      @NonNull View startUseButton,
      @NonNull PartnerProUpgradeSuccessLayoutBinding successLayout) {
    this.rootView = rootView;
    this.selectCompanyInfoLayout = selectCompanyInfoLayout;
    this.selectCompanyLayout = selectCompanyLayout;
    this.startUseButton = startUseButton;
    this.successLayout = successLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from XML are not turned into layout params;
   * whoever adds the root later supplies them.
   */
  @NonNull
  public static ActivityAccountUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below, so bind receives the layout's own root rather than the parent that inflate would
    // return when attaching.
    View root = inflater.inflate(R.layout.activity_account_upgrade_success, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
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
    // id is updated before each lookup, so on a break it still names the view that was not found.
    missingId: {
      id = R.id.select_company_info_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      View selectCompanyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCompanyInfoLayout == null) {
        break missingId;
      }
      IncludeSelectCompanyInfoLayoutBinding binding_selectCompanyInfoLayout = IncludeSelectCompanyInfoLayoutBinding.bind(selectCompanyInfoLayout);

      id = R.id.select_company_layout;
      View selectCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCompanyLayout == null) {
        break missingId;
      }
      IncludeAccountUpgradeSuccessSelectBinding binding_selectCompanyLayout = IncludeAccountUpgradeSuccessSelectBinding.bind(selectCompanyLayout);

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
      // The found view is cast to LinearLayout and passed to the constructor rather than bound.
      // That view must therefore be a LinearLayout, and nothing under it is looked up here.
      PartnerProUpgradeSuccessLayoutBinding binding_successLayout = new PartnerProUpgradeSuccessLayoutBinding((LinearLayout) successLayout);

      return new ActivityAccountUpgradeSuccessBinding(rootView, binding_selectCompanyInfoLayout, binding_selectCompanyLayout, startUseButton, binding_successLayout);
    }
    // getResourceName gives the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
