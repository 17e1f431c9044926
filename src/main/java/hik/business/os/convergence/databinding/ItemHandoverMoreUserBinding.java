/*
 * Wraps one account row used when handing over to more users: an add/reduce image, a ClearEditText
 * for the owner entry, a phone area text view and the view around it. inflate builds the layout
 * and passes its root to bind. bind requires all four ids, checked in declared order, and either
 * returns a binding holding them or throws. getRoot gives back the row's root for adding to a
 * container.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditText;

/**
 * View binding of layout item_handover_more_user: one account row of the handover to more users.
 */
public final class ItemHandoverMoreUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addReduceImg;

  @NonNull
  public final ClearEditText hcOwnerEt;

  @NonNull
  public final TextView hcPhoneAreaTv;

  @NonNull
  public final View phoneAreaLayout;

  private ItemHandoverMoreUserBinding(@NonNull View rootView,
      @NonNull ImageView addReduceImg,
      @NonNull ClearEditText hcOwnerEt,
      @NonNull TextView hcPhoneAreaTv,
      @NonNull View phoneAreaLayout) {
    this.rootView = rootView;
    this.addReduceImg = addReduceImg;
    this.hcOwnerEt = hcOwnerEt;
    this.hcPhoneAreaTv = hcPhoneAreaTv;
    this.phoneAreaLayout = phoneAreaLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandoverMoreUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandoverMoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the row gets parent's layout params; attaching
    // follows only when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_handover_more_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ItemHandoverMoreUserBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: the first absent id among the four is the one reported,
    // even if later ones are missing too.
    missingId: {
      id = R.id.add_reduce_img;
      ImageView addReduceImg = ViewBindings.findChildViewById(rootView, id);
      if (addReduceImg == null) {
        break missingId;
      }

      id = R.id.hc_owner_et;
      // The generic lookup casts to ClearEditText here; a view of another class with this id fails
      // with ClassCastException rather than the missing-id message.
      ClearEditText hcOwnerEt = ViewBindings.findChildViewById(rootView, id);
      if (hcOwnerEt == null) {
        break missingId;
      }

      id = R.id.hc_phone_area_tv;
      TextView hcPhoneAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (hcPhoneAreaTv == null) {
        break missingId;
      }

      id = R.id.phone_area_layout;
      View phoneAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneAreaLayout == null) {
        break missingId;
      }

      return new ItemHandoverMoreUserBinding(rootView, addReduceImg, hcOwnerEt, hcPhoneAreaTv, phoneAreaLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
