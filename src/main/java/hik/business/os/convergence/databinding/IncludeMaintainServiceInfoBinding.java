/*
 * Wraps an inflated LinearLayout and keeps its info icon and two text views. bind looks up every
 * required child by id and either builds the binding or throws with the name of the first id it
 * could not find. Fields are set once in the constructor, and getRoot hands back that root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class IncludeMaintainServiceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView getCompletedInfo;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView textView1;

  /**
   * Arguments arrive as root, info, getCompletedInfo, textView1, which is not the field order.
   * Both text views are TextView, so swapping them at a call site still compiles.
   */
  public IncludeMaintainServiceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView info, @NonNull TextView getCompletedInfo, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.getCompletedInfo = getCompletedInfo;
    this.info = info;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMaintainServiceInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // bg and icon are only checked for presence and neither is stored. Even so, if either one is
      // absent, bind throws.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.get_completed_info;
      TextView getCompletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (getCompletedInfo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast expects the passed view to be a LinearLayout. Any other type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new IncludeMaintainServiceInfoBinding((LinearLayout) rootView, info, getCompletedInfo,
          textView1);
    }
    // id still holds the lookup that just failed, so the message carries that view's full resource
    // name. For example, it names icon when bg and get_completed_info were found but icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
