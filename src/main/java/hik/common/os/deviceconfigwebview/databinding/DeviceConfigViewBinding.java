/*
 * Maps the device_config_view layout onto typed fields: a FrameLayout root holding a draggable
 * back button, a loading layout with a text view, a skeleton placeholder layout and a frame meant
 * to contain a web view. inflate builds the tree and hands it to bind, which looks up the five
 * children by id in a fixed order. bind throws on the first child that is absent and names it in
 * the message. The root view must be a FrameLayout, or the cast at the end of bind fails.
 */
package hik.common.os.deviceconfigwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceconfigwebview.R;
import hik.common.os.deviceconfigwebview.view.DragFloatActionButton;
import hik.common.os.deviceconfigwebview.view.SkeletonLoadingLayout;

public final class DeviceConfigViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragFloatActionButton backButton;

  @NonNull
  public final TextView loadingDrawableContainer;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final SkeletonLoadingLayout skeletonLayout;

  /**
   * Only a container; nothing in this class adds content to it.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private DeviceConfigViewBinding(@NonNull FrameLayout rootView,
      @NonNull DragFloatActionButton backButton,
      @NonNull TextView loadingDrawableContainer, @NonNull LinearLayout loadingLayout,
      @NonNull SkeletonLoadingLayout skeletonLayout, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingDrawableContainer = loadingDrawableContainer;
    this.loadingLayout = loadingLayout;
    this.skeletonLayout = skeletonLayout;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so layout params can be created from it. Attaching happens on
    // the next lines, and only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.device_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceConfigViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several views are missing. For
      // example, with both back_button and loading_layout absent, the exception names back_button,
      // since the block exits at the first null.
      id = R.id.back_button;
      DragFloatActionButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading_drawable_container;
      TextView loadingDrawableContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingDrawableContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      SkeletonLoadingLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.webView_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new DeviceConfigViewBinding((FrameLayout) rootView, backButton,
          loadingDrawableContainer, loadingLayout, skeletonLayout, webViewContainer);
    }
    // Turns the last id tried, the one whose lookup failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
