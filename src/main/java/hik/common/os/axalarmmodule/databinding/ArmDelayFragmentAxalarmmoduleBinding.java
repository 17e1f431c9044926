/*
 * Wraps one inflated instance of the arm_delay_fragment_axalarmmodule layout and exposes its eight
 * identified child views as final fields. Both inflate overloads lead into bind, which looks up
 * each child by id in a fixed order. It either builds the binding or throws, naming the first id
 * it could not find. Once built, the binding only holds references and changes none of the views.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

/**
 * 延时窗
 */
@SuppressWarnings("checkstyle:Indentation")
public final class ArmDelayFragmentAxalarmmoduleBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyOperate;

  @NonNull
  public final LinearLayout lyTime;

  @NonNull
  public final RelativeLayout rlyTime;

  @NonNull
  public final TextView tvArm;

  @NonNull
  public final TextView tvDisarm;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  private ArmDelayFragmentAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyOperate, @NonNull LinearLayout lyTime,
      @NonNull RelativeLayout rlyTime, @NonNull TextView tvArm, @NonNull TextView tvDisarm,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.lyOperate = lyOperate;
    this.lyTime = lyTime;
    this.rlyTime = rlyTime;
    this.tvArm = tvArm;
    this.tvDisarm = tvDisarm;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDelayFragmentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDelayFragmentAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it only supplies layout params.
    // Attaching, when asked, is done separately by addView, and then parent must be non-null.
    View root = inflater.inflate(R.layout.arm_delay_fragment_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDelayFragmentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching. A break out of this block therefore leaves
    // id naming the first absent child, and the children after it are never searched.
    missingId: {
      id = R.id.ly_operate;
      LinearLayout lyOperate = ViewBindings.findChildViewById(rootView, id);
      if (lyOperate == null) {
        break missingId;
      }

      id = R.id.ly_time;
      LinearLayout lyTime = ViewBindings.findChildViewById(rootView, id);
      if (lyTime == null) {
        break missingId;
      }

      id = R.id.rly_time;
      RelativeLayout rlyTime = ViewBindings.findChildViewById(rootView, id);
      if (rlyTime == null) {
        break missingId;
      }

      id = R.id.tv_arm;
      TextView tvArm = ViewBindings.findChildViewById(rootView, id);
      if (tvArm == null) {
        break missingId;
      }

      id = R.id.tv_disarm;
      TextView tvDisarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDisarm == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every view handed to the constructor is
      // non-null.
      return new ArmDelayFragmentAxalarmmoduleBinding((LinearLayout) rootView, lyOperate, lyTime,
          rlyTime, tvArm, tvDisarm, tvStatus, tvTime, tvTip);
    }
    // Turns the numeric id into its resource name so the message names the layout child rather
    // than a number. For example, a missing tv_tip yields a message ending in a name of the form
    // package:id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
