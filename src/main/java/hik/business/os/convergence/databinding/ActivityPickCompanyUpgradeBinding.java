/*
 * Binds the account upgrade page: back and close views, an image, a title view and four included
 * panels, each wrapped in its own binding. inflate builds the layout and calls bind. bind tries
 * eight ids beneath the root in a fixed order, and for each include it builds the nested binding
 * right after the include's root view is found. The first id that cannot be found stops binding
 * with a NullPointerException naming it, so a returned binding always holds all four panels and
 * four plain views.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_pick_company_upgrade, the account upgrade page: its back and close buttons, header image and title, and four panels (includes): the two admin-not-upgraded panels, the force-upgrade panel and the company picker.
 */
public final class ActivityPickCompanyUpgradeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Only the panel's binding is kept; the include's root view is not a field of this class.
   */
  @NonNull
  public final IncludeAdminUpgradeFirstBinding adminUpgradeFirst;

  @NonNull
  public final IncludeAdminUpgradeFirstShowHpcAccountBinding adminUpgradeFirstShowHpcAccount;

  /**
   * backIv, closeIv, imageView and titleView are kept as plain Views, so anything beyond View
   * methods needs a cast.
   */
  @NonNull
  public final View backIv;

  @NonNull
  public final View closeIv;

  @NonNull
  public final ForceUpgradeEpProLayoutBinding forceAccountUpgrade;

  @NonNull
  public final View imageView;

  @NonNull
  public final IncludePickCompanyUpgradeSelectBinding selectCompanyLayout;

  @NonNull
  public final View titleView;

  private ActivityPickCompanyUpgradeBinding(@NonNull View rootView,
      @NonNull IncludeAdminUpgradeFirstBinding adminUpgradeFirst,
      @NonNull IncludeAdminUpgradeFirstShowHpcAccountBinding adminUpgradeFirstShowHpcAccount,
      @NonNull View backIv,
      @NonNull View closeIv,
      @NonNull ForceUpgradeEpProLayoutBinding forceAccountUpgrade,
      @NonNull View imageView,
      @NonNull IncludePickCompanyUpgradeSelectBinding selectCompanyLayout,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.adminUpgradeFirst = adminUpgradeFirst;
    this.adminUpgradeFirstShowHpcAccount = adminUpgradeFirstShowHpcAccount;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.forceAccountUpgrade = forceAccountUpgrade;
    this.imageView = imageView;
    this.selectCompanyLayout = selectCompanyLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickCompanyUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickCompanyUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; the root joins it below when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pick_company_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityPickCompanyUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin_upgrade_first;
      View adminUpgradeFirst = ViewBindings.findChildViewById(rootView, id);
      if (adminUpgradeFirst == null) {
        break missingId;
      }
      // The nested bind runs before the next id is tried, so each include's binding is in place
      // before any later view is looked up.
      IncludeAdminUpgradeFirstBinding binding_adminUpgradeFirst = IncludeAdminUpgradeFirstBinding.bind(adminUpgradeFirst);

      id = R.id.admin_upgrade_first_show_hpc_account;
      View adminUpgradeFirstShowHpcAccount = ViewBindings.findChildViewById(rootView, id);
      if (adminUpgradeFirstShowHpcAccount == null) {
        break missingId;
      }
      IncludeAdminUpgradeFirstShowHpcAccountBinding binding_adminUpgradeFirstShowHpcAccount = IncludeAdminUpgradeFirstShowHpcAccountBinding.bind(adminUpgradeFirstShowHpcAccount);

      id = R.id.back_iv;
      View backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      View closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // force_account_upgrade is the third include; its root is wrapped in
      // ForceUpgradeEpProLayoutBinding just below.
      id = R.id.force_account_upgrade;
      View forceAccountUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (forceAccountUpgrade == null) {
        break missingId;
      }
      ForceUpgradeEpProLayoutBinding binding_forceAccountUpgrade = ForceUpgradeEpProLayoutBinding.bind(forceAccountUpgrade);

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Given this order, if both select_company_layout and title_view were absent, the message
      // would name select_company_layout.
      id = R.id.select_company_layout;
      View selectCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCompanyLayout == null) {
        break missingId;
      }
      IncludePickCompanyUpgradeSelectBinding binding_selectCompanyLayout = IncludePickCompanyUpgradeSelectBinding.bind(selectCompanyLayout);

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Each include is passed as its binding_ variable, not as the raw view found for it.
      return new ActivityPickCompanyUpgradeBinding(rootView, binding_adminUpgradeFirst, binding_adminUpgradeFirstShowHpcAccount, backIv, closeIv, binding_forceAccountUpgrade, imageView, binding_selectCompanyLayout, titleView);
    }
    // Reached only through a break; id then holds the include or view id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
