/*
 * Gives callers typed references to eleven views of the ARC service settings page, each found
 * under the id of the same name. bind checks the ids in a fixed order and stops at the first
 * absent one. The constructor is private, so an instance exists only for a root that has all
 * eleven views. There is no inflate method, so the layout must be inflated elsewhere and its root
 * passed to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_arc_service_config: the ARC service settings of a device (the callers read the views under these short names).
 */
public final class ActivityArcServiceConfigBinding implements ViewBinding {
  /**
   * This is the view passed to bind and the one getRoot returns. It is typed as plain View because
   * bind accepts any root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View b;

  @NonNull
  public final TextView c;

  @NonNull
  public final View d;

  @NonNull
  public final HUISwitch e;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final View i;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final ImageView logoIv;

  /**
   * rootLayout comes from the lookup under R.id.root_layout and is a separate field from rootView;
   * getRoot returns the view given to bind, not this one.
   */
  @NonNull
  public final View rootLayout;

  private ActivityArcServiceConfigBinding(@NonNull View rootView,
      @NonNull View b,
      @NonNull TextView c,
      @NonNull View d,
      @NonNull HUISwitch e,
      @NonNull TextView g,
      @NonNull TextView h,
      @NonNull View i,
      @NonNull View j,
      @NonNull View k,
      @NonNull ImageView logoIv,
      @NonNull View rootLayout) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.logoIv = logoIv;
    this.rootLayout = rootLayout;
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
  public static ActivityArcServiceConfigBinding bind(@NonNull View rootView) {
    // Ids are checked in declaration order, from b through root_layout. A layout missing both h
    // and k reports h, because the block exits at the first null lookup and id still holds that
    // value.
    int id;
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      HUISwitch e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what lets every field be
      // marked @NonNull.
      return new ActivityArcServiceConfigBinding(rootView, b, c, d, e, g, h, i, j, k, logoIv, rootLayout);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
