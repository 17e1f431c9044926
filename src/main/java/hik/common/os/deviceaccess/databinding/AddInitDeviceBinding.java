/*
 * Gives typed references to the views of the add_init_device layout: its images, hint texts,
 * wireless entrance row, confirm button, title bar and a GIF indicator. The inflate overloads
 * create the layout and pass its root to bind. bind looks up each of the nine views in turn and
 * throws naming the first absent id; otherwise it stores them in final public fields next to the
 * LinearLayout root.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.GifView;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class AddInitDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceIv;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView hintTvUnboxing;

  @NonNull
  public final LinearLayout llWirelessEntrance;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Project-specific GIF widget, typed to its own class so callers can use its methods without a
   * cast.
   */
  @NonNull
  public final GifView unboxingIndicatorGif;

  @NonNull
  public final ImageView unboxingIv;

  /**
   * Only bind calls this constructor, after every required view has been found, so no field is
   * ever null.
   */
  private AddInitDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView addDeviceIv,
      @NonNull LinearLayout containerLayout, @NonNull TextView hintTv,
      @NonNull TextView hintTvUnboxing, @NonNull LinearLayout llWirelessEntrance,
      @NonNull Button sureBtn, @NonNull TitleBar titleBar, @NonNull GifView unboxingIndicatorGif,
      @NonNull ImageView unboxingIv) {
    this.rootView = rootView;
    this.addDeviceIv = addDeviceIv;
    this.containerLayout = containerLayout;
    this.hintTv = hintTv;
    this.hintTvUnboxing = hintTvUnboxing;
    this.llWirelessEntrance = llWirelessEntrance;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.unboxingIndicatorGif = unboxingIndicatorGif;
    this.unboxingIv = unboxingIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddInitDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller positions the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddInitDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root itself, then attaches it
    // manually when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.add_init_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddInitDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // A failed lookup leaves the searched id in id and jumps past the return, so the exception
    // below names that exact view.
    missingId: {
      id = R.id.add_device_iv;
      ImageView addDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceIv == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.hint_tv_unboxing;
      TextView hintTvUnboxing = ViewBindings.findChildViewById(rootView, id);
      if (hintTvUnboxing == null) {
        break missingId;
      }

      id = R.id.ll_wireless_entrance;
      LinearLayout llWirelessEntrance = ViewBindings.findChildViewById(rootView, id);
      if (llWirelessEntrance == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.unboxing_indicator_gif;
      GifView unboxingIndicatorGif = ViewBindings.findChildViewById(rootView, id);
      if (unboxingIndicatorGif == null) {
        break missingId;
      }

      id = R.id.unboxing_iv;
      ImageView unboxingIv = ViewBindings.findChildViewById(rootView, id);
      if (unboxingIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AddInitDeviceBinding((LinearLayout) rootView, addDeviceIv, containerLayout,
          hintTv, hintTvUnboxing, llWirelessEntrance, sureBtn, titleBar, unboxingIndicatorGif,
          unboxingIv);
    }
    // Resolves the numeric id to its resource name so the message points at the missing layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
