/*
 * Holds typed references to one inflated list-item layout: its root LinearLayout and five required
 * child views, so callers skip their own findViewById calls. Both inflate overloads build the view
 * tree and then hand it to bind, which looks up each child by ID and stops at the first one it
 * cannot find. bind can also be called on its own for a tree inflated elsewhere. Every field is
 * final and set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmItemSharePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView childsTv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView parentTv;

  @NonNull
  public final View topView;

  /**
   * Private, so an instance can only come from bind, after every reference has been checked for
   * null.
   */
  private AxAlarmItemSharePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIv, @NonNull TextView childsTv, @NonNull ImageView editIv,
      @NonNull TextView parentTv, @NonNull View topView) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.childsTv = childsTv;
    this.editIv = editIv;
    this.parentTv = parentTv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmItemSharePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmItemSharePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit that container. Attaching
    // happens by hand on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ax_alarm_item_share_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmItemSharePermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before testing for null, so on a break id holds the lookup that failed.
    // For example, if check_iv is found but childs_tv is not, the exception names childs_tv and
    // the later lookups never run.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.childs_tv;
      TextView childsTv = ViewBindings.findChildViewById(rootView, id);
      if (childsTv == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.parent_tv;
      TextView parentTv = ViewBindings.findChildViewById(rootView, id);
      if (parentTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AxAlarmItemSharePermissionBinding((LinearLayout) rootView, checkIv, childsTv,
          editIv, parentTv, topView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
