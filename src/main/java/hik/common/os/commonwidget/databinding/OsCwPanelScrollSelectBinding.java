/*
 * Binds the os_cw_panel_scroll_select layout to final fields: a RelativeLayout root holding an
 * action RelativeLayout, two text views, a spacer and a WheelView. Callers inflate through either
 * overload or bind an existing tree. bind checks five ids in turn, and the constructor runs only
 * after all five are found.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

public final class OsCwPanelScrollSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionRl;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final RelativeLayout outLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final View spaceView;

  /**
   * Declared as the library's WheelView type, so the view with this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final WheelView wheelView;

  private OsCwPanelScrollSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionRl, @NonNull TextView leftTv, @NonNull RelativeLayout outLayout,
      @NonNull TextView rightTv, @NonNull View spaceView, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.actionRl = actionRl;
    this.leftTv = leftTv;
    this.outLayout = outLayout;
    this.rightTv = rightTv;
    this.spaceView = spaceView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwPanelScrollSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and parentless, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwPanelScrollSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_panel_scroll_select, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwPanelScrollSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.actionRl;
      RelativeLayout actionRl = ViewBindings.findChildViewById(rootView, id);
      if (actionRl == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      // rootView is reused as outLayout rather than looked up, so this step can fail only by cast,
      // never with the missing-view error.
      RelativeLayout outLayout = (RelativeLayout) rootView;

      id = R.id.rightTv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new OsCwPanelScrollSelectBinding((RelativeLayout) rootView, actionRl, leftTv, outLayout,
          rightTv, spaceView, wheelView);
    }
    // For example, a tree lacking spaceView passes actionRl, leftTv and rightTv, then breaks with
    // id set to R.id.spaceView, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
