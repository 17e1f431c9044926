/*
 * Wraps a LinearLayout-rooted layout holding two Buttons and a TitleBar. inflate produces the
 * tree, and bind resolves the three ids in order, throwing on the first that is absent. The
 * resulting object only holds references and keeps no other state.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

public final class ActivityLineConnectConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLineConnect;

  @NonNull
  public final Button btnWirelessConnect;

  @NonNull
  public final TitleBar titleBar;

  private ActivityLineConnectConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLineConnect, @NonNull Button btnWirelessConnect,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnLineConnect = btnLineConnect;
    this.btnWirelessConnect = btnWirelessConnect;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineConnectConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineConnectConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    // Attachment, when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_line_connect_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineConnectConfirmBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_line_connect;
      // The lookup result is cast to Button, so another view type under btn_line_connect throws
      // ClassCastException.
      Button btnLineConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnLineConnect == null) {
        break missingId;
      }

      id = R.id.btn_wireless_connect;
      Button btnWirelessConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnWirelessConnect == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Constructed only after all three lookups are non-null; casting the root requires a
      // LinearLayout.
      return new ActivityLineConnectConfirmBinding((LinearLayout) rootView, btnLineConnect,
          btnWirelessConnect, titleBar);
    }
    // If btn_line_connect resolves but btn_wireless_connect does not, the message names
    // btn_wireless_connect and title_bar is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
