/*
 * Binds the osvp_dialog_verifcode layout: a LinearLayout root with an EditText, a content label, a
 * delete label and a negative/positive button pair inside button and divider rows. inflate creates
 * the tree and passes it to bind, which resolves all seven required descendants before calling the
 * private constructor. Unlike the sibling bindings, no field other than the root-level rootView
 * refers to the root itself.
 */
package hik.common.os.videoplayer.databinding;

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

import hik.common.os.videoplayer.R;

public final class OsvpDialogVerifcodeBinding implements ViewBinding {
  /**
   * The only reference to the root; getRoot returns it, and it is cast to LinearLayout only when
   * the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonLayout;

  @NonNull
  public final LinearLayout dialogDividerLayout;

  @NonNull
  public final TextView dialogNegativeBtn;

  @NonNull
  public final TextView dialogPositiveBtn;

  @NonNull
  public final EditText editTxt;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  private OsvpDialogVerifcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButtonLayout, @NonNull LinearLayout dialogDividerLayout,
      @NonNull TextView dialogNegativeBtn, @NonNull TextView dialogPositiveBtn,
      @NonNull EditText editTxt, @NonNull TextView tvContent, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogDividerLayout = dialogDividerLayout;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.editTxt = editTxt;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpDialogVerifcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpDialogVerifcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens below so that inflate
    // still returns the layout root.
    View root = inflater.inflate(R.layout.osvp_dialog_verifcode, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpDialogVerifcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The first lookup; the order of these steps decides which id is named when several views
      // are missing.
      id = R.id.dialog_button_layout;
      LinearLayout dialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_divider_layout;
      LinearLayout dialogDividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDividerLayout == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn;
      TextView dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn;
      TextView dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      // The cast to EditText happens through findChildViewById's generic return type. A view with
      // this id of another type would throw ClassCastException here.
      id = R.id.edit_txt;
      EditText editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A root that is not a LinearLayout
      // therefore fails after the child checks, not before.
      return new OsvpDialogVerifcodeBinding((LinearLayout) rootView, dialogButtonLayout,
          dialogDividerLayout, dialogNegativeBtn, dialogPositiveBtn, editTxt, tvContent, tvDelete);
    }
    // Example: if only tv_delete is missing, the six lookups before it pass and id stays
    // R.id.tv_delete. The message ends with its full name in package:id/tv_delete form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
