/*
 * Binds the low-power failure dialog layout. inflate builds the view tree from its layout resource
 * and passes the root to bind. bind finds the one RecyclerView child by ID and wraps the root and
 * that child in an immutable holder. If the child is absent, bind throws a NullPointerException
 * naming it, so a returned holder always has both fields filled.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class LayoutNotEnterLowPowerDialogAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView failedReasonRecyclerView;

  /**
   * Private, so instances come only from bind, which has already rejected a null RecyclerView.
   */
  private LayoutNotEnterLowPowerDialogAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView failedReasonRecyclerView) {
    this.rootView = rootView;
    this.failedReasonRecyclerView = failedReasonRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotEnterLowPowerDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotEnterLowPowerDialogAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching is done by the separate addView below; a
    // non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.layout_not_enter_low_power_dialog_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotEnterLowPowerDialogAxalarmmoduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      id = R.id.failed_reason_recycler_view;
      RecyclerView failedReasonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (failedReasonRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutNotEnterLowPowerDialogAxalarmmoduleBinding((LinearLayout) rootView,
          failedReasonRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
