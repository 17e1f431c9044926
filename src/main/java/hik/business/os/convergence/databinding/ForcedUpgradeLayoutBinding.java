/*
 * Inflates or wraps the forced-upgrade panel and exposes six child TextViews plus the panel root.
 * Both inflate overloads build the tree and then call bind, which checks the six ids in a fixed
 * order and throws on the first absent one. bind can also be called directly on a view inflated
 * elsewhere.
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
 * View binding of layout forced_upgrade_layout: the forced account-upgrade panel: the deadline, the two upgrade texts, and the login, upgrade and not-now buttons.
 */
public final class ForcedUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The panel's own root view (the same view as getRoot()).
   */
  @NonNull
  public final View forcedUpgradeRoot;

  @NonNull
  public final TextView forcedUpgradeEndDate;

  /**
   * All three actions (login, upgrade, not now) are TextViews rather than Buttons, so only
   * TextView methods apply to them.
   */
  @NonNull
  public final TextView forcedUpgradeLoginButton;

  @NonNull
  public final TextView forcedUpgradeNotUpgrade;

  @NonNull
  public final TextView forcedUpgradeText1;

  @NonNull
  public final TextView forcedUpgradeText2;

  @NonNull
  public final TextView forcedUpgradeUpgradeButton;

  private ForcedUpgradeLayoutBinding(@NonNull View rootView,
      @NonNull TextView forcedUpgradeEndDate,
      @NonNull TextView forcedUpgradeLoginButton,
      @NonNull TextView forcedUpgradeNotUpgrade,
      @NonNull TextView forcedUpgradeText1,
      @NonNull TextView forcedUpgradeText2,
      @NonNull TextView forcedUpgradeUpgradeButton) {
    this.rootView = rootView;
    // No lookup is made for this field, so it can never be the view reported as missing.
    this.forcedUpgradeRoot = rootView;
    this.forcedUpgradeEndDate = forcedUpgradeEndDate;
    this.forcedUpgradeLoginButton = forcedUpgradeLoginButton;
    this.forcedUpgradeNotUpgrade = forcedUpgradeNotUpgrade;
    this.forcedUpgradeText1 = forcedUpgradeText1;
    this.forcedUpgradeText2 = forcedUpgradeText2;
    this.forcedUpgradeUpgradeButton = forcedUpgradeUpgradeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForcedUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout root's own layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForcedUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so the root gets layout params from it, but never attaches. When
    // attaching, inflate would return the parent instead of the layout's root, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.forced_upgrade_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so attaching to a parent first doesn't change what it finds.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ForcedUpgradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return and leaves id set to the absent view's id.
    missingId: {
      id = R.id.forced_upgrade_end_date;
      TextView forcedUpgradeEndDate = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpgradeEndDate == null) {
        break missingId;
      }

      id = R.id.forced_upgrade_login_button;
      TextView forcedUpgradeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpgradeLoginButton == null) {
        break missingId;
      }

      id = R.id.forced_upgrade_not_upgrade;
      TextView forcedUpgradeNotUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpgradeNotUpgrade == null) {
        break missingId;
      }

      id = R.id.forced_upgrade_text1;
      TextView forcedUpgradeText1 = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpgradeText1 == null) {
        break missingId;
      }

      id = R.id.forced_upgrade_text2;
      TextView forcedUpgradeText2 = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpgradeText2 == null) {
        break missingId;
      }

      id = R.id.forced_upgrade_upgrade_button;
      TextView forcedUpgradeUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (forcedUpgradeUpgradeButton == null) {
        break missingId;
      }

      return new ForcedUpgradeLayoutBinding(rootView, forcedUpgradeEndDate, forcedUpgradeLoginButton, forcedUpgradeNotUpgrade, forcedUpgradeText1, forcedUpgradeText2, forcedUpgradeUpgradeButton);
    }
    // For example, if only forced_upgrade_text2 is absent, the first four lookups pass, id holds
    // forced_upgrade_text2, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
