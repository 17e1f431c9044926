/*
 * Binds an error layout whose root is a LinearLayout and whose one looked-up child is a Button
 * with id retry_button. inflate builds the layout and passes its root to bind. bind casts the
 * root, looks up the button, and either returns the holder or throws a NullPointerException naming
 * retry_button.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout one_hik_id_error_layout, the error page of the account sign-in web page
 * with its retry button (included in activity_one_hik_id as error_layout). errorLayoutRoot and
 * getRoot() return the same LinearLayout.
 */
public final class OneHikIdErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorLayoutRoot;

  @NonNull
  public final Button retryButton;

  private OneHikIdErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorLayoutRoot, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorLayoutRoot = errorLayoutRoot;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneHikIdErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneHikIdErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.one_hik_id_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast throws ClassCastException before any id lookup. A
   * missing retry_button throws NullPointerException with its resource name.
   */
  @NonNull
  public static OneHikIdErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root becomes errorLayoutRoot without an id lookup, so only the cast can fail at this
      // step.
      LinearLayout errorLayoutRoot = (LinearLayout) rootView;

      // The single id check, so id can only ever hold retry_button when the throw below runs.
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new OneHikIdErrorLayoutBinding((LinearLayout) rootView, errorLayoutRoot, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
