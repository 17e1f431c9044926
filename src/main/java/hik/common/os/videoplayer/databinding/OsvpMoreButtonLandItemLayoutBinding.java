/*
 * Binds the layout osvp_more_button_land_item_layout, whose root must be a FrameLayout, and
 * exposes its button_icon_iv child as an AppCompatImageView. The inflate overloads inflate the
 * layout and hand the root to bind, which resolves the child by id. bind throws a
 * NullPointerException naming the id when the child is absent, so no binding is ever built with a
 * null field.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpMoreButtonLandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIconIv;

  private OsvpMoreButtonLandItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView buttonIconIv) {
    this.rootView = rootView;
    this.buttonIconIv = buttonIconIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpMoreButtonLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout attributes
    // against, so the root carries no layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpMoreButtonLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.osvp_more_button_land_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpMoreButtonLandItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_icon_iv;
      AppCompatImageView buttonIconIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new OsvpMoreButtonLandItemLayoutBinding((FrameLayout) rootView, buttonIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
