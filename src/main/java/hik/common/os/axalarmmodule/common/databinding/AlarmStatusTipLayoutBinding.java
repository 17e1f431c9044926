/*
 * Binds the alarm status tip layout to five typed fields: a content text, an upgrade text, head
 * and end icons, and an end container. inflate builds the tree from
 * R.layout.alarm_status_tip_layout and passes the root to bind. bind either returns a complete
 * binding or throws, naming the first id it could not find.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class AlarmStatusTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tipContentTv;

  @NonNull
  public final AppCompatImageView tipEndIcon;

  @NonNull
  public final LinearLayoutCompat tipEndLl;

  @NonNull
  public final AppCompatTextView tipGoUpgradeTv;

  @NonNull
  public final AppCompatImageView tipHeadIcon;

  private AlarmStatusTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tipContentTv, @NonNull AppCompatImageView tipEndIcon,
      @NonNull LinearLayoutCompat tipEndLl, @NonNull AppCompatTextView tipGoUpgradeTv,
      @NonNull AppCompatImageView tipHeadIcon) {
    this.rootView = rootView;
    this.tipContentTv = tipContentTv;
    this.tipEndIcon = tipEndIcon;
    this.tipEndLl = tipEndLl;
    this.tipGoUpgradeTv = tipGoUpgradeTv;
    this.tipHeadIcon = tipHeadIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmStatusTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the head binding, inflation itself never attaches. addView runs only when attachToParent
   * is true, and then a null parent makes that call fail.
   */
  @NonNull
  public static AlarmStatusTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_status_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from tip_content_tv to tip_head_icon. If both tip_end_ll and tip_head_icon are
   * absent, id equals R.id.tip_end_ll when the block exits, so only that id is named.
   */
  @NonNull
  public static AlarmStatusTipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tip_content_tv;
      AppCompatTextView tipContentTv = ViewBindings.findChildViewById(rootView, id);
      if (tipContentTv == null) {
        break missingId;
      }

      id = R.id.tip_end_icon;
      AppCompatImageView tipEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipEndIcon == null) {
        break missingId;
      }

      id = R.id.tip_end_ll;
      LinearLayoutCompat tipEndLl = ViewBindings.findChildViewById(rootView, id);
      if (tipEndLl == null) {
        break missingId;
      }

      id = R.id.tip_go_upgrade_tv;
      AppCompatTextView tipGoUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (tipGoUpgradeTv == null) {
        break missingId;
      }

      id = R.id.tip_head_icon;
      AppCompatImageView tipHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipHeadIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast happens only after all five children are
      // found, so if the root has the wrong type and a child is also missing, the missing child is
      // what gets reported.
      return new AlarmStatusTipLayoutBinding((ConstraintLayout) rootView, tipContentTv, tipEndIcon,
          tipEndLl, tipGoUpgradeTv, tipHeadIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
