/*
 * Gives typed access to the eleven child views of a layout with a LinearLayout root, including
 * LoadingButton, FeedbackItemView and MediaView from other packages. Callers either inflate the
 * layout through one of the two inflate overloads or bind an existing view. Both routes end in
 * bind, which finds each child by ID in a fixed order. Success yields an instance whose public
 * fields are all non-null; the first absent child aborts the pass with a NullPointerException
 * naming that ID.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.btn.LoadingButton;
import hik.common.os.commonwidget.dialog.FeedbackItemView;
import hik.common.os.dynamicmedia.MediaView;

public final class LayoutAddDeviceFragmentAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnStartAdd;

  @NonNull
  public final FeedbackItemView extAddGuideRemindView;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final LinearLayout layoutBottomTips;

  /**
   * layoutMediaContainer and mediaView are looked up separately from the root, so bind does not
   * check that mediaView sits inside the container. It only needs both IDs somewhere below the
   * root.
   */
  @NonNull
  public final FrameLayout layoutMediaContainer;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView tvAddSubdeviceTip;

  @NonNull
  public final TextView tvAddTip;

  @NonNull
  public final TextView tvFactory;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRefactory;

  /**
   * Twelve arguments in the same order as the fields; private, so bind is the only way to build
   * one.
   */
  private LayoutAddDeviceFragmentAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnStartAdd, @NonNull FeedbackItemView extAddGuideRemindView,
      @NonNull ImageView ivAddDevice, @NonNull LinearLayout layoutBottomTips,
      @NonNull FrameLayout layoutMediaContainer, @NonNull MediaView mediaView,
      @NonNull TextView tvAddSubdeviceTip, @NonNull TextView tvAddTip, @NonNull TextView tvFactory,
      @NonNull TextView tvModel, @NonNull TextView tvRefactory) {
    this.rootView = rootView;
    this.btnStartAdd = btnStartAdd;
    this.extAddGuideRemindView = extAddGuideRemindView;
    this.ivAddDevice = ivAddDevice;
    this.layoutBottomTips = layoutBottomTips;
    this.layoutMediaContainer = layoutMediaContainer;
    this.mediaView = mediaView;
    this.tvAddSubdeviceTip = tvAddSubdeviceTip;
    this.tvAddTip = tvAddTip;
    this.tvFactory = tvFactory;
    this.tvModel = tvModel;
    this.tvRefactory = tvRefactory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddDeviceFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddDeviceFragmentAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, because true would make the inflater return
    // parent and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.layout_add_device_fragment_axalarmmodule, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddDeviceFragmentAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported after the block.
    int id;
    // IDs are tried from btn_start_add through tv_refactory. If both iv_add_device and tv_model
    // are missing, only iv_add_device appears in the exception, and tv_model shows up only after
    // the first is resolved.
    missingId: {
      id = R.id.btn_start_add;
      LoadingButton btnStartAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnStartAdd == null) {
        break missingId;
      }

      id = R.id.ext_add_guide_remind_view;
      FeedbackItemView extAddGuideRemindView = ViewBindings.findChildViewById(rootView, id);
      if (extAddGuideRemindView == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.layout_bottom_tips;
      LinearLayout layoutBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomTips == null) {
        break missingId;
      }

      id = R.id.layout_media_container;
      FrameLayout layoutMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaContainer == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.tv_add_subdevice_tip;
      TextView tvAddSubdeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSubdeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_add_tip;
      TextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tv_factory;
      TextView tvFactory = ViewBindings.findChildViewById(rootView, id);
      if (tvFactory == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_refactory;
      TextView tvRefactory = ViewBindings.findChildViewById(rootView, id);
      if (tvRefactory == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // LinearLayout fails here with ClassCastException after all eleven children were found.
      return new LayoutAddDeviceFragmentAxalarmmoduleBinding((LinearLayout) rootView, btnStartAdd,
          extAddGuideRemindView, ivAddDevice, layoutBottomTips, layoutMediaContainer, mediaView,
          tvAddSubdeviceTip, tvAddTip, tvFactory, tvModel, tvRefactory);
    }
    // id still holds the ID that triggered the break, because each assignment comes before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
