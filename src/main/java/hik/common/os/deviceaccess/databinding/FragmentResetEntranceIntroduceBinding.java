/*
 * Gives typed access to the views of the fragment_reset_entrance_introduce layout, whose root is a
 * LinearLayout. The inflate methods produce the tree and delegate to bind. bind finds five
 * children by ID and returns an instance holding them along with the root. The private constructor
 * is reached only from bind, so the fields are never null once built.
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

import hik.common.os.deviceaccess.R;

public final class FragmentResetEntranceIntroduceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind also stores the same object in rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImageIv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView entranceResetIntroduce1;

  @NonNull
  public final TextView entranceResetIntroduce2;

  @NonNull
  public final TextView resetTv;

  /**
   * The root itself, cast to LinearLayout, not a child found by ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentResetEntranceIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceImageIv, @NonNull TextView deviceNameTv,
      @NonNull TextView entranceResetIntroduce1, @NonNull TextView entranceResetIntroduce2,
      @NonNull TextView resetTv, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.deviceImageIv = deviceImageIv;
    this.deviceNameTv = deviceNameTv;
    this.entranceResetIntroduce1 = entranceResetIntroduce1;
    this.entranceResetIntroduce2 = entranceResetIntroduce2;
    this.resetTv = resetTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetEntranceIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetEntranceIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives this layout's root. The parent, if given,
    // only affects layout params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_reset_entrance_introduce, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetEntranceIntroduceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a break leaves it at the missing view's ID.
    int id;
    // Stops at the first absent child. For example, with entrance_reset_introduce1 missing, id
    // stays at that ID even if later views are also missing.
    missingId: {
      id = R.id.device_image_iv;
      ImageView deviceImageIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageIv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.entrance_reset_introduce1;
      TextView entranceResetIntroduce1 = ViewBindings.findChildViewById(rootView, id);
      if (entranceResetIntroduce1 == null) {
        break missingId;
      }

      id = R.id.entrance_reset_introduce2;
      TextView entranceResetIntroduce2 = ViewBindings.findChildViewById(rootView, id);
      if (entranceResetIntroduce2 == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentResetEntranceIntroduceBinding((LinearLayout) rootView, deviceImageIv,
          deviceNameTv, entranceResetIntroduce1, entranceResetIntroduce2, resetTv, rootLayout);
    }
    // Builds the message from the resource name of id, such as
    // package:id/entrance_reset_introduce1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
