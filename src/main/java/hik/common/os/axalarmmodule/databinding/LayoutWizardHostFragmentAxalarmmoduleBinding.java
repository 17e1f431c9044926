/*
 * Holds typed references to the sixteen child views of the wizard host layout, whose root is a
 * ScrollView, so callers need no repeated lookups. Both inflate overloads end in bind, which looks
 * up each required ID in a fixed order. It either builds the instance with every view found or
 * throws, naming the first ID it could not find. All fields are final and set once in the private
 * constructor, so an instance never changes after bind returns.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class LayoutWizardHostFragmentAxalarmmoduleBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it is given to ScrollView, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btHostConfirm;

  @NonNull
  public final ImageView ivCurrentLanguage;

  @NonNull
  public final ImageView ivDeviceUpgradeTip;

  @NonNull
  public final ImageView ivNavDeviceUpgrade;

  @NonNull
  public final LinearLayout llDeviceLanguage;

  @NonNull
  public final ProgressBar progressLanguage;

  @NonNull
  public final RelativeLayout rlDeviceLanguage;

  @NonNull
  public final RelativeLayout rlDeviceName;

  @NonNull
  public final RelativeLayout rlDeviceUpgrade;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvDeviceVersionName;

  @NonNull
  public final TextView tvDeviceVersionTitle;

  @NonNull
  public final TextView tvLanguageName;

  @NonNull
  public final TextView tvLanguageTitle;

  private LayoutWizardHostFragmentAxalarmmoduleBinding(@NonNull ScrollView rootView,
      @NonNull Button btHostConfirm, @NonNull ImageView ivCurrentLanguage,
      @NonNull ImageView ivDeviceUpgradeTip, @NonNull ImageView ivNavDeviceUpgrade,
      @NonNull LinearLayout llDeviceLanguage, @NonNull ProgressBar progressLanguage,
      @NonNull RelativeLayout rlDeviceLanguage, @NonNull RelativeLayout rlDeviceName,
      @NonNull RelativeLayout rlDeviceUpgrade, @NonNull TextView tvCurrentLanguage,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceTitle,
      @NonNull TextView tvDeviceVersionName, @NonNull TextView tvDeviceVersionTitle,
      @NonNull TextView tvLanguageName, @NonNull TextView tvLanguageTitle) {
    this.rootView = rootView;
    this.btHostConfirm = btHostConfirm;
    this.ivCurrentLanguage = ivCurrentLanguage;
    this.ivDeviceUpgradeTip = ivDeviceUpgradeTip;
    this.ivNavDeviceUpgrade = ivNavDeviceUpgrade;
    this.llDeviceLanguage = llDeviceLanguage;
    this.progressLanguage = progressLanguage;
    this.rlDeviceLanguage = rlDeviceLanguage;
    this.rlDeviceName = rlDeviceName;
    this.rlDeviceUpgrade = rlDeviceUpgrade;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDeviceVersionName = tvDeviceVersionName;
    this.tvDeviceVersionTitle = tvDeviceVersionTitle;
    this.tvLanguageName = tvLanguageName;
    this.tvLanguageTitle = tvLanguageTitle;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ScrollView without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params from the root's XML attributes; the
   * caller must add getRoot() to its own hierarchy.
   */
  @NonNull
  public static LayoutWizardHostFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWizardHostFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when attachToParent is true: the parent still supplies layout
    // params for the root, and the explicit addView below puts the root in the parent before bind
    // runs.
    View root = inflater.inflate(R.layout.layout_wizard_host_fragment_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWizardHostFragmentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID whose lookup
    // failed and the error message can name it.
    int id;
    // Any break jumps past the return straight to the throw, so the first missing view in this
    // order ends the search. For example, if bt_host_confirm is found but iv_current_language is
    // not, the message names iv_current_language and no later ID is checked.
    missingId: {
      id = R.id.bt_host_confirm;
      // findChildViewById searches the children of rootView, not the root itself, and returns null
      // when none has the ID. Its result is cast to the declared type, so a view of another type
      // with this ID throws ClassCastException here.
      Button btHostConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btHostConfirm == null) {
        break missingId;
      }

      id = R.id.iv_current_language;
      ImageView ivCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.iv_device_upgrade_tip;
      ImageView ivDeviceUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceUpgradeTip == null) {
        break missingId;
      }

      id = R.id.iv_nav_device_upgrade;
      ImageView ivNavDeviceUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivNavDeviceUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_device_language;
      LinearLayout llDeviceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceLanguage == null) {
        break missingId;
      }

      id = R.id.progress_language;
      ProgressBar progressLanguage = ViewBindings.findChildViewById(rootView, id);
      if (progressLanguage == null) {
        break missingId;
      }

      id = R.id.rl_device_language;
      RelativeLayout rlDeviceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceLanguage == null) {
        break missingId;
      }

      id = R.id.rl_device_name;
      RelativeLayout rlDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceName == null) {
        break missingId;
      }

      id = R.id.rl_device_upgrade;
      RelativeLayout rlDeviceUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_current_language;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_version_name;
      TextView tvDeviceVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersionName == null) {
        break missingId;
      }

      id = R.id.tv_device_version_title;
      TextView tvDeviceVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.tv_language_title;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; this is the only path that returns.
      return new LayoutWizardHostFragmentAxalarmmoduleBinding((ScrollView) rootView, btHostConfirm,
          ivCurrentLanguage, ivDeviceUpgradeTip, ivNavDeviceUpgrade, llDeviceLanguage,
          progressLanguage, rlDeviceLanguage, rlDeviceName, rlDeviceUpgrade, tvCurrentLanguage,
          tvDeviceName, tvDeviceTitle, tvDeviceVersionName, tvDeviceVersionTitle, tvLanguageName,
          tvLanguageTitle);
    }
    // Turns the numeric ID into its full resource name, such as package:id/entry, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; only the first missing ID is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
