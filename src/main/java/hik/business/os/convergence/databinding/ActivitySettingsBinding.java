/*
 * Gives typed access to the 21 views of the settings layout, either by inflating that layout or by
 * binding a root that already holds it. Both inflate methods end in bind, which looks up the ids
 * one by one in the same order as the fields and throws at the first one it cannot find. Most
 * views are held as plain View, so callers can set listeners and visibility on them but must cast
 * to reach anything more specific. Only three are typed TextView and one ImageView.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_settings: the settings page.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as View, so the binding only ensures that a view with this id exists, not what kind of
   * view it is.
   */
  @NonNull
  public final View about;

  @NonNull
  public final View accountUpgrade;

  @NonNull
  public final View accountUpgradeRedDot;

  /**
   * One of the three fields typed TextView. A view with id cache_tv that is not a TextView makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final TextView cacheTv;

  @NonNull
  public final View clearCacheLayout;

  @NonNull
  public final View feedback;

  /**
   * The only field typed ImageView.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View loadLv;

  @NonNull
  public final View modifyPassword;

  @NonNull
  public final View multiLanguage;

  @NonNull
  public final View orientationLayout;

  @NonNull
  public final View personalized;

  @NonNull
  public final View personalizedRedDot;

  @NonNull
  public final TextView tvUpgradeTip;

  @NonNull
  public final TextView orientationTv;

  @NonNull
  public final View deleteAccountLayout;

  @NonNull
  public final View enewLetterLayout;

  @NonNull
  public final View logManager;

  @NonNull
  public final View streamManager;

  @NonNull
  public final View quit;

  /**
   * Typed as View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View deleteAccountTv;

  /**
   * Private, and bind is its only caller. rootView and seventeen of the view parameters share the
   * type View, so two of them passed in swapped order would compile and silently bind the wrong
   * views. The call in bind must keep the declared order.
   */
  private ActivitySettingsBinding(@NonNull View rootView,
      @NonNull View about,
      @NonNull View accountUpgrade,
      @NonNull View accountUpgradeRedDot,
      @NonNull TextView cacheTv,
      @NonNull View clearCacheLayout,
      @NonNull View feedback,
      @NonNull ImageView ivIcon,
      @NonNull View loadLv,
      @NonNull View modifyPassword,
      @NonNull View multiLanguage,
      @NonNull View orientationLayout,
      @NonNull View personalized,
      @NonNull View personalizedRedDot,
      @NonNull TextView tvUpgradeTip,
      @NonNull TextView orientationTv,
      @NonNull View deleteAccountLayout,
      @NonNull View enewLetterLayout,
      @NonNull View logManager,
      @NonNull View streamManager,
      @NonNull View quit,
      @NonNull View deleteAccountTv) {
    this.rootView = rootView;
    this.about = about;
    this.accountUpgrade = accountUpgrade;
    this.accountUpgradeRedDot = accountUpgradeRedDot;
    this.cacheTv = cacheTv;
    this.clearCacheLayout = clearCacheLayout;
    this.feedback = feedback;
    this.ivIcon = ivIcon;
    this.loadLv = loadLv;
    this.modifyPassword = modifyPassword;
    this.multiLanguage = multiLanguage;
    this.orientationLayout = orientationLayout;
    this.personalized = personalized;
    this.personalizedRedDot = personalizedRedDot;
    this.tvUpgradeTip = tvUpgradeTip;
    this.orientationTv = orientationTv;
    this.deleteAccountLayout = deleteAccountLayout;
    this.enewLetterLayout = enewLetterLayout;
    this.logManager = logManager;
    this.streamManager = streamManager;
    this.quit = quit;
    this.deleteAccountTv = deleteAccountTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root that bind searched.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the settings root itself. With true it would
    // return the parent, and bind would then search the parent instead.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it identifies the lookup that found
    // nothing.
    int id;
    // Every failed check breaks out of this block to the single throw after it. The method
    // therefore has one exit for success and one for failure.
    missingId: {
      id = R.id.about;
      View about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.account_upgrade;
      View accountUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (accountUpgrade == null) {
        break missingId;
      }

      id = R.id.account_upgrade_red_dot;
      View accountUpgradeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (accountUpgradeRedDot == null) {
        break missingId;
      }

      id = R.id.cache_tv;
      // Example: a layout that holds about, account_upgrade and account_upgrade_red_dot but no
      // cache_tv passes three checks and breaks here. The message then names cache_tv even if
      // later ids are missing too.
      TextView cacheTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_layout;
      View clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.feedback;
      View feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // Cast to ImageView at this assignment. A view of another class with id iv_icon throws
      // ClassCastException, not the missing-view exception.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.load_lv;
      View loadLv = ViewBindings.findChildViewById(rootView, id);
      if (loadLv == null) {
        break missingId;
      }

      id = R.id.modify_password;
      View modifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.multi_language;
      View multiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (multiLanguage == null) {
        break missingId;
      }

      id = R.id.orientation_layout;
      View orientationLayout = ViewBindings.findChildViewById(rootView, id);
      if (orientationLayout == null) {
        break missingId;
      }

      id = R.id.personalized;
      View personalized = ViewBindings.findChildViewById(rootView, id);
      if (personalized == null) {
        break missingId;
      }

      id = R.id.personalized_red_dot;
      View personalizedRedDot = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRedDot == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      id = R.id.orientation_tv;
      // The second TextView in a row. Like tv_upgrade_tip, it fails with ClassCastException if the
      // view under this id has another type.
      TextView orientationTv = ViewBindings.findChildViewById(rootView, id);
      if (orientationTv == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      View deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.enew_letter_layout;
      View enewLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enewLetterLayout == null) {
        break missingId;
      }

      id = R.id.log_manager;
      View logManager = ViewBindings.findChildViewById(rootView, id);
      if (logManager == null) {
        break missingId;
      }

      id = R.id.stream_manager;
      View streamManager = ViewBindings.findChildViewById(rootView, id);
      if (streamManager == null) {
        break missingId;
      }

      id = R.id.quit;
      View quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.delete_account_tv;
      // Last of the 21 checks. Reaching the return below means every field will be non-null.
      View deleteAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      // A positional call, so the argument order must follow the constructor exactly, because most
      // arguments are of the same type View.
      return new ActivitySettingsBinding(rootView, about, accountUpgrade, accountUpgradeRedDot, cacheTv, clearCacheLayout, feedback, ivIcon, loadLv, modifyPassword, multiLanguage, orientationLayout, personalized, personalizedRedDot, tvUpgradeTip, orientationTv, deleteAccountLayout, enewLetterLayout, logManager, streamManager, quit, deleteAccountTv);
    }
    // getResourceName gives the full resource name of the value left in id. For example, when only
    // the quit view is absent, the name ends in id/quit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
