/*
 * Binds the portrait PTZ speed layout, collecting a slider, a switch, two text views, a tracking
 * container and a nested scroll view under a LinearLayout root. Views come from inflating
 * R.layout.osvp_ptz_portrait_speed_layout or from a view passed to bind, and both routes meet in
 * bind, which checks each child in a fixed order. The object only exists once all six are found,
 * so callers can use the fields without null checks.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import hik.common.os.commonwidget.slider.Slider;
import hik.common.os.videoplayer.R;

public final class OsvpPtzPortraitSpeedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoTraceContent;

  @NonNull
  public final TextView autoTraceTitle;

  @NonNull
  public final Slider ptzSpeedBar;

  @NonNull
  public final LinearLayout ptzTrackingLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final SwitchMaterial trackingSw;

  private OsvpPtzPortraitSpeedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoTraceContent, @NonNull TextView autoTraceTitle,
      @NonNull Slider ptzSpeedBar, @NonNull LinearLayout ptzTrackingLayout,
      @NonNull NestedScrollView scrollLayout, @NonNull SwitchMaterial trackingSw) {
    this.rootView = rootView;
    this.autoTraceContent = autoTraceContent;
    this.autoTraceTitle = autoTraceTitle;
    this.ptzSpeedBar = ptzSpeedBar;
    this.ptzTrackingLayout = ptzTrackingLayout;
    this.scrollLayout = scrollLayout;
    this.trackingSw = trackingSw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpPtzPortraitSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpPtzPortraitSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a parent still given lets the root receive that parent's
    // layout params; the root is added only when attachToParent is true, in which case parent must
    // not be null.
    View root = inflater.inflate(R.layout.osvp_ptz_portrait_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpPtzPortraitSpeedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and id is set before each one, so the labeled break reports
    // the first id that is absent rather than the last one tried.
    missingId: {
      id = R.id.auto_trace_content;
      TextView autoTraceContent = ViewBindings.findChildViewById(rootView, id);
      if (autoTraceContent == null) {
        break missingId;
      }

      id = R.id.auto_trace_title;
      TextView autoTraceTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoTraceTitle == null) {
        break missingId;
      }

      id = R.id.ptz_speed_bar;
      Slider ptzSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (ptzSpeedBar == null) {
        break missingId;
      }

      id = R.id.ptz_tracking_layout;
      LinearLayout ptzTrackingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzTrackingLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tracking_sw;
      SwitchMaterial trackingSw = ViewBindings.findChildViewById(rootView, id);
      if (trackingSw == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new OsvpPtzPortraitSpeedLayoutBinding((LinearLayout) rootView, autoTraceContent,
          autoTraceTitle, ptzSpeedBar, ptzTrackingLayout, scrollLayout, trackingSw);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // as a layout reference rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
