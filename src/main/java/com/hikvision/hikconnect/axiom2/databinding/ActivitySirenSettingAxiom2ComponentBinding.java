/*
 * Binds a layout with a LinearLayout root and 31 other views: eleven switch rows, twelve arrow
 * rows, a volume row, two LinearLayouts, two TextViews, a plain View, a title bar and a nested
 * header binding. inflate loads the layout and passes the root to bind, which checks each id in
 * turn and stops at the first absent one with a NullPointerException naming it. The header is
 * found as a plain View and then bound through its own binding type, so this class stores that
 * binding, not the header view.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout;
import hik.common.os.axalarmmodule.common.widget.VolumeItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * Holds the views of one inflated layout under a LinearLayout root. The constructor stores
 * references as given and does no null checks.
 */
// Field names restored from SirenSettingActivity's reads by the generated (alphabetical id) order; inflate/bind written for its inflate call.
public final class ActivitySirenSettingAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields, constructor parameters, assignments, lookups and the final constructor call all share
   * one order, so a new view must be inserted at the same place in each of these five lists.
   */
  @NonNull
  public final SwitchItemLayout alarmLedItem;

  @NonNull
  public final ArrowItemLayout alarmLinkedEvent;

  @NonNull
  public final ArrowItemLayout alarmTime;

  /**
   * A SwitchItemLayout. The VolumeItemLayout row is the separate volumeItem field, so the two
   * volume names must not be confused when wiring views.
   */
  @NonNull
  public final SwitchItemLayout alarmVolumeItem;

  @NonNull
  public final SwitchItemLayout armDisarmBuzzerItem;

  @NonNull
  public final SwitchItemLayout armDisarmLedItem;

  @NonNull
  public final SwitchItemLayout buzzerIndicator;

  @NonNull
  public final SwitchItemLayout chimeIndicator;

  /**
   * Holds a binding object, not a View. bind creates it by passing the view found under
   * R.id.common_head_layout to that type's bind.
   */
  @NonNull
  public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout;

  @NonNull
  public final ArrowItemLayout findmeTest;

  @NonNull
  public final ArrowItemLayout heartBeatLossItem;

  @NonNull
  public final ArrowItemLayout heartItem;

  @NonNull
  public final ArrowItemLayout hostDeviceItem;

  @NonNull
  public final ArrowItemLayout hostDeviceNameItem;

  @NonNull
  public final ArrowItemLayout intercomDuration;

  @NonNull
  public final SwitchItemLayout intercomService;

  @NonNull
  public final SwitchItemLayout ledItem;

  @NonNull
  public final SwitchItemLayout lidOpenDisarm;

  @NonNull
  public final ArrowItemLayout linkedZoneItem;

  @NonNull
  public final SwitchItemLayout localAlarmItem;

  /**
   * lyLinkEvent and lyVolume are the only LinearLayouts apart from the root, adjacent at the 21st
   * and 22nd positions after it.
   */
  @NonNull
  public final LinearLayout lyLinkEvent;

  @NonNull
  public final LinearLayout lyVolume;

  @NonNull
  public final ArrowItemLayout signalTest;

  @NonNull
  public final ArrowItemLayout subSystemItem;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SwitchItemLayout trialAlarmItem;

  /**
   * tvDel and userGuide are the only TextViews and sit side by side, so they too can be swapped
   * without a compile error.
   */
  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView userGuide;

  /**
   * Typed as plain View, and bind also looks it up as View, so any view class under that id is
   * accepted without a ClassCastException.
   */
  @NonNull
  public final View viewConver;

  /**
   * The only VolumeItemLayout, from the hik.common.os.axalarmmodule widget package rather than
   * this module's view package.
   */
  @NonNull
  public final VolumeItemLayout volumeItem;

  @NonNull
  public final ArrowItemLayout volumeTest;

  /**
   * Arguments are positional, and same-typed runs sit side by side, such as alarmVolumeItem to
   * chimeIndicator and findmeTest to intercomDuration. A swap within a run compiles but
   * binds the wrong view.
   */
  public ActivitySirenSettingAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItemLayout alarmLedItem,
      @NonNull ArrowItemLayout alarmLinkedEvent, @NonNull ArrowItemLayout alarmTime,
      @NonNull SwitchItemLayout alarmVolumeItem, @NonNull SwitchItemLayout armDisarmBuzzerItem,
      @NonNull SwitchItemLayout armDisarmLedItem, @NonNull SwitchItemLayout buzzerIndicator,
      @NonNull SwitchItemLayout chimeIndicator,
      @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout,
      @NonNull ArrowItemLayout findmeTest, @NonNull ArrowItemLayout heartBeatLossItem,
      @NonNull ArrowItemLayout heartItem, @NonNull ArrowItemLayout hostDeviceItem,
      @NonNull ArrowItemLayout hostDeviceNameItem, @NonNull ArrowItemLayout intercomDuration,
      @NonNull SwitchItemLayout intercomService, @NonNull SwitchItemLayout ledItem,
      @NonNull SwitchItemLayout lidOpenDisarm, @NonNull ArrowItemLayout linkedZoneItem,
      @NonNull SwitchItemLayout localAlarmItem, @NonNull LinearLayout lyLinkEvent,
      @NonNull LinearLayout lyVolume, @NonNull ArrowItemLayout signalTest,
      @NonNull ArrowItemLayout subSystemItem, @NonNull TitleBar titleBar,
      @NonNull SwitchItemLayout trialAlarmItem, @NonNull TextView tvDel,
      @NonNull TextView userGuide, @NonNull View viewConver, @NonNull VolumeItemLayout volumeItem,
      @NonNull ArrowItemLayout volumeTest) {
    // Assigns each argument to the same-named field in declaration order and keeps the caller's
    // instances as they are.
    this.rootView = rootView;
    this.alarmLedItem = alarmLedItem;
    this.alarmLinkedEvent = alarmLinkedEvent;
    this.alarmTime = alarmTime;
    this.alarmVolumeItem = alarmVolumeItem;
    this.armDisarmBuzzerItem = armDisarmBuzzerItem;
    this.armDisarmLedItem = armDisarmLedItem;
    this.buzzerIndicator = buzzerIndicator;
    this.chimeIndicator = chimeIndicator;
    this.commonHeadLayout = commonHeadLayout;
    this.findmeTest = findmeTest;
    this.heartBeatLossItem = heartBeatLossItem;
    this.heartItem = heartItem;
    this.hostDeviceItem = hostDeviceItem;
    this.hostDeviceNameItem = hostDeviceNameItem;
    this.intercomDuration = intercomDuration;
    this.intercomService = intercomService;
    this.ledItem = ledItem;
    this.lidOpenDisarm = lidOpenDisarm;
    this.linkedZoneItem = linkedZoneItem;
    this.localAlarmItem = localAlarmItem;
    this.lyLinkEvent = lyLinkEvent;
    this.lyVolume = lyVolume;
    this.signalTest = signalTest;
    this.subSystemItem = subSystemItem;
    this.titleBar = titleBar;
    this.trialAlarmItem = trialAlarmItem;
    this.tvDel = tvDel;
    this.userGuide = userGuide;
    this.viewConver = viewConver;
    this.volumeItem = volumeItem;
    this.volumeTest = volumeTest;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed first to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivitySirenSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's XML layout_ attributes, since it has nothing
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySirenSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added by hand
    // afterwards, which requires a non-null parent and means that bind's exceptions come after the
    // root is already in parent.
    View root = inflater.inflate(R.layout.activity_siren_setting_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call reaches bind, so both inflate overloads throw the same exceptions as
    // bind.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivitySirenSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can name whichever lookup broke out.
    int id;
    missingId: {
      // Each step sets id, searches the root's descendants (not the root itself) through
      // ViewBindings.findChildViewById, and breaks on null. The generic result is cast to the
      // local variable's type, so a view of another class under the id throws ClassCastException.
      // The lookup order matches the constructor arguments.
      id = R.id.alarm_led_item;
      SwitchItemLayout alarmLedItem = ViewBindings.findChildViewById(rootView, id);
      if (alarmLedItem == null) {
        break missingId;
      }

      id = R.id.alarm_linked_event;
      ArrowItemLayout alarmLinkedEvent = ViewBindings.findChildViewById(rootView, id);
      if (alarmLinkedEvent == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      ArrowItemLayout alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.alarm_volume_item;
      SwitchItemLayout alarmVolumeItem = ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeItem == null) {
        break missingId;
      }

      id = R.id.arm_disarm_buzzer_item;
      SwitchItemLayout armDisarmBuzzerItem = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmBuzzerItem == null) {
        break missingId;
      }

      id = R.id.arm_disarm_led_item;
      SwitchItemLayout armDisarmLedItem = ViewBindings.findChildViewById(rootView, id);
      if (armDisarmLedItem == null) {
        break missingId;
      }

      id = R.id.buzzer_indicator;
      SwitchItemLayout buzzerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (buzzerIndicator == null) {
        break missingId;
      }

      id = R.id.chime_indicator;
      SwitchItemLayout chimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chimeIndicator == null) {
        break missingId;
      }

      id = R.id.common_head_layout;
      // The header is fetched as a plain View because it is handed to
      // CommonDeviceHeadLayoutAxiom2ComponentBinding.bind next. A missing header still breaks out
      // here with id set to R.id.common_head_layout.
      View commonHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonHeadLayout == null) {
        break missingId;
      }
      // Runs inside the labeled block but is not guarded by it. Whatever that bind throws is not
      // caught here, so it propagates with its own message instead of this method's.
      CommonDeviceHeadLayoutAxiom2ComponentBinding binding_commonHeadLayout = CommonDeviceHeadLayoutAxiom2ComponentBinding.bind(commonHeadLayout);

      // Lookups resume with findme_test; a failure from here on means the nested header was bound
      // without throwing.
      id = R.id.findme_test;
      ArrowItemLayout findmeTest = ViewBindings.findChildViewById(rootView, id);
      if (findmeTest == null) {
        break missingId;
      }

      id = R.id.heart_beat_loss_item;
      ArrowItemLayout heartBeatLossItem = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatLossItem == null) {
        break missingId;
      }

      id = R.id.heart_item;
      ArrowItemLayout heartItem = ViewBindings.findChildViewById(rootView, id);
      if (heartItem == null) {
        break missingId;
      }

      id = R.id.host_device_item;
      ArrowItemLayout hostDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (hostDeviceItem == null) {
        break missingId;
      }

      id = R.id.host_device_name_item;
      ArrowItemLayout hostDeviceNameItem = ViewBindings.findChildViewById(rootView, id);
      if (hostDeviceNameItem == null) {
        break missingId;
      }

      id = R.id.intercom_duration;
      ArrowItemLayout intercomDuration = ViewBindings.findChildViewById(rootView, id);
      if (intercomDuration == null) {
        break missingId;
      }

      id = R.id.intercom_service;
      SwitchItemLayout intercomService = ViewBindings.findChildViewById(rootView, id);
      if (intercomService == null) {
        break missingId;
      }

      id = R.id.led_item;
      SwitchItemLayout ledItem = ViewBindings.findChildViewById(rootView, id);
      if (ledItem == null) {
        break missingId;
      }

      id = R.id.lid_open_disarm;
      SwitchItemLayout lidOpenDisarm = ViewBindings.findChildViewById(rootView, id);
      if (lidOpenDisarm == null) {
        break missingId;
      }

      id = R.id.linked_zone_item;
      ArrowItemLayout linkedZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (linkedZoneItem == null) {
        break missingId;
      }

      id = R.id.local_alarm_item;
      SwitchItemLayout localAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (localAlarmItem == null) {
        break missingId;
      }

      id = R.id.ly_link_event;
      LinearLayout lyLinkEvent = ViewBindings.findChildViewById(rootView, id);
      if (lyLinkEvent == null) {
        break missingId;
      }

      id = R.id.ly_volume;
      LinearLayout lyVolume = ViewBindings.findChildViewById(rootView, id);
      if (lyVolume == null) {
        break missingId;
      }

      id = R.id.signal_test;
      ArrowItemLayout signalTest = ViewBindings.findChildViewById(rootView, id);
      if (signalTest == null) {
        break missingId;
      }

      id = R.id.sub_system_item;
      ArrowItemLayout subSystemItem = ViewBindings.findChildViewById(rootView, id);
      if (subSystemItem == null) {
        break missingId;
      }

      // title_bar is the 25th of 31 lookups; trial_alarm_item, tv_del, user_guide, view_conver,
      // volume_item and volume_test still follow.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trial_alarm_item;
      SwitchItemLayout trialAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (trialAlarmItem == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.user_guide;
      TextView userGuide = ViewBindings.findChildViewById(rootView, id);
      if (userGuide == null) {
        break missingId;
      }

      id = R.id.view_conver;
      View viewConver = ViewBindings.findChildViewById(rootView, id);
      if (viewConver == null) {
        break missingId;
      }

      id = R.id.volume_item;
      VolumeItemLayout volumeItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeItem == null) {
        break missingId;
      }

      id = R.id.volume_test;
      ArrowItemLayout volumeTest = ViewBindings.findChildViewById(rootView, id);
      if (volumeTest == null) {
        break missingId;
      }

      // Passes binding_commonHeadLayout, the nested binding, in the header's position rather than
      // the View found for it. The root cast needs a LinearLayout.
      return new ActivitySirenSettingAxiom2ComponentBinding((LinearLayout) rootView, alarmLedItem, alarmLinkedEvent, alarmTime, alarmVolumeItem, armDisarmBuzzerItem, armDisarmLedItem, buzzerIndicator, chimeIndicator, binding_commonHeadLayout, findmeTest, heartBeatLossItem, heartItem, hostDeviceItem, hostDeviceNameItem, intercomDuration, intercomService, ledItem, lidOpenDisarm, linkedZoneItem, localAlarmItem, lyLinkEvent, lyVolume, signalTest, subSystemItem, titleBar, trialAlarmItem, tvDel, userGuide, viewConver, volumeItem, volumeTest);
    }
    // Reached only through a break. For example, a layout lacking the led_item row gives a message
    // ending in id/led_item after 16 successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
