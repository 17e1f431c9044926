/*
 * Binds a labelled text-input layout and exposes a ClearEditText, two plain EditTexts, label,
 * counter and error texts, and a horizontal LinearLayout container. inflate inflates the layout
 * and hands its root to bind. bind checks eight child ids in a fixed order and builds the binding
 * only if every one is found. Callers get each view as a final public field and the root through
 * getRoot. A missing view makes bind throw a NullPointerException naming its id; a root that is
 * not a LinearLayout throws ClassCastException.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.edittext.ClearEditText;

public final class OsCwStandAloneLabelEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText clearEditText;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText horizontalEditText;

  @NonNull
  public final TextView horizontalLabelTv;

  /**
   * horizontalLayout is found by id below the root, so it is never the root view itself.
   */
  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final EditText longTextEditText;

  private OsCwStandAloneLabelEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText clearEditText, @NonNull TextView counterTv,
      @NonNull TextView errorText, @NonNull EditText horizontalEditText,
      @NonNull TextView horizontalLabelTv, @NonNull LinearLayout horizontalLayout,
      @NonNull TextView labelTv, @NonNull EditText longTextEditText) {
    this.rootView = rootView;
    this.clearEditText = clearEditText;
    this.counterTv = counterTv;
    this.errorText = errorText;
    this.horizontalEditText = horizontalEditText;
    this.horizontalLabelTv = horizontalLabelTv;
    this.horizontalLayout = horizontalLayout;
    this.labelTv = labelTv;
    this.longTextEditText = longTextEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwStandAloneLabelEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwStandAloneLabelEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the layout's root. Attaching happens only
    // afterwards and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.os_cw_stand_alone_label_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwStandAloneLabelEditTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. For example, if
    // clearEditText and counterTv are found but errorText is not, id equals R.id.errorText and the
    // message ends with its name.
    missingId: {
      id = R.id.clearEditText;
      // The generic result is cast to the declared type on assignment. A view that has this id but
      // a different class therefore throws ClassCastException rather than breaking out of the
      // block.
      ClearEditText clearEditText = ViewBindings.findChildViewById(rootView, id);
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.horizontalEditText;
      EditText horizontalEditText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalEditText == null) {
        break missingId;
      }

      id = R.id.horizontalLabelTv;
      TextView horizontalLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLabelTv == null) {
        break missingId;
      }

      // horizontalLayout is checked after the two horizontal text views and before labelTv, which
      // sets the order of error reports when several views are absent.
      id = R.id.horizontalLayout;
      LinearLayout horizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.longTextEditText;
      EditText longTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (longTextEditText == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found; it throws
      // ClassCastException if the root is not a LinearLayout.
      return new OsCwStandAloneLabelEditTextBinding((LinearLayout) rootView, clearEditText,
          counterTv, errorText, horizontalEditText, horizontalLabelTv, horizontalLayout, labelTv,
          longTextEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
