/*
 * Binds the admin-not-upgraded panel variant that also has an HPC account row, giving fields for
 * the back button, both login rows and the tip text. It follows the same path as the other panel
 * bindings: inflate creates the panel's root and bind turns it into a binding. bind checks four
 * ids in order and fails on the first one absent. Three of these ids match the plain admin panel,
 * so a root of that panel fails here only at login_hpc_account_ll.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_admin_upgrade_first_show_hpc_account, the admin-not-upgraded panel with the HPC account row, included as adminUpgradeFirstShowHpcAccount in activity_pick_company_upgrade.
 */
public final class IncludeAdminUpgradeFirstShowHpcAccountBinding implements ViewBinding {
  /**
   * Root given to bind; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, like the two login rows, so only View methods apply without a cast.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View loginEpAdminLl;

  @NonNull
  public final View loginHpcAccountLl;

  @NonNull
  public final TextView upgradeTipTv;

  /**
   * Private; bind is the only caller, and it calls this only after all four views are found.
   */
  private IncludeAdminUpgradeFirstShowHpcAccountBinding(@NonNull View rootView,
      @NonNull View backButton,
      @NonNull View loginEpAdminLl,
      @NonNull View loginHpcAccountLl,
      @NonNull TextView upgradeTipTv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loginEpAdminLl = loginEpAdminLl;
    this.loginHpcAccountLl = loginHpcAccountLl;
    this.upgradeTipTv = upgradeTipTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdminUpgradeFirstShowHpcAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the panel is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAdminUpgradeFirstShowHpcAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Telling the inflater not to attach makes it return the panel itself, which bind needs as its
    // root; any parent only contributes layout params here.
    View root = inflater.inflate(R.layout.include_admin_upgrade_first_show_hpc_account, parent, false);
    // Requires a non-null parent when attachToParent is true; the panel is then added as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeAdminUpgradeFirstShowHpcAccountBinding bind(@NonNull View rootView) {
    // Order is back_button, login_ep_admin_ll, login_hpc_account_ll, upgrade_tip_tv. A root
    // holding the three views of the plain admin panel but no login_hpc_account_ll breaks at the
    // third lookup: id is R.id.login_hpc_account_ll, and upgrade_tip_tv is never searched.
    int id;
    missingId: {
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.login_ep_admin_ll;
      View loginEpAdminLl = ViewBindings.findChildViewById(rootView, id);
      if (loginEpAdminLl == null) {
        break missingId;
      }

      id = R.id.login_hpc_account_ll;
      View loginHpcAccountLl = ViewBindings.findChildViewById(rootView, id);
      if (loginHpcAccountLl == null) {
        break missingId;
      }

      id = R.id.upgrade_tip_tv;
      TextView upgradeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTipTv == null) {
        break missingId;
      }

      return new IncludeAdminUpgradeFirstShowHpcAccountBinding(rootView, backButton, loginEpAdminLl, loginHpcAccountLl, upgradeTipTv);
    }
    // The id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
