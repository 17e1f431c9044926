/*
 * Binds one permission row of the site share page to typed fields: a selection image, a name and a
 * validity text. It can also inflate the row. The inflate overloads create the row view, attach it
 * to a parent only on request, and pass its root to bind, which checks three ids in order.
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

/**
 * View binding of layout site_share_permission_item: one permission row of the site share page: its selection mark, name and validity.
 */
public final class SiteSharePermissionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * An ImageView, not a CompoundButton, so it holds no checked state; the selection must be
   * tracked by the caller and shown through the image.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView validityText;

  private SiteSharePermissionItemBinding(@NonNull View rootView,
      @NonNull ImageView checkBox, @NonNull TextView name,
      @NonNull TextView validityText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.name = name;
    this.validityText = validityText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteSharePermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteSharePermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row itself; when attachToParent is true the
    // row is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.site_share_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static SiteSharePermissionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.validity_text;
      TextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      return new SiteSharePermissionItemBinding(rootView, checkBox, name, validityText);
    }
    // A row missing both name and validity_text reports name, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
