/*
 * Binds a fullscreen button layout that is inflated straight into a caller's container and exposes
 * only its fullscreen image view; the container itself, not a newly inflated view, becomes the
 * binding root.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpFullscreenButtonLandViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fullscreenIv;

  private OsvpFullscreenButtonLandViewBinding(@NonNull View rootView,
      @NonNull ImageView fullscreenIv) {
    this.rootView = rootView;
    this.fullscreenIv = fullscreenIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpFullscreenButtonLandViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent at run time as well, since this layout has no
    // detached inflate form and needs a container to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind runs on parent and
    // the lookup finds fullscreen_iv among parent's descendants.
    inflater.inflate(R.layout.osvp_fullscreen_button_land_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OsvpFullscreenButtonLandViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fullscreen_iv;
      ImageView fullscreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIv == null) {
        break missingId;
      }

      return new OsvpFullscreenButtonLandViewBinding(rootView, fullscreenIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
