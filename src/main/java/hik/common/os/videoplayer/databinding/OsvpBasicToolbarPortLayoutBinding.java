/*
 * Binds the portrait toolbar layout, a FrameLayout root with one RecyclerView child, to a holder
 * that exposes that RecyclerView as a public final field. inflate builds the tree and delegates to
 * bind. bind finds the RecyclerView by ID, casts the root and returns the holder, or throws if the
 * ID is absent.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpBasicToolbarPortLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView basicToolBarRv;

  private OsvpBasicToolbarPortLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView basicToolBarRv) {
    this.rootView = rootView;
    this.basicToolBarRv = basicToolBarRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The returned root is the same view that inflate added to the parent when attachToParent was
    // true.
    return rootView;
  }

  @NonNull
  public static OsvpBasicToolbarPortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpBasicToolbarPortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_basic_toolbar_port_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpBasicToolbarPortLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.basic_tool_bar_rv;
      RecyclerView basicToolBarRv = ViewBindings.findChildViewById(rootView, id);
      if (basicToolBarRv == null) {
        break missingId;
      }

      return new OsvpBasicToolbarPortLayoutBinding((FrameLayout) rootView, basicToolBarRv);
    }
    // getResourceName turns the failing integer ID into its package:type/entry form, so the
    // exception names basic_tool_bar_rv readably rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
