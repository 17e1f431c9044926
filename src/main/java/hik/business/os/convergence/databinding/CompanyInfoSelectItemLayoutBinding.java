/*
 * Holds typed references to the child views of one inflated company-info item, so callers can fill
 * and toggle the item without looking views up themselves. The static bind is the only way to
 * build an instance. It looks up all 24 ids under the given root in alphabetical id order and
 * stops at the first one it cannot find. On success it passes every view to the private
 * constructor. getRoot then hands back the same root, so the binding must be created from a view
 * inflated with the matching layout before any field is read.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout company_info_select_item_layout: one company of the company choice during the account upgrade.
 */
public final class CompanyInfoSelectItemLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind; every public field below was found beneath it, so they all
   * share its lifetime and tree.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressKeyTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView authStateTv;

  @NonNull
  public final TextView cityKeyTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView comeFromTv;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final TextView companyTypeKeyTv;

  @NonNull
  public final TextView companyTypeTv;

  @NonNull
  public final TextView countryKeyTv;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final TextView emailKeyTv;

  @NonNull
  public final TextView emailTv;

  /**
   * Held as a TextView even though its id says button; click listeners work on any View, but
   * Button-only calls would need a cast.
   */
  @NonNull
  public final TextView expandCollapseButton;

  /**
   * The only container among the fields, typed LinearLayout so callers can change its children or
   * visibility without casting.
   */
  @NonNull
  public final LinearLayout extraInfoLl;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView stateKeyTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView taxNoKeyTv;

  @NonNull
  public final TextView taxNoTv;

  @NonNull
  public final TextView telNoKeyTv;

  @NonNull
  public final TextView telNoTv;

  @NonNull
  public final TextView userIdentityKeyTv;

  @NonNull
  public final TextView userIdentityTv;

  /**
   * Private so that bind is the single entry point; it only stores references and checks nothing,
   * relying on bind having found all 24 views.
   */
  private CompanyInfoSelectItemLayoutBinding(@NonNull View rootView,
      @NonNull TextView addressKeyTv,
      @NonNull TextView addressTv,
      @NonNull TextView authStateTv,
      @NonNull TextView cityKeyTv,
      @NonNull TextView cityTv,
      @NonNull TextView comeFromTv,
      @NonNull TextView companyNameTv,
      @NonNull TextView companyTypeKeyTv,
      @NonNull TextView companyTypeTv,
      @NonNull TextView countryKeyTv,
      @NonNull TextView countryTv,
      @NonNull TextView emailKeyTv,
      @NonNull TextView emailTv,
      @NonNull TextView expandCollapseButton,
      @NonNull LinearLayout extraInfoLl,
      @NonNull ImageView logoIv,
      @NonNull TextView stateKeyTv,
      @NonNull TextView stateTv,
      @NonNull TextView taxNoKeyTv,
      @NonNull TextView taxNoTv,
      @NonNull TextView telNoKeyTv,
      @NonNull TextView telNoTv,
      @NonNull TextView userIdentityKeyTv,
      @NonNull TextView userIdentityTv) {
    this.rootView = rootView;
    this.addressKeyTv = addressKeyTv;
    this.addressTv = addressTv;
    this.authStateTv = authStateTv;
    this.cityKeyTv = cityKeyTv;
    this.cityTv = cityTv;
    this.comeFromTv = comeFromTv;
    this.companyNameTv = companyNameTv;
    this.companyTypeKeyTv = companyTypeKeyTv;
    this.companyTypeTv = companyTypeTv;
    this.countryKeyTv = countryKeyTv;
    this.countryTv = countryTv;
    this.emailKeyTv = emailKeyTv;
    this.emailTv = emailTv;
    this.expandCollapseButton = expandCollapseButton;
    this.extraInfoLl = extraInfoLl;
    this.logoIv = logoIv;
    this.stateKeyTv = stateKeyTv;
    this.stateTv = stateTv;
    this.taxNoKeyTv = taxNoKeyTv;
    this.taxNoTv = taxNoTv;
    this.telNoKeyTv = telNoKeyTv;
    this.telNoTv = telNoTv;
    this.userIdentityKeyTv = userIdentityKeyTv;
    this.userIdentityTv = userIdentityTv;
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
  public static CompanyInfoSelectItemLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still names the id that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out, skipping the return and
    // landing on the throw below.
    missingId: {
      id = R.id.address_key_tv;
      // findChildViewById returns null when no descendant has the id; its generic result is cast
      // to the local's type unchecked, so a view with this id that is not a TextView fails here
      // with ClassCastException instead.
      TextView addressKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (addressKeyTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.auth_state_tv;
      TextView authStateTv = ViewBindings.findChildViewById(rootView, id);
      if (authStateTv == null) {
        break missingId;
      }

      id = R.id.city_key_tv;
      TextView cityKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (cityKeyTv == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.come_from_tv;
      TextView comeFromTv = ViewBindings.findChildViewById(rootView, id);
      if (comeFromTv == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.company_type_key_tv;
      TextView companyTypeKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeKeyTv == null) {
        break missingId;
      }

      id = R.id.company_type_tv;
      TextView companyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeTv == null) {
        break missingId;
      }

      id = R.id.country_key_tv;
      TextView countryKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (countryKeyTv == null) {
        break missingId;
      }

      id = R.id.country_tv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.email_key_tv;
      TextView emailKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (emailKeyTv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.expand_collapse_button;
      TextView expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseButton == null) {
        break missingId;
      }

      // A view found under extra_info_ll must be a LinearLayout; a different ViewGroup type there
      // would fail the cast, not the null check.
      id = R.id.extra_info_ll;
      LinearLayout extraInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLl == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.state_key_tv;
      TextView stateKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (stateKeyTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.tax_no_key_tv;
      TextView taxNoKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (taxNoKeyTv == null) {
        break missingId;
      }

      id = R.id.tax_no_tv;
      TextView taxNoTv = ViewBindings.findChildViewById(rootView, id);
      if (taxNoTv == null) {
        break missingId;
      }

      id = R.id.tel_no_key_tv;
      TextView telNoKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (telNoKeyTv == null) {
        break missingId;
      }

      id = R.id.tel_no_tv;
      TextView telNoTv = ViewBindings.findChildViewById(rootView, id);
      if (telNoTv == null) {
        break missingId;
      }

      id = R.id.user_identity_key_tv;
      TextView userIdentityKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityKeyTv == null) {
        break missingId;
      }

      // Last of the 24 lookups; because ids are tried alphabetically, the exception always names
      // the alphabetically first missing id, and fixing it may reveal the next.
      id = R.id.user_identity_tv;
      TextView userIdentityTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; 22 of them are TextViews, so
      // swapping two would still compile and bind text to the wrong view.
      return new CompanyInfoSelectItemLayoutBinding(rootView, addressKeyTv, addressTv, authStateTv, cityKeyTv, cityTv, comeFromTv, companyNameTv, companyTypeKeyTv, companyTypeTv, countryKeyTv, countryTv, emailKeyTv, emailTv, expandCollapseButton, extraInfoLl, logoIv, stateKeyTv, stateTv, taxNoKeyTv, taxNoTv, telNoKeyTv, telNoTv, userIdentityKeyTv, userIdentityTv);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a layout
    // lacking address_tv yields a message ending in ":id/address_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; it signals a layout that does not match
    // this class, not a runtime data problem.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
