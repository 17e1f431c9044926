/*
 * Holds typed references to a menu row whose root is a LinearLayout containing two TextViews, text
 * and tvTextRight. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each child and throws if one is absent. getRoot returns the LinearLayout that bind received.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwItemWindowLeftAndRightTextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTextRight;

  private OsCwItemWindowLeftAndRightTextMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text, @NonNull TextView tvTextRight) {
    this.rootView = rootView;
    this.text = text;
    this.tvTextRight = tvTextRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwItemWindowLeftAndRightTextMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwItemWindowLeftAndRightTextMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced to false gives the view layout params from
    // parent without adding it. The addView below attaches it only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.os_cw_item_window_left_and_right_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwItemWindowLeftAndRightTextMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view; for
    // example, if text is found but tv_text_right is absent, the message names tv_text_right.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_text_right;
      TextView tvTextRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRight == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new OsCwItemWindowLeftAndRightTextMenuBinding((LinearLayout) rootView, text,
          tvTextRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
