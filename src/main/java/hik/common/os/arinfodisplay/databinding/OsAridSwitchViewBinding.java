/*
 * Binds the switch view layout, a FrameLayout holding a GLSurfaceView and a text view, to typed
 * fields. The inflate overloads build the tree and pass its root to bind, which finds correct_tv
 * and then surfaceview by id and throws naming the first one absent.
 */
package hik.common.os.arinfodisplay.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.arinfodisplay.R;

public final class OsAridSwitchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView correctTv;

  /**
   * Holds the GLSurfaceView exactly as found; this binding sets no renderer or other state on it.
   */
  @NonNull
  public final GLSurfaceView surfaceview;

  private OsAridSwitchViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView correctTv, @NonNull GLSurfaceView surfaceview) {
    this.rootView = rootView;
    this.correctTv = correctTv;
    this.surfaceview = surfaceview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsAridSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsAridSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent, so bind sees the
    // FrameLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.os_arid_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsAridSwitchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.correct_tv;
      AppCompatTextView correctTv = ViewBindings.findChildViewById(rootView, id);
      if (correctTv == null) {
        break missingId;
      }

      id = R.id.surfaceview;
      GLSurfaceView surfaceview = ViewBindings.findChildViewById(rootView, id);
      if (surfaceview == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; correctTv and surfaceview are its children, found by
      // id above.
      return new OsAridSwitchViewBinding((FrameLayout) rootView, correctTv, surfaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
