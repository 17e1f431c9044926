/*
 * Binds the os_cw_powerfull_edit_text layout to final public fields: a LinearLayout root with two
 * edit fields, an error text, two images, a pull-down container and two further text views. Both
 * inflate overloads lead to bind. bind requires all eight descendants by id and constructs the
 * binding only when each one is found. If any is absent, it throws a NullPointerException naming
 * the first missing id.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.edittext.ClearEditText;

public final class OsCwPowerfullEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's ClearEditText, separate from the plain EditText in editText, so both
   * ids must exist in the layout.
   */
  @NonNull
  public final ClearEditText clearEditText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView leftLabelIv;

  @NonNull
  public final LinearLayout pullDownLayout;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView vertifyCodeTv;

  private OsCwPowerfullEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText clearEditText, @NonNull EditText editText,
      @NonNull TextView errorText, @NonNull ImageView leftLabelIv,
      @NonNull LinearLayout pullDownLayout, @NonNull ImageView rightIv, @NonNull TextView selectTv,
      @NonNull TextView vertifyCodeTv) {
    this.rootView = rootView;
    this.clearEditText = clearEditText;
    this.editText = editText;
    this.errorText = errorText;
    this.leftLabelIv = leftLabelIv;
    this.pullDownLayout = pullDownLayout;
    this.rightIv = rightIv;
    this.selectTv = selectTv;
    this.vertifyCodeTv = vertifyCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwPowerfullEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so the root's layout
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwPowerfullEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root's layout attributes be resolved against it, even when the
    // root is not attached.
    View root = inflater.inflate(R.layout.os_cw_powerfull_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwPowerfullEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.clearEditText;
      ClearEditText clearEditText = ViewBindings.findChildViewById(rootView, id);
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.leftLabelIv;
      ImageView leftLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (leftLabelIv == null) {
        break missingId;
      }

      id = R.id.pullDownLayout;
      LinearLayout pullDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullDownLayout == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.selectTv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.vertifyCodeTv;
      TextView vertifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (vertifyCodeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups succeed, so a wrong
      // root type surfaces only when every id is present.
      return new OsCwPowerfullEditTextBinding((LinearLayout) rootView, clearEditText, editText,
          errorText, leftLabelIv, pullDownLayout, rightIv, selectTv, vertifyCodeTv);
    }
    // Lookups run in field order, so the reported id is the first gap in that order. For example,
    // a layout missing only vertifyCodeTv passes seven checks and names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
