/*
 * Holds the four child views of an inflated layout, two of them text views, found once by id so
 * callers can use fields instead of repeated lookups. The constructor is private, so the static
 * bind is the only way to get an instance, and getRoot hands back the same view that bind was
 * given.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout view_upgrade_item: the children of UpgradeItem: label, text, new-version mark and point.
 */
public final class ViewUpgradeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View newVersion;

  @NonNull
  public final View point;

  @NonNull
  public final TextView text;

  private ViewUpgradeItemBinding(@NonNull View rootView,
      @NonNull TextView label,
      @NonNull View newVersion,
      @NonNull View point,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.label = label;
    this.newVersion = newVersion;
    this.point = point;
    this.text = text;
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
  public static ViewUpgradeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still set
    // to the view that was missing. Lookups run in this order, so if label and point are both
    // absent, only label is reported.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.new_version;
      View newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewUpgradeItemBinding(rootView, label, newVersion, point, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
