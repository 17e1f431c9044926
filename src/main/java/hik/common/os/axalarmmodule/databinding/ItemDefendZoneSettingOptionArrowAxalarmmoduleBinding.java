/*
 * Gives typed access to the nine ID-bearing views of the arrow option item, held under a
 * ConstraintLayout root. Both inflate overloads create the view tree from the layout resource and
 * hand it to bind, which is the only path that reaches the private constructor. bind resolves the
 * IDs in a fixed order and either returns a fully populated binding or throws. All fields are
 * final and set once, so an instance keeps pointing at the single tree it was bound to.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemDefendZoneSettingOptionArrowAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomAlertTv;

  /**
   * Declared as plain View, like bottomLine and offlineStatusView, so only View methods are
   * available on it without a cast.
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

  private ItemDefendZoneSettingOptionArrowAxalarmmoduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomAlertTv, @NonNull View bottomDivider, @NonNull View bottomLine,
      @NonNull TextView bottomTv, @NonNull LinearLayout llDefendOptionLayout,
      @NonNull TextView nameTv, @NonNull View offlineStatusView, @NonNull LinearLayout rootLayout,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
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
  public static ItemDefendZoneSettingOptionArrowAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has nothing to build layout params from for the root's
    // own layout attributes until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefendZoneSettingOptionArrowAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params here. Attachment is done separately below,
    // so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_defend_zone_setting_option_arrow_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefendZoneSettingOptionArrowAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // IDs are checked top to bottom in this order. If both nameTv and valueTv were absent, id
    // would hold R.id.nameTv at the break, and the message would name only that one.
    missingId: {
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

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException after
      // all nine lookups have succeeded.
      return new ItemDefendZoneSettingOptionArrowAxalarmmoduleBinding((ConstraintLayout) rootView, bottomAlertTv,
          bottomDivider, bottomLine, bottomTv, llDefendOptionLayout, nameTv, offlineStatusView,
          rootLayout, valueTv);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message. This
    // is why id is declared outside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
