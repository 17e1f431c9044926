/*
 * Binds the suggested account-upgrade panel to typed fields and can inflate it. The inflate
 * overloads create the panel, add it to a parent only on request, and pass its root to bind. bind
 * checks six child ids in order. One field is the root itself, so it is set from the root rather
 * than looked up and can never be reported missing.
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
 * View binding of layout suggested_upgrade_layout: the suggested account-upgrade panel: the deadline, the upgrade text and tip, and the login, upgrade and not-now buttons.
 */
public final class SuggestedUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The panel's own root view (the same view as getRoot()).
   */
  @NonNull
  public final View suggestedUpgradeRoot;

  @NonNull
  public final TextView suggestedUpgradeEndDate;

  /**
   * The login, upgrade and not-now actions are TextViews, not Buttons, so clicks come only through
   * listeners the caller sets on them.
   */
  @NonNull
  public final TextView suggestedUpgradeLoginButton;

  @NonNull
  public final TextView suggestedUpgradeNotUpgrade;

  @NonNull
  public final TextView suggestedUpgradeText1;

  @NonNull
  public final TextView suggestedUpgradeTipHint;

  @NonNull
  public final TextView suggestedUpgradeUpgradeButton;

  /**
   * Has no parameter for suggestedUpgradeRoot, because the body copies it from rootView.
   */
  private SuggestedUpgradeLayoutBinding(@NonNull View rootView,
      @NonNull TextView suggestedUpgradeEndDate,
      @NonNull TextView suggestedUpgradeLoginButton,
      @NonNull TextView suggestedUpgradeNotUpgrade,
      @NonNull TextView suggestedUpgradeText1,
      @NonNull TextView suggestedUpgradeTipHint,
      @NonNull TextView suggestedUpgradeUpgradeButton) {
    this.rootView = rootView;
    // Aliases the root, so changes made through suggestedUpgradeRoot, such as visibility, act on
    // the whole panel that getRoot returns.
    this.suggestedUpgradeRoot = rootView;
    this.suggestedUpgradeEndDate = suggestedUpgradeEndDate;
    this.suggestedUpgradeLoginButton = suggestedUpgradeLoginButton;
    this.suggestedUpgradeNotUpgrade = suggestedUpgradeNotUpgrade;
    this.suggestedUpgradeText1 = suggestedUpgradeText1;
    this.suggestedUpgradeTipHint = suggestedUpgradeTipHint;
    this.suggestedUpgradeUpgradeButton = suggestedUpgradeUpgradeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the panel comes back detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the panel itself; that root is what bind
    // stores and what suggestedUpgradeRoot aliases.
    View root = inflater.inflate(R.layout.suggested_upgrade_layout, parent, false);
    // A view is added only here, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static SuggestedUpgradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not looked up, since findChildViewById searches only beneath it; the checks
      // start with the first child id.
      id = R.id.suggested_upgrade_end_date;
      TextView suggestedUpgradeEndDate = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUpgradeEndDate == null) {
        break missingId;
      }

      id = R.id.suggested_upgrade_login_button;
      TextView suggestedUpgradeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUpgradeLoginButton == null) {
        break missingId;
      }

      id = R.id.suggested_upgrade_not_upgrade;
      TextView suggestedUpgradeNotUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUpgradeNotUpgrade == null) {
        break missingId;
      }

      id = R.id.suggested_upgrade_text1;
      TextView suggestedUpgradeText1 = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUpgradeText1 == null) {
        break missingId;
      }

      id = R.id.suggested_upgrade_tip_hint;
      TextView suggestedUpgradeTipHint = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUpgradeTipHint == null) {
        break missingId;
      }

      id = R.id.suggested_upgrade_upgrade_button;
      TextView suggestedUpgradeUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedUpgradeUpgradeButton == null) {
        break missingId;
      }

      return new SuggestedUpgradeLayoutBinding(rootView, suggestedUpgradeEndDate, suggestedUpgradeLoginButton, suggestedUpgradeNotUpgrade, suggestedUpgradeText1, suggestedUpgradeTipHint, suggestedUpgradeUpgradeButton);
    }
    // Missing both suggested_upgrade_text1 and suggested_upgrade_tip_hint reports only
    // suggested_upgrade_text1, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
