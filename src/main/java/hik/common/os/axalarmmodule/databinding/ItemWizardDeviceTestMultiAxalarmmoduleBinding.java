/*
 * Binds one inflated layout with a RelativeLayout root to typed fields, so callers reach its seven
 * children without doing their own lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind resolves every child by ID and either returns an instance with all fields filled
 * or throws, so no field is left null. The instance keeps nothing beyond these references.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.dynamicmedia.MediaView;

public final class ItemWizardDeviceTestMultiAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceTestContentTv;

  @NonNull
  public final ImageView deviceTestImageView;

  @NonNull
  public final MediaView deviceTestMediaView;

  @NonNull
  public final ScrollView scrollDeviceTestLl;

  @NonNull
  public final LinearLayout testTipLl;

  @NonNull
  public final ImageView viewLeft;

  @NonNull
  public final ImageView viewRight;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemWizardDeviceTestMultiAxalarmmoduleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceTestContentTv, @NonNull ImageView deviceTestImageView,
      @NonNull MediaView deviceTestMediaView, @NonNull ScrollView scrollDeviceTestLl,
      @NonNull LinearLayout testTipLl, @NonNull ImageView viewLeft, @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.deviceTestContentTv = deviceTestContentTv;
    this.deviceTestImageView = deviceTestImageView;
    this.deviceTestMediaView = deviceTestMediaView;
    this.scrollDeviceTestLl = scrollDeviceTestLl;
    this.testTipLl = testTipLl;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWizardDeviceTestMultiAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWizardDeviceTestMultiAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root receives layout params generated by it, but keeps attachToRoot
    // false. With true, the inflater would return parent, and bind would then search from the
    // wrong view.
    View root = inflater.inflate(R.layout.item_wizard_device_test_multi_axalarmmodule, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWizardDeviceTestMultiAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported after the block.
    int id;
    // break missingId leaves the block with id still holding the ID that failed. For example, if
    // device_test_media_view is absent, the first two lookups succeed, id equals
    // R.id.device_test_media_view, and the later views are never searched.
    missingId: {
      id = R.id.device_test_content_tv;
      TextView deviceTestContentTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestContentTv == null) {
        break missingId;
      }

      id = R.id.device_test_image_view;
      ImageView deviceTestImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestImageView == null) {
        break missingId;
      }

      id = R.id.device_test_media_view;
      MediaView deviceTestMediaView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTestMediaView == null) {
        break missingId;
      }

      id = R.id.scroll_device_test_ll;
      ScrollView scrollDeviceTestLl = ViewBindings.findChildViewById(rootView, id);
      if (scrollDeviceTestLl == null) {
        break missingId;
      }

      id = R.id.test_tip_ll;
      LinearLayout testTipLl = ViewBindings.findChildViewById(rootView, id);
      if (testTipLl == null) {
        break missingId;
      }

      id = R.id.view_left;
      ImageView viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      ImageView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here, after every child was found.
      return new ItemWizardDeviceTestMultiAxalarmmoduleBinding((RelativeLayout) rootView,
          deviceTestContentTv, deviceTestImageView, deviceTestMediaView, scrollDeviceTestLl,
          testTipLl, viewLeft, viewRight);
    }
    // getResourceName gives the full package:id/name form, so the message names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
