/*
 * Gives typed access to the nine required views of the activity_device_config_type_choose layout:
 * two image, text and container sets, a close button, a title bar and a ConstraintLayout section.
 * Either inflate overload loads the layout and hands its root to bind. bind resolves each id in
 * order, stops at the first absent one with a NullPointerException naming it, and otherwise builds
 * the holder. The class holds references only; which sections are shown or hidden is left to its
 * callers.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityDeviceConfigTypeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout must declare close_btn as that class or a subclass
   * for the lookup's generic cast to hold.
   */
  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Holds a ConstraintLayout section inside a LinearLayout root; bind requires it to exist even
   * when the caller never shows it.
   */
  @NonNull
  public final ConstraintLayout deviceNotConnectWarmingLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstTv;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceConfigTypeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeBtn,
      @NonNull ConstraintLayout deviceNotConnectWarmingLayout, @NonNull ImageView firstImage,
      @NonNull LinearLayout firstLayout, @NonNull TextView firstTv,
      @NonNull ImageView secondImage, @NonNull LinearLayout secondLayout,
      @NonNull TextView secondTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deviceNotConnectWarmingLayout = deviceNotConnectWarmingLayout;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstTv = firstTv;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.secondTv = secondTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConfigTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConfigTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_device_config_type_choose, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException at addView, so both
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConfigTypeChooseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.device_not_connect_warming_layout;
      // The lookup returns whatever view carries this id, cast to ConstraintLayout on assignment,
      // so a mismatched view type throws a ClassCastException instead of a missing-view error.
      ConstraintLayout deviceNotConnectWarmingLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotConnectWarmingLayout == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_tv;
      TextView firstTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast happens last, after all children were found, so a non-LinearLayout root
      // fails here.
      return new ActivityDeviceConfigTypeChooseBinding((LinearLayout) rootView, closeBtn,
          deviceNotConnectWarmingLayout, firstImage, firstLayout, firstTv, secondImage,
          secondLayout, secondTv, titleBar);
    }
    // id holds the failed lookup, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
