/*
 * Gives typed access to a failure-reason layout whose root is a com.lihang.ShadowLayout holding
 * one TextView. With only one child to check, bind needs no labeled block and throws directly if
 * tv_failed_reason is absent.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemFailedReasonLayoutAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final com.lihang.ShadowLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root itself.
   */
  @NonNull
  public final com.lihang.ShadowLayout slFailedReason;

  @NonNull
  public final TextView tvFailedReason;

  private ItemFailedReasonLayoutAxalarmmoduleBinding(@NonNull com.lihang.ShadowLayout rootView,
      @NonNull com.lihang.ShadowLayout slFailedReason, @NonNull TextView tvFailedReason) {
    this.rootView = rootView;
    this.slFailedReason = slFailedReason;
    this.tvFailedReason = tvFailedReason;
  }

  @Override
  @NonNull
  public com.lihang.ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFailedReasonLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFailedReasonLayoutAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_failed_reason_layout_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFailedReasonLayoutAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of another type throws ClassCastException before
    // the text view is checked.
    com.lihang.ShadowLayout slFailedReason = (com.lihang.ShadowLayout) rootView;

    int id = R.id.tv_failed_reason;
    TextView tvFailedReason = ViewBindings.findChildViewById(rootView, id);
    if (tvFailedReason == null) {
      // The numeric id is turned into its package:type/entry name so the message names the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemFailedReasonLayoutAxalarmmoduleBinding((com.lihang.ShadowLayout) rootView,
        slFailedReason, tvFailedReason);
  }
}
