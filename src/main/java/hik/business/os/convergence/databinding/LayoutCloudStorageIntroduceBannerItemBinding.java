/*
 * Wraps a page of the cloud storage introduction banner that holds one background image. inflate
 * produces the page root and hands it to bind. bind requires background_iv under that root and
 * either builds the binding with it or throws.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout layout_cloud_storage_introduce_banner_item: one page of the cloud storage introduction banner.
 */
public final class LayoutCloudStorageIntroduceBannerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundIv;

  private LayoutCloudStorageIntroduceBannerItemBinding(@NonNull View rootView,
      @NonNull ImageView backgroundIv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudStorageIntroduceBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudStorageIntroduceBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false. When
    // attachToParent is true the root is then added, which fails with NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_cloud_storage_introduce_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static LayoutCloudStorageIntroduceBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_iv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      // ViewBindings.findChildViewById searches inside rootView's children, so background_iv must
      // sit under rootView; the cast to ImageView happens at this assignment.
      if (backgroundIv == null) {
        break missingId;
      }

      return new LayoutCloudStorageIntroduceBannerItemBinding(rootView, backgroundIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
