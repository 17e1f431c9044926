/*
 * Binds the six views of the activity_ap_open_device_wifi layout, an image, two texts, a GifView,
 * a button and a TitleBar, to final fields. inflate creates the tree from the layout and passes it
 * to bind. bind looks up the children by id in a fixed order and returns a binding only when all
 * six exist. On the first lookup that returns null, it throws with that id's resource name.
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

public final class ActivityApOpenDeviceWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceIv;

  @NonNull
  public final TextView deviceGeneralName;

  @NonNull
  public final GifView gifIv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView openWifiTips;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; the fields are set once here from views bind has already checked for null.
   */
  private ActivityApOpenDeviceWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceIv, @NonNull TextView deviceGeneralName,
      @NonNull GifView gifIv, @NonNull Button nextBtn, @NonNull TextView openWifiTips,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addDeviceIv = addDeviceIv;
    this.deviceGeneralName = deviceGeneralName;
    this.gifIv = gifIv;
    this.nextBtn = nextBtn;
    this.openWifiTips = openWifiTips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApOpenDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApOpenDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it. addView below is the only place the view gets attached.
    View root = inflater.inflate(R.layout.activity_ap_open_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApOpenDeviceWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.add_device_iv;
      // Returns null, not an exception, when no descendant has this id; the check below turns that
      // into the break.
      ImageView addDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceIv == null) {
        break missingId;
      }

      id = R.id.device_general_name;
      TextView deviceGeneralName = ViewBindings.findChildViewById(rootView, id);
      if (deviceGeneralName == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      // A view with this id but not a GifView fails the implicit cast on assignment with
      // ClassCastException instead of reaching the null check.
      GifView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.open_wifi_tips;
      TextView openWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (openWifiTips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityApOpenDeviceWifiBinding((LinearLayout) rootView, addDeviceIv,
          deviceGeneralName, gifIv, nextBtn, openWifiTips, titleBar);
    }
    // Example: if next_btn is absent, the first three lookups pass, the fourth breaks, and the
    // open_wifi_tips and title_bar lookups never run. The message then names next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
