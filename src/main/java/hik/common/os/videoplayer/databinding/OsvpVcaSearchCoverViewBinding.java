/*
 * Binds the osvp_vca_search_cover_view layout: a LinearLayout root holding one BBoxDrawingView.
 * The inflate overloads inflate the resource and call bind. bind finds the drawing view by id and
 * wraps it, together with the root, in the binding; if the drawing view is absent, it throws
 * NullPointerException naming grid_draw_view.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.BBoxDrawingView;

public final class OsvpVcaSearchCoverViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BBoxDrawingView gridDrawView;

  /**
   * Same object as rootView, exposed publicly as a LinearLayout.
   */
  @NonNull
  public final LinearLayout vcaSearchCoverRootLayout;

  private OsvpVcaSearchCoverViewBinding(@NonNull LinearLayout rootView,
      @NonNull BBoxDrawingView gridDrawView, @NonNull LinearLayout vcaSearchCoverRootLayout) {
    this.rootView = rootView;
    this.gridDrawView = gridDrawView;
    this.vcaSearchCoverRootLayout = vcaSearchCoverRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVcaSearchCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVcaSearchCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.osvp_vca_search_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVcaSearchCoverViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The view under this id must be a BBoxDrawingView, or the assignment throws
      // ClassCastException.
      id = R.id.grid_draw_view;
      BBoxDrawingView gridDrawView = ViewBindings.findChildViewById(rootView, id);
      if (gridDrawView == null) {
        break missingId;
      }

      // findChildViewById does not search the root itself, so the root is taken directly. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout vcaSearchCoverRootLayout = (LinearLayout) rootView;

      return new OsvpVcaSearchCoverViewBinding((LinearLayout) rootView, gridDrawView,
          vcaSearchCoverRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
