/*
 * Binds the ax_alarm_checked_item layout, exposing a checkbox, a tips image and an inner
 * LinearLayout whose id is root_view. The name rootView is used twice. The private rootView_ is
 * the inflated outermost view returned by getRoot, while the public rootView is a separate
 * descendant found by id. bind resolves check_box, iv_tips and root_view in that order and throws
 * naming the first absent one.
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

@SuppressWarnings("checkstyle:Indentation")
public final class AxAlarmCheckedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView ivTips;

  /**
   * Not the view returned by getRoot; it points to the child carrying the root_view id. A caller
   * who wants the outermost view must use getRoot instead.
   */
  @NonNull
  public final LinearLayout rootView;

  private AxAlarmCheckedItemBinding(@NonNull LinearLayout rootView_,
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
  public static AxAlarmCheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ax_alarm_checked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmCheckedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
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
      // Held in a differently named local because the parameter rootView already names the
      // outermost view being searched.
      LinearLayout rootViewChild = ViewBindings.findChildViewById(rootView, id);
      if (rootViewChild == null) {
        break missingId;
      }

      // Argument order matters here. The outermost view goes first, into rootView_, and the child
      // found by id goes last, into the public rootView field.
      return new AxAlarmCheckedItemBinding((LinearLayout) rootView, checkBox, ivTips,
          rootViewChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
