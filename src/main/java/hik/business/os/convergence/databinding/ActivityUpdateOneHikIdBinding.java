/*
 * Binds the account-upgrade layout. bind looks up the header text and image by id, and finds the
 * three upgrade panels as plain views, wrapping each in its own nested binding. Lookups and
 * wrapping alternate in field order, so a panel's binding is built before later ids are checked.
 * The first missing view ends binding with a NullPointerException. Callers reach panel contents
 * through forcedUpgrade, notUpgrade and suggestedUpgrade.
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
 * View binding of layout activity_update_one_hik_id: the account upgrade page: the header image and texts, and the suggested, forced and not-upgraded panels (one shown at a time).
 */
public final class ActivityUpdateOneHikIdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ForcedUpgradeLayoutBinding forcedUpgrade;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NotUpgradeLayoutBinding notUpgrade;

  @NonNull
  public final TextView registerDesc;

  @NonNull
  public final SuggestedUpgradeLayoutBinding suggestedUpgrade;

  private ActivityUpdateOneHikIdBinding(@NonNull View rootView,
      @NonNull TextView desTv,
      @NonNull ForcedUpgradeLayoutBinding forcedUpgrade,
      @NonNull ImageView imageView,
      @NonNull NotUpgradeLayoutBinding notUpgrade,
      @NonNull TextView registerDesc,
      @NonNull SuggestedUpgradeLayoutBinding suggestedUpgrade) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.forcedUpgrade = forcedUpgrade;
    this.imageView = imageView;
    this.notUpgrade = notUpgrade;
    this.registerDesc = registerDesc;
    this.suggestedUpgrade = suggestedUpgrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateOneHikIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateOneHikIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_update_one_hik_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityUpdateOneHikIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.des_tv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.forced_upgrade;
      // The panels are fetched with findViewById, which can match the root itself, unlike the
      // findChildViewById used for the plain views.
      View forcedUpgradeView = rootView.findViewById(id);
      if (forcedUpgradeView == null) {
        break missingId;
      }
      // Runs before image_view is checked; if this nested bind throws, none of the later lookups
      // happen.
      ForcedUpgradeLayoutBinding forcedUpgrade = ForcedUpgradeLayoutBinding.bind(forcedUpgradeView);

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.not_upgrade;
      View notUpgradeView = rootView.findViewById(id);
      if (notUpgradeView == null) {
        break missingId;
      }
      NotUpgradeLayoutBinding notUpgrade = NotUpgradeLayoutBinding.bind(notUpgradeView);

      id = R.id.register_desc;
      TextView registerDesc = ViewBindings.findChildViewById(rootView, id);
      if (registerDesc == null) {
        break missingId;
      }

      id = R.id.suggested_upgrade;
      View suggestedUpgradeView = rootView.findViewById(id);
      if (suggestedUpgradeView == null) {
        break missingId;
      }
      SuggestedUpgradeLayoutBinding suggestedUpgrade = SuggestedUpgradeLayoutBinding.bind(suggestedUpgradeView);

      // Reached only when all six lookups succeeded, so no field of the new binding is null.
      return new ActivityUpdateOneHikIdBinding(rootView, desTv, forcedUpgrade, imageView, notUpgrade, registerDesc, suggestedUpgrade);
    }
    // A layout without the not_upgrade panel ends here with a message ending in id/not_upgrade,
    // after forcedUpgrade was already wrapped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
