/*
 * Gives typed access to the views of the fragment_reset_door_bell_introduce layout. The inflate
 * methods create the tree and hand its root to bind. bind checks seven children by ID and wraps
 * them, with the root, in an instance whose fields are all final. A missing child stops binding
 * with a NullPointerException that names it. A root that is not a LinearLayout stops binding with
 * a ClassCastException.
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

public final class FragmentResetDoorBellIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImageIv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final LinearLayout doorbellIntroduceLayout;

  @NonNull
  public final TextView doorbellResetTips;

  @NonNull
  public final FrameLayout gifImgContainer;

  @NonNull
  public final GifView gifIv;

  @NonNull
  public final TextView resetTv;

  /**
   * Holds the root itself, cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private FragmentResetDoorBellIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceImageIv, @NonNull TextView deviceNameTv,
      @NonNull LinearLayout doorbellIntroduceLayout, @NonNull TextView doorbellResetTips,
      @NonNull FrameLayout gifImgContainer, @NonNull GifView gifIv, @NonNull TextView resetTv,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.deviceImageIv = deviceImageIv;
    this.deviceNameTv = deviceNameTv;
    this.doorbellIntroduceLayout = doorbellIntroduceLayout;
    this.doorbellResetTips = doorbellResetTips;
    this.gifImgContainer = gifImgContainer;
    this.gifIv = gifIv;
    this.resetTv = resetTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetDoorBellIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetDoorBellIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that the returned view is this layout's root; attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.fragment_reset_door_bell_introduce, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetDoorBellIntroduceBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that after a break it names the view that was
    // missing.
    int id;
    // Children are checked in this order. If both gif_iv and reset_tv are absent, the break at
    // gif_iv comes first, so only gif_iv is reported.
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

      id = R.id.doorbell_introduce_layout;
      LinearLayout doorbellIntroduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (doorbellIntroduceLayout == null) {
        break missingId;
      }

      id = R.id.doorbell_reset_tips;
      TextView doorbellResetTips = ViewBindings.findChildViewById(rootView, id);
      if (doorbellResetTips == null) {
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

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is some other view type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentResetDoorBellIntroduceBinding((LinearLayout) rootView, deviceImageIv,
          deviceNameTv, doorbellIntroduceLayout, doorbellResetTips, gifImgContainer, gifIv, resetTv,
          rootLayout);
    }
    // Only reached after a break. The resource name, of the form package:id/gif_iv, is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
