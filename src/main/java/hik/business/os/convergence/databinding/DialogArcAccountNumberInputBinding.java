/*
 * Holds the account number dialog's LinearLayout root with its edit text, background view, close
 * view and ok button. bind looks the four children up in a fixed order and builds the binding only
 * when all are present. The class has no inflate, so bind takes a view inflated elsewhere.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditText;

/**
 * Binding for dialog_arc_account_number_input, the account number dialog of AccountNumberInputDialog. bind() fails with a NullPointerException naming the first child
 * view it cannot find.
 */
public final class DialogArcAccountNumberInputBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ClearEditText acNumberEt;

  @NonNull
  public final View bgView;

  @NonNull
  public final View close;

  @NonNull
  public final Button ok;

  public DialogArcAccountNumberInputBinding(@NonNull LinearLayout rootLayout, @NonNull ClearEditText acNumberEt, @NonNull View bgView, @NonNull View close, @NonNull Button ok) {
    this.rootLayout = rootLayout;
    this.acNumberEt = acNumberEt;
    this.bgView = bgView;
    this.close = close;
    this.ok = ok;
  }

  @NonNull
  public static DialogArcAccountNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to its own id; the return
    // inside runs only when all four lookups succeed.
    missingId: {
      id = R.id.ac_number_et;
      ClearEditText acNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (acNumberEt == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }
      // bgView and close are kept as plain View, so any view type satisfies them, but the root
      // cast can still throw ClassCastException.
      return new DialogArcAccountNumberInputBinding((LinearLayout) rootView, acNumberEt, bgView, close, ok);
    }
    // For example, if ac_number_et and bg_view exist but close does not, id is R.id.close and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
