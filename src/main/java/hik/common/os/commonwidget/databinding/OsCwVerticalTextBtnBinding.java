/*
 * Binds the os_cw_vertical_text_btn layout to typed fields. inflate builds the tree, and bind
 * finds an ImageView and a TextView by id, then returns an immutable object holding them with the
 * LinearLayout root. verticalLayout is not looked up but is the root itself, so only two ids can
 * be reported as missing.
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

public final class OsCwVerticalTextBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Refers to the same object as rootView, so getRoot() and verticalLayout return one view.
   */
  @NonNull
  public final LinearLayout verticalLayout;

  private OsCwVerticalTextBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull LinearLayout verticalLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.verticalLayout = verticalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwVerticalTextBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, as addView is called on it after inflating
   * with attach set to false.
   */
  @NonNull
  public static OsCwVerticalTextBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.os_cw_vertical_text_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwVerticalTextBtnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so this step cannot break out of the
      // block. A root that is not a LinearLayout fails with ClassCastException instead.
      LinearLayout verticalLayout = (LinearLayout) rootView;

      return new OsCwVerticalTextBtnBinding((LinearLayout) rootView, icon, text, verticalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
