/*
 * Binds the portrait fullscreen button layout by inflating it into an existing container and
 * exposing its one image view; getRoot returns that container, since no separate root view is
 * created.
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

public final class OsvpFullscreenButtonPortViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fullscreenIv;

  private OsvpFullscreenButtonPortViewBinding(@NonNull View rootView,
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
  public static OsvpFullscreenButtonPortViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused at run time as well as by the annotation, because the views must be added to
    // a container that already exists.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the layout's views to parent, which is why parent, not an
    // inflated view, is handed to bind.
    inflater.inflate(R.layout.osvp_fullscreen_button_port_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OsvpFullscreenButtonPortViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fullscreen_iv;
      ImageView fullscreenIv = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIv == null) {
        break missingId;
      }

      return new OsvpFullscreenButtonPortViewBinding(rootView, fullscreenIv);
    }
    // Only fullscreen_iv can be missing here, so this message always carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
