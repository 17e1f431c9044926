/*
 * Holds typed references to eight child views of the osul_activity_log_setting layout, among them
 * a title bar, an IOSSwitch, two text views and several container layouts, plus the LinearLayout
 * root. The inflate overloads create the tree from that layout and hand its root to bind. bind
 * resolves each child by id in turn and builds the binding only after all eight are found. A
 * missing child ends the lookup at once and becomes a NullPointerException carrying that child's
 * resource name, so a caller never gets a binding with a null field.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.iosswitch.IOSSwitch;
import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.usersubmitlog.R;

public final class OsulActivityLogSettingBinding implements ViewBinding {
  /**
   * Root of the tree; the fields below are its descendants, found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clearLogLayout;

  @NonNull
  public final IOSSwitch iosSwitch;

  @NonNull
  public final LinearLayout logAliveTimeLayout;

  @NonNull
  public final TextView logAliveTimeTv;

  @NonNull
  public final LinearLayout logSettingLayout;

  @NonNull
  public final LinearLayout logStorageLayout;

  @NonNull
  public final TextView logStorageTv;

  @NonNull
  public final TitleBar titlebar;

  private OsulActivityLogSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clearLogLayout, @NonNull IOSSwitch iosSwitch,
      @NonNull LinearLayout logAliveTimeLayout, @NonNull TextView logAliveTimeTv,
      @NonNull LinearLayout logSettingLayout, @NonNull LinearLayout logStorageLayout,
      @NonNull TextView logStorageTv, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.clearLogLayout = clearLogLayout;
    this.iosSwitch = iosSwitch;
    this.logAliveTimeLayout = logAliveTimeLayout;
    this.logAliveTimeTv = logAliveTimeTv;
    this.logSettingLayout = logSettingLayout;
    this.logStorageLayout = logStorageLayout;
    this.logStorageTv = logStorageTv;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves children in declaration order, clear_log_layout first and titlebar last; a failure
   * leaves the remaining lookups undone.
   */
  @NonNull
  public static OsulActivityLogSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clear_log_layout;
      FrameLayout clearLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLogLayout == null) {
        break missingId;
      }

      id = R.id.iosSwitch;
      IOSSwitch iosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iosSwitch == null) {
        break missingId;
      }

      id = R.id.log_alive_time_layout;
      LinearLayout logAliveTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (logAliveTimeLayout == null) {
        break missingId;
      }

      id = R.id.log_alive_time_tv;
      TextView logAliveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (logAliveTimeTv == null) {
        break missingId;
      }

      id = R.id.log_setting_layout;
      LinearLayout logSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (logSettingLayout == null) {
        break missingId;
      }

      id = R.id.log_storage_layout;
      LinearLayout logStorageLayout = ViewBindings.findChildViewById(rootView, id);
      if (logStorageLayout == null) {
        break missingId;
      }

      id = R.id.log_storage_tv;
      TextView logStorageTv = ViewBindings.findChildViewById(rootView, id);
      if (logStorageTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs a LinearLayout root, or it
      // throws ClassCastException.
      return new OsulActivityLogSettingBinding((LinearLayout) rootView, clearLogLayout, iosSwitch,
          logAliveTimeLayout, logAliveTimeTv, logSettingLayout, logStorageLayout, logStorageTv,
          titlebar);
    }
    // Example: if the first four views resolve but log_setting_layout does not, id is
    // R.id.log_setting_layout and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OsulActivityLogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulActivityLogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false. When attachToParent is
    // true the view is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.osul_activity_log_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
