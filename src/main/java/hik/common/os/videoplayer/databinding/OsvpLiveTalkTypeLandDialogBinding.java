/*
 * Holds the views of a dialog layout with a ConstraintLayout root: a title text, a close image,
 * channel and device texts, and three LinearLayout containers. Callers get an instance either by
 * inflating the layout resource or by passing an already inflated root to bind. In both cases bind
 * looks up seven ids in a fixed order and throws on the first one that is absent.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpLiveTalkTypeLandDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView deviceTv;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView titleTv;

  private OsvpLiveTalkTypeLandDialogBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView channelTv, @NonNull ImageView closeIv,
                                            @NonNull TextView deviceTv,
                                            @NonNull LinearLayout llChannel,
                                            @NonNull LinearLayout llDevice,
                                            @NonNull LinearLayout optionLayout,
                                            @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.channelTv = channelTv;
    this.closeIv = closeIv;
    this.deviceTv = deviceTv;
    this.llChannel = llChannel;
    this.llDevice = llDevice;
    this.optionLayout = optionLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received; it is the view to show or attach, while the public
    // fields point into its subtree.
    return rootView;
  }

  @NonNull
  public static OsvpLiveTalkTypeLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container applies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpLiveTalkTypeLandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is hard-coded to false because inflate would otherwise return the parent instead of
    // this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.osvp_live_talk_type_land_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpLiveTalkTypeLandDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Seven lookups in field order; for a layout lacking option_layout, channel_tv through
    // ll_device succeed and the error reports option_layout, never title_tv.
    missingId: {
      id = R.id.channel_tv;
      TextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.device_tv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.ll_channel;
      LinearLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All seven views exist at this point; the cast still fails if the root is not a
      // ConstraintLayout.
      return new OsvpLiveTalkTypeLandDialogBinding((ConstraintLayout) rootView, channelTv, closeIv,
          deviceTv, llChannel, llDevice, optionLayout, titleTv);
    }
    // Failure surfaces as a NullPointerException rather than a dedicated type, so callers that
    // want to handle it must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
