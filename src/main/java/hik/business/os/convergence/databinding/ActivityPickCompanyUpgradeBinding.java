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
 * View binding of layout activity_pick_company_upgrade, the account upgrade page: its back and close buttons, header image and title, and the force-upgrade panel (an include).
 */
public final class ActivityPickCompanyUpgradeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backIv;

  @NonNull
  public final View closeIv;

  @NonNull
  public final ForceUpgradeEpProLayoutBinding forceAccountUpgrade;

  @NonNull
  public final View imageView;

  @NonNull
  public final View titleView;

  private ActivityPickCompanyUpgradeBinding(@NonNull View rootView,
      @NonNull View backIv,
      @NonNull View closeIv,
      @NonNull ForceUpgradeEpProLayoutBinding forceAccountUpgrade,
      @NonNull View imageView,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.forceAccountUpgrade = forceAccountUpgrade;
    this.imageView = imageView;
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

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityPickCompanyUpgradeBinding(rootView, backIv, closeIv, binding_forceAccountUpgrade, imageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
