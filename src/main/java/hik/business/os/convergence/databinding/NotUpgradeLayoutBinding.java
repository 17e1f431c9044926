/*
 * Binds the not-upgraded panel layout: the root itself, plus TextViews with ids
 * not_upgrade_confirm_button and not_upgrade_end_date. inflate builds the layout and passes its
 * root to bind, which looks up the two TextViews and throws on the first absent one. The root is
 * exposed twice, through getRoot and through notUpgradeRoot, with no lookup for the latter.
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
 * View binding of layout not_upgrade_layout: the not-upgraded panel: the deadline and the confirm button.
 */
public final class NotUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The panel's own root view (the same view as getRoot()).
   */
  @NonNull
  public final View notUpgradeRoot;

  @NonNull
  public final TextView notUpgradeConfirmButton;

  @NonNull
  public final TextView notUpgradeEndDate;

  /**
   * Takes no argument for notUpgradeRoot, since the constructor fills it from rootView.
   */
  private NotUpgradeLayoutBinding(@NonNull View rootView,
      @NonNull TextView notUpgradeConfirmButton,
      @NonNull TextView notUpgradeEndDate) {
    this.rootView = rootView;
    // Copying the reference means bind needs no id check for the root, so the root's own id plays
    // no part in whether bind succeeds.
    this.notUpgradeRoot = rootView;
    this.notUpgradeConfirmButton = notUpgradeConfirmButton;
    this.notUpgradeEndDate = notUpgradeEndDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.not_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static NotUpgradeLayoutBinding bind(@NonNull View rootView) {
    // Only two lookups. For example, a root lacking just not_upgrade_end_date passes the first and
    // the message names not_upgrade_end_date.
    int id;
    missingId: {
      id = R.id.not_upgrade_confirm_button;
      TextView notUpgradeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (notUpgradeConfirmButton == null) {
        break missingId;
      }

      id = R.id.not_upgrade_end_date;
      TextView notUpgradeEndDate = ViewBindings.findChildViewById(rootView, id);
      if (notUpgradeEndDate == null) {
        break missingId;
      }

      return new NotUpgradeLayoutBinding(rootView, notUpgradeConfirmButton, notUpgradeEndDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
