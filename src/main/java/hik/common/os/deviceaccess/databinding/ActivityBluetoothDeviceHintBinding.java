/*
 * Binds the nine views of the activity_bluetooth_device_hint layout to final fields. These are
 * three guide images, three guide texts, a LoadingButton from the common widget package, a
 * TitleBar and a title text. inflate turns the layout resource into a view tree and passes it to
 * bind. bind looks up each child by id and returns a binding only if all are present. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.btn.LoadingButton;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityBluetoothDeviceHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideImageBottom;

  @NonNull
  public final ImageView guideImageMiddle;

  @NonNull
  public final ImageView guideImageTop;

  @NonNull
  public final TextView guideTextBottom;

  @NonNull
  public final TextView guideTextMiddle;

  @NonNull
  public final TextView guideTextTop;

  @NonNull
  public final LoadingButton sureBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddDeviceTitle;

  /**
   * Parameter order matches the lookup order in bind; callers outside this class cannot reach it.
   */
  private ActivityBluetoothDeviceHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideImageBottom, @NonNull ImageView guideImageMiddle,
      @NonNull ImageView guideImageTop, @NonNull TextView guideTextBottom,
      @NonNull TextView guideTextMiddle, @NonNull TextView guideTextTop,
      @NonNull LoadingButton sureBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddDeviceTitle) {
    this.rootView = rootView;
    this.guideImageBottom = guideImageBottom;
    this.guideImageMiddle = guideImageMiddle;
    this.guideImageTop = guideImageTop;
    this.guideTextBottom = guideTextBottom;
    this.guideTextMiddle = guideTextMiddle;
    this.guideTextTop = guideTextTop;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvAddDeviceTitle = tvAddDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothDeviceHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothDeviceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens afterwards and only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_bluetooth_device_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothDeviceHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.guide_image_bottom;
      // Searches below rootView; a missing id yields null, and the null check breaks out with id
      // still set.
      ImageView guideImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideImageBottom == null) {
        break missingId;
      }

      id = R.id.guide_image_middle;
      ImageView guideImageMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guideImageMiddle == null) {
        break missingId;
      }

      id = R.id.guide_image_top;
      ImageView guideImageTop = ViewBindings.findChildViewById(rootView, id);
      if (guideImageTop == null) {
        break missingId;
      }

      // The checks follow alphabetical order of the id names, so images are checked before texts
      // whatever their position in the layout.
      id = R.id.guide_text_bottom;
      TextView guideTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideTextBottom == null) {
        break missingId;
      }

      id = R.id.guide_text_middle;
      TextView guideTextMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guideTextMiddle == null) {
        break missingId;
      }

      id = R.id.guide_text_top;
      TextView guideTextTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTextTop == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      // The view with this id must be a LoadingButton, or the implicit cast on assignment throws
      // ClassCastException.
      LoadingButton sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_device_title;
      TextView tvAddDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null.
      return new ActivityBluetoothDeviceHintBinding((LinearLayout) rootView, guideImageBottom,
          guideImageMiddle, guideImageTop, guideTextBottom, guideTextMiddle, guideTextTop, sureBtn,
          titleBar, tvAddDeviceTitle);
    }
    // Example: if guide_text_middle is missing, five lookups pass, the sixth breaks, and the
    // remaining lookups are skipped. The message then carries the resource name for
    // guide_text_middle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
