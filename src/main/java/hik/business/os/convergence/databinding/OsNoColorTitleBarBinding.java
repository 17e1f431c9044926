package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout os_no_color_title_bar: the pages' plain title bar (included as titleBar / titleLayout): back image, title, right and centre-right images.
 */
public final class OsNoColorTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView centerRightImage;

  /**
   * Private, so instances come only from bind, which has already checked that none of the views is
   * null.
   */
  private OsNoColorTitleBarBinding(@NonNull View rootView,
      @NonNull View rootLayout,
      @NonNull ImageView leftImage,
      @NonNull TextView titleText,
      @NonNull ImageView rightImage,
      @NonNull ImageView centerRightImage) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.leftImage = leftImage;
    this.titleText = titleText;
    this.rightImage = rightImage;
    this.centerRightImage = centerRightImage;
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
  public static OsNoColorTitleBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step sets it before searching, so after a break it names
    // the view that failed.
    int id;
    // Leaving this block by break skips the return and falls through to the throw below; the
    // return is the only normal exit.
    missingId: {
      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.center_right_image;
      ImageView centerRightImage = ViewBindings.findChildViewById(rootView, id);
      if (centerRightImage == null) {
        break missingId;
      }

      return new OsNoColorTitleBarBinding(rootView, rootLayout, leftImage, titleText, rightImage, centerRightImage);
    }
    // Example: if title_text is absent, id still holds R.id.title_text, so getResourceName yields
    // that id's full resource name and the message ends with it; root_layout and left_image were
    // found but are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
