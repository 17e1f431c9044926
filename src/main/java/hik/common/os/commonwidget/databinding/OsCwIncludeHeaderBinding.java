/*
 * Binds the collapsing header layout, whose root is a CollapsibleToolbar, to typed references for
 * its background view and title text. inflate builds the root and defers to bind, which checks
 * that both children exist before it builds the immutable binding.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.dialog.xpop.widget.CollapsibleToolbar;

public final class OsCwIncludeHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it typed as CollapsibleToolbar rather than a
   * plain View.
   */
  @NonNull
  private final CollapsibleToolbar rootView;

  /**
   * Typed only as View, so callers get no widget-specific API through this field.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView title;

  private OsCwIncludeHeaderBinding(@NonNull CollapsibleToolbar rootView, @NonNull View background,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.title = title;
  }

  @Override
  @NonNull
  public CollapsibleToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwIncludeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwIncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false resolves layout params from the parent yet returns the
    // header root itself.
    View root = inflater.inflate(R.layout.os_cw_include_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwIncludeHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CollapsibleToolbar; any other root throws
      // ClassCastException here.
      return new OsCwIncludeHeaderBinding((CollapsibleToolbar) rootView, background, title);
    }
    // background is checked before title, so if both are absent only background is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
