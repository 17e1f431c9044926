/*
 * Gives typed access to the osvp_shortcut_button_land_item_layout layout: a FrameLayout root
 * holding one AppCompatImageView. inflate builds the tree and passes it to bind, which resolves
 * button_icon_iv and returns a fully populated binding or throws.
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

public final class OsvpShortcutButtonLandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same id as in OsvpShortcutButtonPortItemLayoutBinding, but typed here as AppCompatImageView
   * rather than AppCompatImageButton; a view of an incompatible class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView buttonIconIv;

  private OsvpShortcutButtonLandItemLayoutBinding(@NonNull FrameLayout rootView,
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
  public static OsvpShortcutButtonLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpShortcutButtonLandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching is done separately below so
    // bind still sees that root.
    View root = inflater.inflate(R.layout.osvp_shortcut_button_land_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpShortcutButtonLandItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.button_icon_iv;
      AppCompatImageView buttonIconIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconIv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new OsvpShortcutButtonLandItemLayoutBinding((FrameLayout) rootView, buttonIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
