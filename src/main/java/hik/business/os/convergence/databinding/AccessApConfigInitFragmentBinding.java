package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout access_ap_config_init_fragment: the first step of the access AP configuration.
 */
public final class AccessApConfigInitFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The layout's LoadingButton (component.widget), typed View: its one reader only sets a click listener.
   */
  @NonNull
  public final View nextBtn;

  @NonNull
  public final ImageView previewImage;

  private AccessApConfigInitFragmentBinding(@NonNull View rootView,
      @NonNull View nextBtn,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static AccessApConfigInitFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_btn;
      View nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      return new AccessApConfigInitFragmentBinding(rootView, nextBtn, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
