/*
 * Binds the site share state layout, six InfoItemView rows and two text views, by inflating the
 * layout or by binding a root that contains it. Each inflate ends in bind, which checks the eight
 * ids in the same order as the fields, address first and state last, and throws at the first
 * absent one. Every lookup must succeed before the constructor runs, so all fields of a returned
 * binding are non-null.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.InfoItemView;

/**
 * View binding of layout activity_site_share_state: the site share state page: the shared company's rows (company, e-mail, manager, phone, address, validity of an ARC share), the share state and the cancel-share action.
 */
public final class ActivitySiteShareStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final InfoItemView address;

  @NonNull
  public final InfoItemView arcValidity;

  @NonNull
  public final TextView cancelShare;

  @NonNull
  public final InfoItemView co;

  @NonNull
  public final InfoItemView email;

  @NonNull
  public final InfoItemView manager;

  @NonNull
  public final InfoItemView phone;

  @NonNull
  public final TextView state;

  /**
   * Private, and bind is the only caller, once all eight views were found.
   */
  private ActivitySiteShareStateBinding(@NonNull View rootView,
      @NonNull InfoItemView address,
      @NonNull InfoItemView arcValidity,
      @NonNull TextView cancelShare,
      @NonNull InfoItemView co,
      @NonNull InfoItemView email,
      @NonNull InfoItemView manager,
      @NonNull InfoItemView phone,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.address = address;
    this.arcValidity = arcValidity;
    this.cancelShare = cancelShare;
    this.co = co;
    this.email = email;
    this.manager = manager;
    this.phone = phone;
    this.state = state;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteShareStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container supplies layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteShareStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, which bind needs. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_site_share_state, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivitySiteShareStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the failing id for the message at the end.
      id = R.id.address;
      InfoItemView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arc_validity;
      InfoItemView arcValidity = ViewBindings.findChildViewById(rootView, id);
      if (arcValidity == null) {
        break missingId;
      }

      id = R.id.cancel_share;
      TextView cancelShare = ViewBindings.findChildViewById(rootView, id);
      if (cancelShare == null) {
        break missingId;
      }

      // A view with id co of a class other than InfoItemView throws ClassCastException at this
      // assignment rather than the missing-view message.
      id = R.id.co;
      InfoItemView co = ViewBindings.findChildViewById(rootView, id);
      if (co == null) {
        break missingId;
      }

      id = R.id.email;
      InfoItemView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.manager;
      InfoItemView manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.phone;
      InfoItemView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.state;
      // The last of the eight checks. state is a TextView, unlike the six InfoItemView rows.
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The six InfoItemView parameters share one type,
      // so a swap between them would compile unnoticed.
      return new ActivitySiteShareStateBinding(rootView, address, arcValidity, cancelShare, co, email, manager, phone, state);
    }
    // Example: with arc_validity and phone both missing, the block breaks at the second check and
    // the name ends in id/arc_validity. phone is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
