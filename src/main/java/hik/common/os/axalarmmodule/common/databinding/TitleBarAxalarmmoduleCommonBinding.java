/*
 * Binds the title_bar_axalarmmodule_common layout and exposes a RelativeLayout root, left and
 * right LinearLayout slots, title and subtitle TextViews, and the LinearLayout that holds the
 * text. inflate produces the view tree, and bind resolves five children by id in order, throwing a
 * NullPointerException that names the first one absent. titleLayout is not looked up: it is the
 * root view itself, so titleLayout and getRoot() return the same object.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class TitleBarAxalarmmoduleCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout titleLeft;

  @NonNull
  public final LinearLayout titleRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleTextLayout;

  private TitleBarAxalarmmoduleCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subTitleText, @NonNull RelativeLayout titleLayout,
      @NonNull LinearLayout titleLeft, @NonNull LinearLayout titleRight,
      @NonNull TextView titleText, @NonNull LinearLayout titleTextLayout) {
    this.rootView = rootView;
    this.subTitleText = subTitleText;
    this.titleLayout = titleLayout;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleText = titleText;
    this.titleTextLayout = titleTextLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarAxalarmmoduleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the title bar root rather than parent. The explicit
    // addView keeps attaching under this method's control and needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_axalarmmodule_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarAxalarmmoduleCommonBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sub_title_text;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by its own id.
      // It is taken directly instead, and the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      // No lookup is made for titleLayout, so id still holds R.id.sub_title_text until this line
      // replaces it. A failure can never name the title layout.
      id = R.id.title_left;
      LinearLayout titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      LinearLayout titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_layout;
      LinearLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLayout == null) {
        break missingId;
      }

      // The rootView and titleLayout passed here are the same RelativeLayout instance.
      return new TitleBarAxalarmmoduleCommonBinding((RelativeLayout) rootView, subTitleText,
          titleLayout, titleLeft, titleRight, titleText, titleTextLayout);
    }
    // Example: if sub_title_text and title_left are found but title_right is missing, the message
    // names the full resource name of title_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
