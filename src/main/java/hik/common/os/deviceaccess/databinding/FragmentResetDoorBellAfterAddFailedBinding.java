/*
 * Gives typed access to the views of the fragment_reset_door_bell_after_add_failed layout. Both
 * inflate methods build the view tree and pass its root to bind, which finds each required child
 * by ID and returns an instance holding them in final fields. The constructor is private and only
 * bind calls it, so every field of an existing instance is set. A missing child makes bind throw a
 * NullPointerException naming that resource.
 */
package hik.common.os.deviceaccess.databinding;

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

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.GifView;

public final class FragmentResetDoorBellAfterAddFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImageIv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView doorbellResetTips;

  @NonNull
  public final LinearLayout doorbellWifiLayout;

  @NonNull
  public final FrameLayout gifImgContainer;

  @NonNull
  public final GifView gifIv;

  @NonNull
  public final TextView nextBtn;

  /**
   * Not found by ID: this is the root view itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentResetDoorBellAfterAddFailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceImageIv, @NonNull TextView deviceNameTv,
      @NonNull TextView doorbellResetTips, @NonNull LinearLayout doorbellWifiLayout,
      @NonNull FrameLayout gifImgContainer, @NonNull GifView gifIv, @NonNull TextView nextBtn,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.deviceImageIv = deviceImageIv;
    this.deviceNameTv = deviceNameTv;
    this.doorbellResetTips = doorbellResetTips;
    this.doorbellWifiLayout = doorbellWifiLayout;
    this.gifImgContainer = gifImgContainer;
    this.gifIv = gifIv;
    this.nextBtn = nextBtn;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetDoorBellAfterAddFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetDoorBellAfterAddFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below, so the parent can still supply
    // layout params while bind gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_reset_door_bell_after_add_failed, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetDoorBellAfterAddFailedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // The first view missing in this order ends the block. For example, if device_image_iv is
    // present but device_name_tv is absent, the second check breaks with id equal to
    // R.id.device_name_tv.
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

      id = R.id.doorbell_reset_tips;
      TextView doorbellResetTips = ViewBindings.findChildViewById(rootView, id);
      if (doorbellResetTips == null) {
        break missingId;
      }

      id = R.id.doorbell_wifi_layout;
      LinearLayout doorbellWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (doorbellWifiLayout == null) {
        break missingId;
      }

      id = R.id.gif_img_container;
      FrameLayout gifImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (gifImgContainer == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      GifView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type throws ClassCastException here even when
      // every child was found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentResetDoorBellAfterAddFailedBinding((LinearLayout) rootView, deviceImageIv,
          deviceNameTv, doorbellResetTips, doorbellWifiLayout, gifImgContainer, gifIv, nextBtn,
          rootLayout);
    }
    // Reached only by a break. getResourceName turns the int ID into a package:id/name string, so
    // the message ends in id/device_name_tv in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
