/*
 * Binds the fragment_plc_diagnose_result layout: a ConstraintLayout root with 26 required
 * descendant views. Four groups (bandwidth, device, signal, version) each have an ImageView, a
 * name TextView, a result TextView and an error container. Other views cover a scroll view, the
 * title, the close icon, a confirm text and several plain texts. The inflate overloads inflate the
 * layout and call bind. bind looks up all 26 ids in alphabetical order of their resource names and
 * builds the holder only when every one is found.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class FragmentPlcDiagnoseResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout despite the Tv suffix, so only container methods such as setVisibility
   * apply, not setText.
   */
  @NonNull
  public final LinearLayout bandwidthErrorTv;

  @NonNull
  public final ImageView bandwidthIv;

  @NonNull
  public final TextView bandwidthResultTv;

  @NonNull
  public final TextView bandwidthTv;

  /**
   * The device group has both this detail text and the deviceErrorTv container, which sets it
   * apart from the bandwidth and version groups.
   */
  @NonNull
  public final TextView deviceErrorDetailTv;

  /**
   * A ConstraintLayout, not a TextView; it is the device group's error container.
   */
  @NonNull
  public final ConstraintLayout deviceErrorTv;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final TextView deviceResultTv;

  @NonNull
  public final TextView deviceTv;

  /**
   * The ScrollView with id diagnose_result_sv; it is looked up like any other child and is not the
   * root.
   */
  @NonNull
  public final ScrollView diagnoseResultSv;

  @NonNull
  public final TextView enhancementTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView signalErrorDetailTv;

  /**
   * The signal group has a container (this field) and a separate text, signalErrorTv, which is a
   * TextView.
   */
  @NonNull
  public final ConstraintLayout signalErrorLayout;

  @NonNull
  public final TextView signalErrorTv;

  @NonNull
  public final ImageView signalIv;

  @NonNull
  public final TextView signalResultTv;

  @NonNull
  public final TextView signalTv;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView updateTv;

  /**
   * Maps to the resource id update_tv_2; the underscore before the digit is dropped in the field
   * name.
   */
  @NonNull
  public final TextView updateTv2;

  /**
   * Another LinearLayout named like a text view, matching bandwidthErrorTv in type.
   */
  @NonNull
  public final LinearLayout versionErrorTv;

  @NonNull
  public final ImageView versionIv;

  @NonNull
  public final TextView versionResultTv;

  @NonNull
  public final TextView versionTv;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews compiles without
   * error and binds the wrong views. Adding a view means changing the field, this signature and
   * the call in bind in the same order.
   */
  private FragmentPlcDiagnoseResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bandwidthErrorTv, @NonNull ImageView bandwidthIv,
      @NonNull TextView bandwidthResultTv, @NonNull TextView bandwidthTv,
      @NonNull TextView deviceErrorDetailTv, @NonNull ConstraintLayout deviceErrorTv,
      @NonNull ImageView deviceIv, @NonNull TextView deviceResultTv, @NonNull TextView deviceTv,
      @NonNull ScrollView diagnoseResultSv, @NonNull TextView enhancementTv,
      @NonNull ImageView ivClose, @NonNull TextView signalErrorDetailTv,
      @NonNull ConstraintLayout signalErrorLayout, @NonNull TextView signalErrorTv,
      @NonNull ImageView signalIv, @NonNull TextView signalResultTv, @NonNull TextView signalTv,
      @NonNull TextView sureBtn, @NonNull TextView tvTitle, @NonNull TextView updateTv,
      @NonNull TextView updateTv2, @NonNull LinearLayout versionErrorTv,
      @NonNull ImageView versionIv, @NonNull TextView versionResultTv,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.bandwidthErrorTv = bandwidthErrorTv;
    this.bandwidthIv = bandwidthIv;
    this.bandwidthResultTv = bandwidthResultTv;
    this.bandwidthTv = bandwidthTv;
    this.deviceErrorDetailTv = deviceErrorDetailTv;
    this.deviceErrorTv = deviceErrorTv;
    this.deviceIv = deviceIv;
    this.deviceResultTv = deviceResultTv;
    this.deviceTv = deviceTv;
    this.diagnoseResultSv = diagnoseResultSv;
    this.enhancementTv = enhancementTv;
    this.ivClose = ivClose;
    this.signalErrorDetailTv = signalErrorDetailTv;
    this.signalErrorLayout = signalErrorLayout;
    this.signalErrorTv = signalErrorTv;
    this.signalIv = signalIv;
    this.signalResultTv = signalResultTv;
    this.signalTv = signalTv;
    this.sureBtn = sureBtn;
    this.tvTitle = tvTitle;
    this.updateTv = updateTv;
    this.updateTv2 = updateTv2;
    this.versionErrorTv = versionErrorTv;
    this.versionIv = versionIv;
    this.versionResultTv = versionResultTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlcDiagnoseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlcDiagnoseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only if asked. This requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_plc_diagnose_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlcDiagnoseResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in resource-name order and stop at the first miss. For example, if
      // bandwidth_error_tv and bandwidth_iv exist but bandwidth_result_tv does not, the block
      // exits with that id. The other 23 ids are never checked.
      id = R.id.bandwidth_error_tv;
      LinearLayout bandwidthErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthErrorTv == null) {
        break missingId;
      }

      id = R.id.bandwidth_iv;
      ImageView bandwidthIv = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthIv == null) {
        break missingId;
      }

      id = R.id.bandwidth_result_tv;
      TextView bandwidthResultTv = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthResultTv == null) {
        break missingId;
      }

      id = R.id.bandwidth_tv;
      TextView bandwidthTv = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthTv == null) {
        break missingId;
      }

      id = R.id.device_error_detail_tv;
      TextView deviceErrorDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceErrorDetailTv == null) {
        break missingId;
      }

      id = R.id.device_error_tv;
      // findChildViewById is generic, so the expected type comes from the variable. An id on a
      // view of a different class causes a ClassCastException here rather than the missing-view
      // message.
      ConstraintLayout deviceErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceErrorTv == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.device_result_tv;
      TextView deviceResultTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceResultTv == null) {
        break missingId;
      }

      id = R.id.device_tv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.diagnose_result_sv;
      ScrollView diagnoseResultSv = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseResultSv == null) {
        break missingId;
      }

      id = R.id.enhancement_tv;
      TextView enhancementTv = ViewBindings.findChildViewById(rootView, id);
      if (enhancementTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.signal_error_detail_tv;
      TextView signalErrorDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (signalErrorDetailTv == null) {
        break missingId;
      }

      id = R.id.signal_error_layout;
      ConstraintLayout signalErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalErrorLayout == null) {
        break missingId;
      }

      id = R.id.signal_error_tv;
      TextView signalErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (signalErrorTv == null) {
        break missingId;
      }

      id = R.id.signal_iv;
      ImageView signalIv = ViewBindings.findChildViewById(rootView, id);
      if (signalIv == null) {
        break missingId;
      }

      id = R.id.signal_result_tv;
      TextView signalResultTv = ViewBindings.findChildViewById(rootView, id);
      if (signalResultTv == null) {
        break missingId;
      }

      id = R.id.signal_tv;
      TextView signalTv = ViewBindings.findChildViewById(rootView, id);
      if (signalTv == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      id = R.id.update_tv_2;
      // This is the last id starting with "update"; a layout lacking both update_tv and
      // update_tv_2 reports only update_tv.
      TextView updateTv2 = ViewBindings.findChildViewById(rootView, id);
      if (updateTv2 == null) {
        break missingId;
      }

      id = R.id.version_error_tv;
      LinearLayout versionErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (versionErrorTv == null) {
        break missingId;
      }

      id = R.id.version_iv;
      ImageView versionIv = ViewBindings.findChildViewById(rootView, id);
      if (versionIv == null) {
        break missingId;
      }

      id = R.id.version_result_tv;
      TextView versionResultTv = ViewBindings.findChildViewById(rootView, id);
      if (versionResultTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      // version_tv is checked last, so a binding with this field set has passed all 26 lookups.
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A wrong root type therefore throws
      // ClassCastException instead of the missing-view error.
      return new FragmentPlcDiagnoseResultBinding((ConstraintLayout) rootView, bandwidthErrorTv,
          bandwidthIv, bandwidthResultTv, bandwidthTv, deviceErrorDetailTv, deviceErrorTv, deviceIv,
          deviceResultTv, deviceTv, diagnoseResultSv, enhancementTv, ivClose, signalErrorDetailTv,
          signalErrorLayout, signalErrorTv, signalIv, signalResultTv, signalTv, sureBtn, tvTitle,
          updateTv, updateTv2, versionErrorTv, versionIv, versionResultTv, versionTv);
    }
    // id still holds the id that failed, so the message names exactly one view even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
