/*
 * Binds the osvp_zoom_play_view layout, a ConstraintLayout root with two required TextViews
 * exposed as scaleText1 and scaleText2. inflate builds the tree and passes its root to bind, which
 * finds both children by id and returns the holder, or throws naming the first one missing.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpZoomPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scaleText1;

  @NonNull
  public final TextView scaleText2;

  private OsvpZoomPlayViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView scaleText1,
      @NonNull TextView scaleText2) {
    this.rootView = rootView;
    this.scaleText1 = scaleText1;
    this.scaleText2 = scaleText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpZoomPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpZoomPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not the parent; adding to the
    // parent is left to addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.osvp_zoom_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpZoomPlayViewBinding bind(@NonNull View rootView) {
    int id;
    // scale_text1 is checked before scale_text2, so if both are absent the message names
    // scale_text1; if only the second is absent, id has moved on and the message names
    // scale_text2.
    missingId: {
      id = R.id.scale_text1;
      TextView scaleText1 = ViewBindings.findChildViewById(rootView, id);
      if (scaleText1 == null) {
        break missingId;
      }

      id = R.id.scale_text2;
      TextView scaleText2 = ViewBindings.findChildViewById(rootView, id);
      if (scaleText2 == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root cast to ConstraintLayout is unchecked.
      return new OsvpZoomPlayViewBinding((ConstraintLayout) rootView, scaleText1, scaleText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
