/*
 * Holds typed references to a button-like row: an ImageView icon and a TextView text inside a
 * LinearLayout root. inflate builds the root, optionally attaches it, and passes it to bind.
 * leftRightLayout is not looked up but is the root itself, so it and getRoot return the same
 * object.
 */
package hik.common.os.commonwidget.databinding;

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

import hik.common.os.commonwidget.R;

public final class OsCwLeftRightTextBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same instance as rootView; bind assigns it from the cast root, not from a child search.
   */
  @NonNull
  public final LinearLayout leftRightLayout;

  @NonNull
  public final TextView text;

  private OsCwLeftRightTextBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout leftRightLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftRightLayout = leftRightLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwLeftRightTextBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwLeftRightTextBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_left_right_text_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwLeftRightTextBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is used directly, so no id is set or checked for it and it can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout leftRightLayout = (LinearLayout) rootView;

      // id is reassigned only now, so a missing text is reported by its own name rather than by
      // icon's.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new OsCwLeftRightTextBtnBinding((LinearLayout) rootView, icon, leftRightLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
