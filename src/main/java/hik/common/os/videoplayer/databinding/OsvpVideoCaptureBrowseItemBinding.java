/*
 * Binds the osvp_video_capture_browse_item layout: a LinearLayout root holding one required
 * ImageView. inflate builds the view tree and passes it to bind. bind looks up the image child by
 * id and throws a NullPointerException naming the missing resource if it is absent, so a returned
 * binding always holds both views.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpVideoCaptureBrowseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView captureBrowseItemImg;

  private OsvpVideoCaptureBrowseItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView captureBrowseItemImg) {
    this.rootView = rootView;
    this.captureBrowseItemImg = captureBrowseItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpVideoCaptureBrowseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpVideoCaptureBrowseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params. When attachToParent is true, it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.osvp_video_capture_browse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpVideoCaptureBrowseItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.capture_browse_item_img;
      ImageView captureBrowseItemImg = ViewBindings.findChildViewById(rootView, id);
      if (captureBrowseItemImg == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new OsvpVideoCaptureBrowseItemBinding((LinearLayout) rootView, captureBrowseItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
