/*
 * Wraps a layout that has no views with ids, so the binding holds only its root. inflate inflates
 * the layout and passes the root to bind, which only checks it for null.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.common.os.commonwidget.R;

public final class OsCwSpacePanelSimpleItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OsCwSpacePanelSimpleItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwSpacePanelSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwSpacePanelSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent is what gets wrapped.
    View root = inflater.inflate(R.layout.os_cw_space_panel_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwSpacePanelSimpleItemBinding bind(@NonNull View rootView) {
    // This null check stands in for the child lookups that other bindings perform; the exception
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is typed as a plain View, so no cast is done and any root type is accepted.
    return new OsCwSpacePanelSimpleItemBinding(rootView);
  }
}
