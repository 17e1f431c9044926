/*
 * Gives typed access to the switch-style option item under a ConstraintLayout root. Unlike the
 * arrow and show variants in this package, it has no llDefendOptionLayout but adds switchView and
 * zoneSwitchLl. Both inflate overloads create the tree and pass it to bind. bind resolves ten IDs
 * in fixed order and constructs the binding only when every one is found; otherwise it throws with
 * the first missing ID's resource name. Fields are final and assigned once in the private
 * constructor.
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
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class ItemDefendZoneSettingOptionSwitchAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView bottomAlertTv;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View offlineStatusView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as the module's IOSSwitch, so whatever bind finds under R.id.switchView must be that
   * class.
   */
  @NonNull
  public final IOSSwitch switchView;

  /**
   * Filled by the last lookup in bind, so its absence is reported only when every earlier ID has
   * been found.
   */
  @NonNull
  public final LinearLayout zoneSwitchLl;

  private ItemDefendZoneSettingOptionSwitchAxalarmmoduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull TextView bottomAlertTv, @NonNull View bottomDivider,
      @NonNull View bottomLine, @NonNull TextView bottomTv, @NonNull TextView nameTv,
      @NonNull View offlineStatusView, @NonNull LinearLayout rootLayout,
      @NonNull IOSSwitch switchView, @NonNull LinearLayout zoneSwitchLl) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.bottomAlertTv = bottomAlertTv;
    this.bottomDivider = bottomDivider;
    this.bottomLine = bottomLine;
    this.bottomTv = bottomTv;
    this.nameTv = nameTv;
    this.offlineStatusView = offlineStatusView;
    this.rootLayout = rootLayout;
    this.switchView = switchView;
    this.zoneSwitchLl = zoneSwitchLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefendZoneSettingOptionSwitchAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent. The root is therefore neither
    // attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefendZoneSettingOptionSwitchAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because of false. attachToParent triggers a separate
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_defend_zone_setting_option_switch_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefendZoneSettingOptionSwitchAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break anywhere in this block skips the constructor and falls through to the throw below,
    // with id naming the failed lookup.
    missingId: {
      id = R.id.actionIv;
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

      id = R.id.switchView;
      // The generic lookup casts to IOSSwitch on assignment. A different view class under this ID
      // throws ClassCastException instead of a missing-view NullPointerException.
      IOSSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.zoneSwitchLl;
      LinearLayout zoneSwitchLl = ViewBindings.findChildViewById(rootView, id);
      if (zoneSwitchLl == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast still throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemDefendZoneSettingOptionSwitchAxalarmmoduleBinding((ConstraintLayout) rootView, actionIv,
          bottomAlertTv, bottomDivider, bottomLine, bottomTv, nameTv, offlineStatusView, rootLayout,
          switchView, zoneSwitchLl);
    }
    // getResourceName expands the numeric id into its full resource name, so the message reads
    // like package:id/switchView rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
