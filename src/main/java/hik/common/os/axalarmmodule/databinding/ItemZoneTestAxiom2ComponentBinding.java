/*
 * Wraps a layout with a LinearLayout root and three ImageView children, giving callers typed
 * references after one lookup pass. The inflate overloads create the tree and delegate to bind.
 * bind returns an instance only when all three children are found and throws otherwise.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class ItemZoneTestAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView viewLeft;

  @NonNull
  public final ImageView viewRight;

  /**
   * Reached only from bind, after each argument has been null-checked.
   */
  private ItemZoneTestAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView viewLeft, @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is left to the explicit addView below so
    // the returned view stays this layout's root.
    View root = inflater.inflate(R.layout.item_zone_test_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneTestAxiom2ComponentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported after the block.
    int id;
    // Lookup order decides which ID is reported. If both view_left and view_right are absent, the
    // break happens at view_left and view_right is never searched.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.view_left;
      ImageView viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      ImageView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemZoneTestAxiom2ComponentBinding((LinearLayout) rootView, ivDevice, viewLeft,
          viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
