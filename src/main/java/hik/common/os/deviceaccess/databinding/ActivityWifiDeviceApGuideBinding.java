/*
 * Gives typed access to the views of the activity_wifi_device_ap_guide layout, so callers need no
 * findViewById calls. Both inflate overloads end in bind, which looks up six required child views
 * by id and hands them, with the LinearLayout root, to the private constructor. The binding is
 * built only when every lookup succeeds. Otherwise bind throws a NullPointerException naming the
 * first absent id, so a caller gets a complete binding or an exception, never a partly filled one.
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

public final class ActivityWifiDeviceApGuideBinding implements ViewBinding {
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

  private ActivityWifiDeviceApGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceIv, @NonNull TextView deviceGeneralName, @NonNull GifView gifIv,
      @NonNull Button nextBtn, @NonNull TextView openWifiTips, @NonNull TitleBar titleBar) {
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
  public static ActivityWifiDeviceApGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater takes no layout params from a container and the view is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiDeviceApGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without adding it. The add happens on the next lines, and only when requested.
    View root = inflater.inflate(R.layout.activity_wifi_device_ap_guide, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiDeviceApGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the view that failed.
    // Views are checked in the order written, and the first absent one ends the search.
    missingId: {
      id = R.id.add_device_iv;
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWifiDeviceApGuideBinding((LinearLayout) rootView, addDeviceIv,
          deviceGeneralName, gifIv, nextBtn, openWifiTips, titleBar);
    }
    // Turns the numeric id into its package:id/name form for the message; if the button were
    // absent, the name would end in id/next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
