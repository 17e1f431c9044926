/*
 * Binds the alarm settings screen layout to typed view references so callers never look up ids
 * themselves. inflate loads the layout resource and hands its root to bind, which finds each
 * required child by id and passes all of them to the private constructor. The constructor stores
 * them in final public fields. bind casts the root to LinearLayout. If any listed id is absent,
 * bind throws a NullPointerException naming that resource, so a partly filled binding is never
 * returned.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * Holds one reference per required child view plus the root; nothing here changes after
 * construction, so a binding stays tied to the view tree it was built from.
 */
public final class ActivityAlarmSettingAxalarmmoduleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null, because bind refuses to
   * construct when any lookup returns null.
   */
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivRedTip;

  @NonNull
  public final LinearLayout layoutArcSetting;

  @NonNull
  public final LinearLayout layoutMaintenance;

  @NonNull
  public final LinearLayout layoutNetworkConfig;

  @NonNull
  public final LinearLayout layoutPanelOption;

  @NonNull
  public final LinearLayout layoutSystemSetting;

  @NonNull
  public final LinearLayout layoutTeachVideo;

  @NonNull
  public final LinearLayout layoutTrueService;

  @NonNull
  public final LinearLayout layoutUserManage;

  @NonNull
  public final LinearLayout layoutUserManual;

  @NonNull
  public final TextView offlinePrompt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAuthed;

  @NonNull
  public final TextView tvCommunication;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHowTo;

  @NonNull
  public final TextView tvMaintenance;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvVersion;

  private ActivityAlarmSettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivRedTip,
      @NonNull LinearLayout layoutArcSetting, @NonNull LinearLayout layoutMaintenance,
      @NonNull LinearLayout layoutNetworkConfig, @NonNull LinearLayout layoutPanelOption,
      @NonNull LinearLayout layoutSystemSetting, @NonNull LinearLayout layoutTeachVideo,
      @NonNull LinearLayout layoutTrueService, @NonNull LinearLayout layoutUserManage,
      @NonNull LinearLayout layoutUserManual, @NonNull TextView offlinePrompt,
      @NonNull TitleBar titleBar, @NonNull TextView tvAuthed, @NonNull TextView tvCommunication,
      @NonNull TextView tvDelete, @NonNull TextView tvDeviceName, @NonNull TextView tvHowTo,
      @NonNull TextView tvMaintenance, @NonNull TextView tvModel, @NonNull TextView tvNetwork,
      @NonNull TextView tvSerial, @NonNull TextView tvSystem, @NonNull TextView tvVersion) {
    // The constructor only stores references and does no checks; it is private, so bind is the
    // only path in and its null checks are what enforce the NonNull contract.
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivRedTip = ivRedTip;
    this.layoutArcSetting = layoutArcSetting;
    this.layoutMaintenance = layoutMaintenance;
    this.layoutNetworkConfig = layoutNetworkConfig;
    this.layoutPanelOption = layoutPanelOption;
    this.layoutSystemSetting = layoutSystemSetting;
    this.layoutTeachVideo = layoutTeachVideo;
    this.layoutTrueService = layoutTrueService;
    this.layoutUserManage = layoutUserManage;
    this.layoutUserManual = layoutUserManual;
    this.offlinePrompt = offlinePrompt;
    this.titleBar = titleBar;
    this.tvAuthed = tvAuthed;
    this.tvCommunication = tvCommunication;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvHowTo = tvHowTo;
    this.tvMaintenance = tvMaintenance;
    this.tvModel = tvModel;
    this.tvNetwork = tvNetwork;
    this.tvSerial = tvSerial;
    this.tvSystem = tvSystem;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout root when the
    // binding came from inflate.
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is inflated detached and its
    // root-level layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater even when attaching. The parent is still given so
    // layout parameters for its type are generated, and attachment happens by hand below so bind
    // always receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_alarm_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws; the Nullable
      // annotation only holds for the false case.
      parent.addView(root);
    }
    // The binding is built from the freshly inflated root, so a missing id here means the layout
    // resource and this class disagree.
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the error path with id still set to the view that was not found.
    missingId: {
      // Lookups run in a fixed order, and the first null stops the search. For example, if both
      // iv_red_tip and tv_version are missing, only iv_red_tip is reported.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_red_tip;
      ImageView ivRedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTip == null) {
        break missingId;
      }

      id = R.id.layout_arc_setting;
      LinearLayout layoutArcSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutArcSetting == null) {
        break missingId;
      }

      id = R.id.layout_maintenance;
      LinearLayout layoutMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaintenance == null) {
        break missingId;
      }

      id = R.id.layout_network_config;
      LinearLayout layoutNetworkConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkConfig == null) {
        break missingId;
      }

      id = R.id.layout_panel_option;
      LinearLayout layoutPanelOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelOption == null) {
        break missingId;
      }

      id = R.id.layout_system_setting;
      LinearLayout layoutSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemSetting == null) {
        break missingId;
      }

      id = R.id.layout_teach_video;
      LinearLayout layoutTeachVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeachVideo == null) {
        break missingId;
      }

      id = R.id.layout_true_service;
      LinearLayout layoutTrueService = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrueService == null) {
        break missingId;
      }

      id = R.id.layout_user_manage;
      LinearLayout layoutUserManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserManage == null) {
        break missingId;
      }

      id = R.id.layout_user_manual;
      LinearLayout layoutUserManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserManual == null) {
        break missingId;
      }

      id = R.id.offline_prompt;
      TextView offlinePrompt = ViewBindings.findChildViewById(rootView, id);
      if (offlinePrompt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The generic lookup takes its type from this local, so a view with this id that is not a
      // TitleBar fails with a ClassCastException here, not through the missing-id path.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_authed;
      TextView tvAuthed = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthed == null) {
        break missingId;
      }

      id = R.id.tv_communication;
      TextView tvCommunication = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunication == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_how_to;
      TextView tvHowTo = ViewBindings.findChildViewById(rootView, id);
      if (tvHowTo == null) {
        break missingId;
      }

      id = R.id.tv_maintenance;
      TextView tvMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException after all the child lookups have succeeded.
      return new ActivityAlarmSettingAxalarmmoduleBinding((LinearLayout) rootView, ivDevice,
          ivRedTip, layoutArcSetting, layoutMaintenance, layoutNetworkConfig, layoutPanelOption,
          layoutSystemSetting, layoutTeachVideo, layoutTrueService, layoutUserManage,
          layoutUserManual, offlinePrompt, titleBar, tvAuthed, tvCommunication, tvDelete,
          tvDeviceName, tvHowTo, tvMaintenance, tvModel, tvNetwork, tvSerial, tvSystem, tvVersion);
    }
    // Only reached after a break, so id holds the failed lookup's resource id. getResourceName
    // turns it into a readable package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, not a custom type, so callers
    // catching failures from bind must expect this exception class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
