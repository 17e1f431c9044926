/*
 * Gives typed access to the show-style option item. It has the same nine views as the arrow
 * variant plus an ImageView, actionIv, all under a ConstraintLayout root. Inflation always ends in
 * bind, which resolves ten IDs in sequence and builds the binding through the private constructor.
 * If any lookup finds nothing, bind throws at once instead of returning partial results. The
 * constructor assigns final fields only, so callers read views straight from the fields after a
 * successful bind.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemDefendZoneSettingOptionShowAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field this class has beyond the arrow variant. It is also the first ID bind checks,
   * so a layout missing it reports actionIv even if other views are missing too.
   */
  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView bottomAlertTv;

  /**
   * bottomDivider, bottomLine and offlineStatusView are typed as plain View, so bind accepts any
   * view class under those IDs.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final LinearLayout llDefendOptionLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View offlineStatusView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView valueTv;

  private ItemDefendZoneSettingOptionShowAxalarmmoduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull TextView bottomAlertTv, @NonNull View bottomDivider,
      @NonNull View bottomLine, @NonNull TextView bottomTv, @NonNull LinearLayout llDefendOptionLayout,
      @NonNull TextView nameTv, @NonNull View offlineStatusView, @NonNull LinearLayout rootLayout,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.bottomAlertTv = bottomAlertTv;
    this.bottomDivider = bottomDivider;
    this.bottomLine = bottomLine;
    this.bottomTv = bottomTv;
    this.llDefendOptionLayout = llDefendOptionLayout;
    this.nameTv = nameTv;
    this.offlineStatusView = offlineStatusView;
    this.rootLayout = rootLayout;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefendZoneSettingOptionShowAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and lacks
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefendZoneSettingOptionShowAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself. The explicit addView below does
    // that, and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_defend_zone_setting_option_show_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefendZoneSettingOptionShowAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching. That way the break leaves the ID of the
    // view that was not found for the error message below.
    missingId: {
      id = R.id.actionIv;
      // findChildViewById is generic, so the declared type picks the cast. A view of another class
      // under this ID would throw ClassCastException rather than reach the null check.
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.bottom_alert_tv;
      TextView bottomAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlertTv == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.ll_defend_option_layout;
      LinearLayout llDefendOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDefendOptionLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.offline_status_view;
      View offlineStatusView = ViewBindings.findChildViewById(rootView, id);
      if (offlineStatusView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemDefendZoneSettingOptionShowAxalarmmoduleBinding((ConstraintLayout) rootView, actionIv,
          bottomAlertTv, bottomDivider, bottomLine, bottomTv, llDefendOptionLayout, nameTv,
          offlineStatusView, rootLayout, valueTv);
    }
    // Reached only through a break, with id set to the first unresolved ID. For example, a missing
    // root_layout yields a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
