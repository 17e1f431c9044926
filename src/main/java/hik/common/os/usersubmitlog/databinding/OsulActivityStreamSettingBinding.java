/*
 * Holds typed references to the osul_activity_stream_setting layout's views: a title bar, an
 * IOSSwitch, a frame layout and a linear layout beneath a LinearLayout root. Callers get it from
 * an inflate overload, which builds the tree and delegates to bind, or by calling bind directly on
 * an existing root. bind resolves all four children by id and fails fast with a
 * NullPointerException naming the first absent one.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.iosswitch.IOSSwitch;
import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.usersubmitlog.R;

public final class OsulActivityStreamSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is never looked up by id, only cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clearPlayStreamLayout;

  @NonNull
  public final LinearLayout logSettingLayout;

  @NonNull
  public final IOSSwitch playStreamSwitch;

  @NonNull
  public final TitleBar titlebar;

  private OsulActivityStreamSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clearPlayStreamLayout, @NonNull LinearLayout logSettingLayout,
      @NonNull IOSSwitch playStreamSwitch, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.clearPlayStreamLayout = clearPlayStreamLayout;
    this.logSettingLayout = logSettingLayout;
    this.playStreamSwitch = playStreamSwitch;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is clear_play_stream_layout, log_setting_layout, play_stream_switch, titlebar;
   * the exception reports the first absent one in that order.
   */
  @NonNull
  public static OsulActivityStreamSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clear_play_stream_layout;
      FrameLayout clearPlayStreamLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearPlayStreamLayout == null) {
        break missingId;
      }

      id = R.id.log_setting_layout;
      LinearLayout logSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (logSettingLayout == null) {
        break missingId;
      }

      id = R.id.play_stream_switch;
      IOSSwitch playStreamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playStreamSwitch == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new OsulActivityStreamSettingBinding((LinearLayout) rootView, clearPlayStreamLayout,
          logSettingLayout, playStreamSwitch, titlebar);
    }
    // Example: if clear_play_stream_layout is missing, id is still R.id.clear_play_stream_layout
    // and no other lookup has run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OsulActivityStreamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulActivityStreamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without attaching;
    // attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.osul_activity_stream_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
