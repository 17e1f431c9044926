/*
 * Binds the os_cw_check_itemview_text_level1 layout, which can only be inflated into an existing
 * parent. Its views are added straight into that parent, and the parent itself becomes the
 * binding's root, with checkbox looked up beneath it.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwCheckItemviewTextLevel1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  private OsCwCheckItemviewTextLevel1Binding(@NonNull View rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwCheckItemviewTextLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException carrying the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the layout to it, so no
    // separate addView is needed.
    inflater.inflate(R.layout.os_cw_check_itemview_text_level1, parent);
    // bind receives the parent rather than the inflated view. getRoot therefore returns the
    // caller's container, and the checkbox lookup searches all of the parent's children.
    return bind(parent);
  }

  @NonNull
  public static OsCwCheckItemviewTextLevel1Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new OsCwCheckItemviewTextLevel1Binding(rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
