/*
 * Binds the views of an already inflated solar configuration page to typed fields: two glint
 * views, a selection image and a LoadingButton. Only bind is offered, so the caller inflates the
 * layout and passes its root. bind checks four ids in order and fails on the first one missing.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * View binding of layout solar_config_fragment: the solar device configuration page.
 */
public final class SolarConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Both glint fields are typed as plain View, so callers work with them, for example their
   * visibility or animation, through the View API without a cast.
   */
  @NonNull
  public final View blueQuickGlint;

  @NonNull
  public final View redQuickGlint;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final LoadingButton solarConfigButton;

  private SolarConfigFragmentBinding(@NonNull View rootView,
      @NonNull View blueQuickGlint,
      @NonNull View redQuickGlint,
      @NonNull ImageView selectImage,
      @NonNull LoadingButton solarConfigButton) {
    this.rootView = rootView;
    this.blueQuickGlint = blueQuickGlint;
    this.redQuickGlint = redQuickGlint;
    this.selectImage = selectImage;
    this.solarConfigButton = solarConfigButton;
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
  public static SolarConfigFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blue_quick_glint;
      View blueQuickGlint = ViewBindings.findChildViewById(rootView, id);
      if (blueQuickGlint == null) {
        break missingId;
      }

      id = R.id.red_quick_glint;
      View redQuickGlint = ViewBindings.findChildViewById(rootView, id);
      if (redQuickGlint == null) {
        break missingId;
      }

      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.solar_config_button;
      // The result is assigned as LoadingButton, so a view of another class under this id makes
      // bind throw ClassCastException rather than the missing-view exception.
      LoadingButton solarConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (solarConfigButton == null) {
        break missingId;
      }

      return new SolarConfigFragmentBinding(rootView, blueQuickGlint, redQuickGlint, selectImage, solarConfigButton);
    }
    // With blue_quick_glint and select_image both missing, the message names blue_quick_glint, the
    // first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
