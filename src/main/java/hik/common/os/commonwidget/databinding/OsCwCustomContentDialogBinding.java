/*
 * Binds the custom content dialog layout, rooted at a LinearLayout, to eight typed child fields.
 * These are a title, a close icon, two LinearLayout containers, three AppCompatButton instances
 * and a plain View named line. Inflation ends in bind, which resolves the children in alphabetical
 * id order. It returns a binding only if all of them exist and otherwise throws a
 * NullPointerException naming the first missing resource.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwCustomContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatButton leftConfirmBtn;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatButton rightConfirmBtn;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind once every lookup has succeeded, so none of these fields is null in a
   * constructed binding.
   */
  private OsCwCustomContentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull ImageView closeIv,
      @NonNull AppCompatButton confirmBtn, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatButton leftConfirmBtn, @NonNull View line,
      @NonNull AppCompatButton rightConfirmBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.contentLayout = contentLayout;
    this.leftConfirmBtn = leftConfirmBtn;
    this.line = line;
    this.rightConfirmBtn = rightConfirmBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCustomContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwCustomContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own LinearLayout root. Attaching is then a
    // separate addView, so bind still gets that root, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.os_cw_custom_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwCustomContentDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each step stores the id before looking it up, so a break leaves the missing one in id. If
    // leftConfirmBtn is absent, btnLayout through contentLayout are found first and the error
    // names leftConfirmBtn.
    missingId: {
      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      AppCompatButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.leftConfirmBtn;
      AppCompatButton leftConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftConfirmBtn == null) {
        break missingId;
      }

      id = R.id.line;
      // line is the only child found as a plain View, so any view type under that id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rightConfirmBtn;
      AppCompatButton rightConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightConfirmBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OsCwCustomContentDialogBinding((LinearLayout) rootView, btnLayout, closeIv,
          confirmBtn, contentLayout, leftConfirmBtn, line, rightConfirmBtn, title);
    }
    // The exception is a NullPointerException carrying the resource's full name, looked up with
    // getResourceName on the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
