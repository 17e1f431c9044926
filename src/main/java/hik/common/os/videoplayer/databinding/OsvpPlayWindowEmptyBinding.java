/*
 * Binds the empty play-window layout, a FrameLayout root with one required ImageView, addIv.
 * inflate creates the root and passes it to bind. bind returns a binding when addIv is found and
 * otherwise throws NullPointerException that names the missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpPlayWindowEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addIv;

  private OsvpPlayWindowEmptyBinding(@NonNull FrameLayout rootView, @NonNull ImageView addIv) {
    this.rootView = rootView;
    this.addIv = addIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPlayWindowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPlayWindowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so the layout's own root reaches bind; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.osvp_play_window_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPlayWindowEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_iv;
      // Searched under rootView by id; the result is cast to ImageView here, so a view of another
      // type with this id throws ClassCastException.
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new OsvpPlayWindowEmptyBinding((FrameLayout) rootView, addIv);
    }
    // Only add_iv can be missing here, so the message names that resource, as "package:id/add_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
