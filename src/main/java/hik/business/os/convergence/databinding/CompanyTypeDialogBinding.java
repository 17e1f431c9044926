/*
 * Binds the company type choice dialog's root to its close text, its list view and its confirm
 * button. bind looks up the three ids in alphabetical order and throws on the first one missing.
 * Otherwise it builds the binding through the private constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout company_type_dialog: the company type choice dialog.
 */
public final class CompanyTypeDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView closeTv;

  /**
   * Named like a value but holds the list widget; bind sets no adapter or layout manager, so the
   * caller must supply both.
   */
  @NonNull
  public final RecyclerView companyType;

  /**
   * Project widget type; the lookup casts whatever sits under confirm_button to it unchecked, so
   * another view type there fails with ClassCastException.
   */
  @NonNull
  public final LoadingButton confirmButton;

  private CompanyTypeDialogBinding(@NonNull View rootView,
      @NonNull TextView closeTv,
      @NonNull RecyclerView companyType,
      @NonNull LoadingButton confirmButton) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.companyType = companyType;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static CompanyTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.company_type;
      RecyclerView companyType = ViewBindings.findChildViewById(rootView, id);
      if (companyType == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      LoadingButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the new binding is
      // non-null.
      return new CompanyTypeDialogBinding(rootView, closeTv, companyType, confirmButton);
    }
    // Example: a layout without confirm_button reports the name ending in ":id/confirm_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
