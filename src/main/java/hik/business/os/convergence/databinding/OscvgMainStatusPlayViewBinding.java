/*
 * Binds the stream status panel of the player. It holds five TextViews, for stream type, format,
 * frame rate, code rate and resolution, and four further views typed only as View. Callers pass
 * the panel's root to bind, the only factory. bind runs nine lookups in a fixed order and throws
 * on the first absent id. The views typed as View offer only View methods, such as visibility,
 * unless the caller casts them.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout oscvg_main_status_play_view: the stream status panel of the player.
 */
public final class OscvgMainStatusPlayViewBinding implements ViewBinding {
  /**
   * The view passed to bind; bind looks up no id on it.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View landSpaceBottomSpace;

  @NonNull
  public final View statusViewLayout;

  @NonNull
  public final TextView streamCodeRate;

  @NonNull
  public final TextView streamFormat;

  @NonNull
  public final TextView streamFrameRate;

  /**
   * Also a plain View; only its presence is checked, not its class.
   */
  @NonNull
  public final View streamInfoView;

  @NonNull
  public final TextView streamResolutionRadio;

  @NonNull
  public final TextView streamType;

  @NonNull
  public final View trafficLayout;

  private OscvgMainStatusPlayViewBinding(@NonNull View rootView,
      @NonNull View landSpaceBottomSpace,
      @NonNull View statusViewLayout,
      @NonNull TextView streamCodeRate,
      @NonNull TextView streamFormat,
      @NonNull TextView streamFrameRate,
      @NonNull View streamInfoView,
      @NonNull TextView streamResolutionRadio,
      @NonNull TextView streamType,
      @NonNull View trafficLayout) {
    this.rootView = rootView;
    this.landSpaceBottomSpace = landSpaceBottomSpace;
    this.statusViewLayout = statusViewLayout;
    this.streamCodeRate = streamCodeRate;
    this.streamFormat = streamFormat;
    this.streamFrameRate = streamFrameRate;
    this.streamInfoView = streamInfoView;
    this.streamResolutionRadio = streamResolutionRadio;
    this.streamType = streamType;
    this.trafficLayout = trafficLayout;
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
  public static OscvgMainStatusPlayViewBinding bind(@NonNull View rootView) {
    // Order matters for the message: land_space_bottom_space is checked first and traffic_layout
    // last. A root lacking both names land_space_bottom_space.
    int id;
    missingId: {
      id = R.id.land_space_bottom_space;
      View landSpaceBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (landSpaceBottomSpace == null) {
        break missingId;
      }

      id = R.id.status_view_layout;
      View statusViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusViewLayout == null) {
        break missingId;
      }

      id = R.id.stream_code_rate;
      TextView streamCodeRate = ViewBindings.findChildViewById(rootView, id);
      if (streamCodeRate == null) {
        break missingId;
      }

      id = R.id.stream_format;
      TextView streamFormat = ViewBindings.findChildViewById(rootView, id);
      if (streamFormat == null) {
        break missingId;
      }

      id = R.id.stream_frame_rate;
      TextView streamFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (streamFrameRate == null) {
        break missingId;
      }

      id = R.id.stream_info_view;
      View streamInfoView = ViewBindings.findChildViewById(rootView, id);
      if (streamInfoView == null) {
        break missingId;
      }

      id = R.id.stream_resolution_radio;
      TextView streamResolutionRadio = ViewBindings.findChildViewById(rootView, id);
      if (streamResolutionRadio == null) {
        break missingId;
      }

      id = R.id.stream_type;
      TextView streamType = ViewBindings.findChildViewById(rootView, id);
      if (streamType == null) {
        break missingId;
      }

      // Ninth and last lookup; passing it means the constructor gets nine non-null views.
      id = R.id.traffic_layout;
      View trafficLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficLayout == null) {
        break missingId;
      }

      return new OscvgMainStatusPlayViewBinding(rootView, landSpaceBottomSpace, statusViewLayout, streamCodeRate, streamFormat, streamFrameRate, streamInfoView, streamResolutionRadio, streamType, trafficLayout);
    }
    // When control arrives here from a break, id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
