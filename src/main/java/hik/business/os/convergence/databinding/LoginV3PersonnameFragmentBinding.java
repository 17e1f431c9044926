/*
 * Binds the name registration layout: back and confirm TextViews, and CustomTextInputLayout fields
 * with ids firstname and lastname. bind must receive the root of that inflated layout. It finds
 * each child in the order back_tv, confirm, firstname, lastname, and returns the holder or throws
 * naming the first absent id.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;

/**
 * View binding of layout login_v3_personname_fragment: the name step of registration.
 */
public final class LoginV3PersonnameFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView confirm;

  /**
   * Typed as CustomTextInputLayout, so the view under firstname must be that class or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException instead of the
   * NullPointerException.
   */
  @NonNull
  public final CustomTextInputLayout firstname;

  @NonNull
  public final CustomTextInputLayout lastname;

  private LoginV3PersonnameFragmentBinding(@NonNull View rootView,
      @NonNull TextView backTv,
      @NonNull TextView confirm,
      @NonNull CustomTextInputLayout firstname,
      @NonNull CustomTextInputLayout lastname) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.confirm = confirm;
    this.firstname = firstname;
    this.lastname = lastname;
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
  public static LoginV3PersonnameFragmentBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches inside the root's children, not the root itself, so
    // a root carrying one of these ids does not satisfy the lookup.
    int id;
    missingId: {
      id = R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.firstname;
      CustomTextInputLayout firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.lastname;
      CustomTextInputLayout lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      return new LoginV3PersonnameFragmentBinding(rootView, backTv, confirm, firstname, lastname);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
