/*
 * Binds the layout osvp_more_button_port_item_layout, whose root must be a FrameLayout, and
 * exposes its button_icon_iv child, typed here as an AppCompatImageButton. Callers either inflate
 * through the overloads, which delegate to bind, or pass an existing root to bind directly. A
 * missing child ends in a NullPointerException that carries the resource name of the id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpMoreButtonPortItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonIconIv;

  private OsvpMoreButtonPortItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton buttonIconIv) {
    this.rootView = rootView;
    this.buttonIconIv = buttonIconIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpMoreButtonPortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpMoreButtonPortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_more_button_port_item_layout, parent, false);
    if (attachToParent) {
      // This runs only after inflation, with attachToParent false given to the inflater, so the
      // root is added to parent exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpMoreButtonPortItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_icon_iv;
      // The result is typed as AppCompatImageButton, so the view with this id in the port layout
      // must have that type, while the land item binding reads the same id as an
      // AppCompatImageView.
      AppCompatImageButton buttonIconIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconIv == null) {
        break missingId;
      }

      return new OsvpMoreButtonPortItemLayoutBinding((FrameLayout) rootView, buttonIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
