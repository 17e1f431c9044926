/*
 * Wraps one service package row of cloud storage: a dialog content view, a package image and four
 * text views for current package and validity, each value beside a view named as its key. bind is
 * the only way to build it and works on a root the caller has already inflated. It checks six ids
 * in a fixed order and either returns the binding or throws naming the first id it could not find.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout layout_cloud_storage_service_type_list_item: one service package of the cloud storage.
 */
public final class LayoutCloudStorageServiceTypeListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A plain View, so any view class under dialog_content satisfies bind.
   */
  @NonNull
  public final View dialogContent;

  @NonNull
  public final ImageView ivPackage;

  @NonNull
  public final TextView tvCurrentPackage;

  @NonNull
  public final TextView tvCurrentPackageKey;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityEndKey;

  private LayoutCloudStorageServiceTypeListItemBinding(@NonNull View rootView,
      @NonNull View dialogContent,
      @NonNull ImageView ivPackage,
      @NonNull TextView tvCurrentPackage,
      @NonNull TextView tvCurrentPackageKey,
      @NonNull TextView tvValidity,
      @NonNull TextView tvValidityEndKey) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.ivPackage = ivPackage;
    this.tvCurrentPackage = tvCurrentPackage;
    this.tvCurrentPackageKey = tvCurrentPackageKey;
    this.tvValidity = tvValidity;
    this.tvValidityEndKey = tvValidityEndKey;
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
  public static LayoutCloudStorageServiceTypeListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block early; the throw after it uses id, which by then holds the
    // failed view's id.
    missingId: {
      id = R.id.dialog_content;
      View dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.iv_package;
      // The generic result is cast to ImageView on assignment, so a different view class with id
      // iv_package raises ClassCastException before the null check.
      ImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.tv_current_package;
      TextView tvCurrentPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPackage == null) {
        break missingId;
      }

      id = R.id.tv_current_package_key;
      TextView tvCurrentPackageKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPackageKey == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity_end_key;
      TextView tvValidityEndKey = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityEndKey == null) {
        break missingId;
      }

      return new LayoutCloudStorageServiceTypeListItemBinding(rootView, dialogContent, ivPackage, tvCurrentPackage, tvCurrentPackageKey, tvValidity, tvValidityEndKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
