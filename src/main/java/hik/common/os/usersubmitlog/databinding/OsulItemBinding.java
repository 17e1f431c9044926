/*
 * Exposes the osul_item layout's LinearLayout root, an ImageView and a TextView as final fields.
 * Callers inflate through either overload or bind an existing view. Both routes validate the two
 * child IDs before constructing, so a missing child surfaces as an exception rather than a null
 * field.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.usersubmitlog.R;

public final class OsulItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final TextView tvParent;

  private OsulItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDown,
      @NonNull TextView tvParent) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.tvParent = tvParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsulItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent. The view is added manually
    // afterwards, only when attachToParent is true.
    View root = inflater.inflate(R.layout.osul_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsulItemBinding bind(@NonNull View rootView) {
    // Lookup order is img_down then tv_parent. The id variable carries whichever ID was being
    // checked when the labelled block was left, so the message is specific.
    int id;
    missingId: {
      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.tv_parent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      return new OsulItemBinding((LinearLayout) rootView, imgDown, tvParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
