/*
 * Binds the select-all bar that sits under a permission list, giving fields for its label, check
 * mark, OK button and selected count. bind checks four ids in a fixed order under the given root
 * and throws on the first absent one. The constructor is public, so a binding can also be built
 * directly from views the caller already holds, without those lookups.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_bottom_all_check: the select-all bar under a permission list: the all-checked label, its check mark, the OK button and the selected count.
 */
public final class IncludeBottomAllCheckBinding implements ViewBinding {
  /**
   * The root passed in; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView allChecked;

  @NonNull
  public final ImageView checker;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView selectedCount;

  /**
   * Public, unlike the other bindings here; when called directly, nothing checks the views, so
   * keeping them non-null is up to the caller.
   */
  public IncludeBottomAllCheckBinding(@NonNull View rootView,
      @NonNull TextView allChecked,
      @NonNull ImageView checker,
      @NonNull Button ok,
      @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.allChecked = allChecked;
    this.checker = checker;
    this.ok = ok;
    this.selectedCount = selectedCount;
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
  public static IncludeBottomAllCheckBinding bind(@NonNull View rootView) {
    // Searches all_checked, checker, ok, selectedCount in that order. If the first three are found
    // but selectedCount is not, id is R.id.selectedCount at the break, and the message names it.
    int id;
    missingId: {
      id = R.id.all_checked;
      TextView allChecked = ViewBindings.findChildViewById(rootView, id);
      if (allChecked == null) {
        break missingId;
      }

      id = R.id.checker;
      ImageView checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      return new IncludeBottomAllCheckBinding(rootView, allChecked, checker, ok, selectedCount);
    }
    // Turns the failing id into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
