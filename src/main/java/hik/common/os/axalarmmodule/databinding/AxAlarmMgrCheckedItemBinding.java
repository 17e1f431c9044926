/*
 * Binds a checked-item layout whose root LinearLayout holds a check box, a tip image and a second
 * LinearLayout with the ID root_view. The public field for that child takes the name rootView, so
 * the layout root is kept in rootView_ and getRoot returns the outer one. bind resolves the three
 * children in order and throws naming the first missing ID.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmMgrCheckedItemBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this field apart from the public rootView below; the two refer
   * to different views.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView ivTips;

  /**
   * A descendant found by the root_view ID, not the object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private AxAlarmMgrCheckedItemBinding(@NonNull LinearLayout rootView_,
      @NonNull AppCompatCheckBox checkBox, @NonNull ImageView ivTips,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.checkBox = checkBox;
    this.ivTips = ivTips;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AxAlarmMgrCheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmMgrCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ax_alarm_mgr_checked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmMgrCheckedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if check_box resolves but iv_tips does not, id is iv_tips at the break and
    // root_view is never looked up.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local is called rootLayout because the parameter already uses the name rootView.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The argument order matters: the cast root becomes rootView_ and rootLayout becomes the
      // public rootView. Swapping them would make getRoot return the inner layout.
      return new AxAlarmMgrCheckedItemBinding((LinearLayout) rootView, checkBox, ivTips, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
