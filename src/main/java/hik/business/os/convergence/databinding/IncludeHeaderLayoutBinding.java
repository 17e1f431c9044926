/*
 * Binds the header, for which only the root view is kept. inflate builds the header from its
 * layout and passes the root to bind. bind looks up no child views, so the only input it rejects
 * is a null root.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.R;

/**
 * View binding of layout include_header_layout, the header included as header_layout in fragment_delivery; its
 * readers use only its root.
 */
public final class IncludeHeaderLayoutBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can reach the root either way. It is final
   * and set once by the constructor.
   */
  @NonNull
  public final View rootView;

  private IncludeHeaderLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the header is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes the inflater return the header itself instead of the parent.
    View root = inflater.inflate(R.layout.include_header_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeaderLayoutBinding bind(@NonNull View rootView) {
    // The only check bind makes: any non-null view is accepted whatever layout it came from, and a
    // null one throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeHeaderLayoutBinding(rootView);
  }
}
