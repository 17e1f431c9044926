/*
 * Holds direct references to the views of one inflated company-address registration layout, so
 * callers skip repeated lookups. The static bind is the only factory. It looks up each required
 * child of the root it is given, in a fixed order. It then either builds the immutable holder or
 * throws, naming the first absent id. Callers inflate the layout themselves and pass its root to
 * bind, and getRoot hands that same root back.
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
 * View binding of layout login_v3_company_address_fragment: the company address step of registration: province, city, two address lines and the postal code, with the back and confirm buttons.
 */
public final class LoginV3CompanyAddressFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; bind looks up no id on it, only on its
   * descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final CustomTextInputLayout companyAddress1;

  @NonNull
  public final CustomTextInputLayout companyAddress2;

  @NonNull
  public final CustomTextInputLayout companyCity;

  @NonNull
  public final CustomTextInputLayout companyPostalCode;

  /**
   * Bound from the id company_provice, spelled as it stands.
   */
  @NonNull
  public final CustomTextInputLayout companyProvice;

  @NonNull
  public final TextView confirm;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is non-null once
   * built.
   */
  private LoginV3CompanyAddressFragmentBinding(@NonNull View rootView,
      @NonNull TextView backTv,
      @NonNull CustomTextInputLayout companyAddress1,
      @NonNull CustomTextInputLayout companyAddress2,
      @NonNull CustomTextInputLayout companyCity,
      @NonNull CustomTextInputLayout companyPostalCode,
      @NonNull CustomTextInputLayout companyProvice,
      @NonNull TextView confirm) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.companyAddress1 = companyAddress1;
    this.companyAddress2 = companyAddress2;
    this.companyCity = companyCity;
    this.companyPostalCode = companyPostalCode;
    this.companyProvice = companyProvice;
    this.confirm = confirm;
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
  public static LoginV3CompanyAddressFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still holds the id that failed, which is how
    // the message below names it.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. The return inside
    // runs only when all seven views are found.
    missingId: {
      id = R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.companyAddress1;
      CustomTextInputLayout companyAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress1 == null) {
        break missingId;
      }

      id = R.id.companyAddress2;
      CustomTextInputLayout companyAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress2 == null) {
        break missingId;
      }

      id = R.id.company_city;
      CustomTextInputLayout companyCity = ViewBindings.findChildViewById(rootView, id);
      if (companyCity == null) {
        break missingId;
      }

      id = R.id.company_postal_code;
      CustomTextInputLayout companyPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (companyPostalCode == null) {
        break missingId;
      }

      id = R.id.company_provice;
      CustomTextInputLayout companyProvice = ViewBindings.findChildViewById(rootView, id);
      if (companyProvice == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      return new LoginV3CompanyAddressFragmentBinding(rootView, backTv, companyAddress1, companyAddress2, companyCity, companyPostalCode, companyProvice, confirm);
    }
    // Example: if both company_city and confirm are absent, company_city is checked first, so id
    // holds it and the message ends with the resource name of company_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
