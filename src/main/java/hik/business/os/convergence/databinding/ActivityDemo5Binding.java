/*
 * Binds an already inflated view tree: bind looks up the loading_view and root2 children of the
 * given root and wraps all three in an immutable holder. The constructor is private and there is
 * no inflate, so bind is the only way to get an instance.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_demo_5: the last demo page, with the register entry and its loading view.
 */
public final class ActivityDemo5Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View root2;

  private ActivityDemo5Binding(@NonNull View rootView,
      @NonNull View loadingView,
      @NonNull View root2) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.root2 = root2;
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
  public static ActivityDemo5Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still set
    // to the id that failed; for example, if loading_view is present but root2 is not, id holds
    // R.id.root2 and the message names it.
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.root2;
      View root2 = ViewBindings.findChildViewById(rootView, id);
      if (root2 == null) {
        break missingId;
      }

      return new ActivityDemo5Binding(rootView, loadingView, root2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
