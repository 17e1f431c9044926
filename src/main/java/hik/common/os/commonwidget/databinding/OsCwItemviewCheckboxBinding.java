/*
 * Holds typed references to a checkbox item's eight child views: a checkbox, a radio button, three
 * TextViews, two ImageViews and a RelativeLayout, all resolved under one root. Unlike the
 * standalone-root layouts, inflate adds the inflated layout into the given parent and binds the
 * parent itself, so getRoot returns that parent. bind checks the ids in a fixed order and throws
 * on the first one it cannot find.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwItemviewCheckboxBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view was passed to bind, with
   * no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView belowTv;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final AppCompatRadioButton radioBox;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView topTv;

  private OsCwItemviewCheckboxBinding(@NonNull View rootView, @NonNull ImageView arrowIv,
      @NonNull TextView belowTv, @NonNull AppCompatCheckBox checkbox, @NonNull TextView contentTv,
      @NonNull ImageView leftIv, @NonNull AppCompatRadioButton radioBox,
      @NonNull RelativeLayout rootLayout, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.belowTv = belowTv;
    this.checkbox = checkbox;
    this.contentTv = contentTv;
    this.leftIv = leftIv;
    this.radioBox = radioBox;
    this.rootLayout = rootLayout;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwItemviewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is inflated into it and it then becomes the
    // binding's root; a null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.os_cw_itemview_checkbox, parent);
    // Binding the parent means the lookups search everything under parent, including any children
    // it already held.
    return bind(parent);
  }

  @NonNull
  public static OsCwItemviewCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in this order and each sets id first. If arrowIv and belowTv are found
    // but checkbox is not, id holds R.id.checkbox, the exception names it, and the later ids are
    // never checked.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.belowTv;
      TextView belowTv = ViewBindings.findChildViewById(rootView, id);
      if (belowTv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.leftIv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.radioBox;
      AppCompatRadioButton radioBox = ViewBindings.findChildViewById(rootView, id);
      if (radioBox == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.topTv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      return new OsCwItemviewCheckboxBinding(rootView, arrowIv, belowTv, checkbox, contentTv,
          leftIv, radioBox, rootLayout, topTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
