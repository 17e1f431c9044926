/*
 * Binds the layout osvp_package_exception_view, whose root must be a LinearLayout, and exposes two
 * TextViews and one ImageView, found by the ids sim_card_expired_confirm_tv, sim_card_expired_tv
 * and sim_card_locked_iv. The inflate overloads inflate the layout and delegate to bind. bind
 * checks the children one by one inside a labeled block, and on the first missing one it leaves
 * the block and throws with that id's resource name. The root is also exposed a second time as
 * packageStatusViewLayout.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * @des: OsvpPackageExceptionViewBinding　包状态View
 */
public final class OsvpPackageExceptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root itself, not from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout packageStatusViewLayout;

  @NonNull
  public final TextView simCardExpiredConfirmTv;

  @NonNull
  public final TextView simCardExpiredTv;

  @NonNull
  public final ImageView simCardLockedIv;

  private OsvpPackageExceptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout packageStatusViewLayout, @NonNull TextView simCardExpiredConfirmTv,
      @NonNull TextView simCardExpiredTv, @NonNull ImageView simCardLockedIv) {
    this.rootView = rootView;
    this.packageStatusViewLayout = packageStatusViewLayout;
    this.simCardExpiredConfirmTv = simCardExpiredConfirmTv;
    this.simCardExpiredTv = simCardExpiredTv;
    this.simCardLockedIv = simCardLockedIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPackageExceptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPackageExceptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_package_exception_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPackageExceptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for the root's own id; the cast lets the root double as
      // packageStatusViewLayout and throws ClassCastException before any child check if the root
      // is not a LinearLayout.
      LinearLayout packageStatusViewLayout = (LinearLayout) rootView;

      // Children are checked in this order, and id is reassigned before each lookup, so when
      // several are missing the exception names only the first one; for example, if both text
      // views are absent it reports sim_card_expired_confirm_tv.
      id = R.id.sim_card_expired_confirm_tv;
      TextView simCardExpiredConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (simCardExpiredConfirmTv == null) {
        break missingId;
      }

      id = R.id.sim_card_expired_tv;
      TextView simCardExpiredTv = ViewBindings.findChildViewById(rootView, id);
      if (simCardExpiredTv == null) {
        break missingId;
      }

      id = R.id.sim_card_locked_iv;
      ImageView simCardLockedIv = ViewBindings.findChildViewById(rootView, id);
      if (simCardLockedIv == null) {
        break missingId;
      }

      return new OsvpPackageExceptionViewBinding((LinearLayout) rootView, packageStatusViewLayout,
          simCardExpiredConfirmTv, simCardExpiredTv, simCardLockedIv);
    }
    // This is reached only through break; getResourceName turns the failing int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
