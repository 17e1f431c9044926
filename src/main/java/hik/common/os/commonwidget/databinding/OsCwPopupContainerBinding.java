/*
 * Binds the os_cw_popup_container layout, a FrameLayout root wrapping an OSCWDragLayout, into an
 * object holding the root and that one child. inflate creates the tree and passes it to bind. bind
 * fails with a NullPointerException naming dragLayout's id if that view is absent.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.dialog.popup.OSCWDragLayout;

public final class OsCwPopupContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OSCWDragLayout dragLayout;

  /**
   * Holds the same FrameLayout as rootView, taken by cast in bind.
   */
  @NonNull
  public final FrameLayout popupRoot;

  private OsCwPopupContainerBinding(@NonNull FrameLayout rootView,
      @NonNull OSCWDragLayout dragLayout, @NonNull FrameLayout popupRoot) {
    this.rootView = rootView;
    this.dragLayout = dragLayout;
    this.popupRoot = popupRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwPopupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwPopupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is left to addView below.
    View root = inflater.inflate(R.layout.os_cw_popup_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwPopupContainerBinding bind(@NonNull View rootView) {
    // Only one lookup can fail, so whenever the block is left, id holds R.id.dragLayout.
    int id;
    missingId: {
      id = R.id.dragLayout;
      OSCWDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      FrameLayout popupRoot = (FrameLayout) rootView;

      return new OsCwPopupContainerBinding((FrameLayout) rootView, dragLayout, popupRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
