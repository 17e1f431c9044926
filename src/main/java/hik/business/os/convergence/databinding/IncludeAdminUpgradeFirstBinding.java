/*
 * Binds the panel shown when the admin has not upgraded yet, giving fields for its back button,
 * the log-in-as-admin row and the tip text. inflate builds the panel from its layout and passes
 * the root to bind. bind resolves three ids in order, and only a root that holds all three yields
 * a binding. Otherwise an exception names the first id that is not found.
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
 * View binding of layout include_admin_upgrade_first, the admin-not-upgraded panel included as adminUpgradeFirst in activity_pick_company_upgrade: its back button, the log-in-as-admin row and the tip text.
 */
public final class IncludeAdminUpgradeFirstBinding implements ViewBinding {
  /**
   * Root view given to bind and returned by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View loginEpAdminLl;

  @NonNull
  public final TextView upgradeTipTv;

  /**
   * Private, so each instance is made by bind with every view already found.
   */
  private IncludeAdminUpgradeFirstBinding(@NonNull View rootView,
      @NonNull View backButton,
      @NonNull View loginEpAdminLl,
      @NonNull TextView upgradeTipTv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loginEpAdminLl = loginEpAdminLl;
    this.upgradeTipTv = upgradeTipTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdminUpgradeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAdminUpgradeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so it returns the panel and not the parent;
    // attaching, when asked for, is done by hand just after.
    View root = inflater.inflate(R.layout.include_admin_upgrade_first, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static IncludeAdminUpgradeFirstBinding bind(@NonNull View rootView) {
    // Search order is back_button, login_ep_admin_ll, upgrade_tip_tv. With the first two present
    // and upgrade_tip_tv absent, id is R.id.upgrade_tip_tv when the block breaks, so the message
    // names it.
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

      id = R.id.upgrade_tip_tv;
      TextView upgradeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTipTv == null) {
        break missingId;
      }

      return new IncludeAdminUpgradeFirstBinding(rootView, backButton, loginEpAdminLl, upgradeTipTv);
    }
    // Resolves the failing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
