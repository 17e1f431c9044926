/*
 * Binds a layout with a LinearLayout root and 58 other views that fall into groups by name prefix.
 * These are two add-linkage views, seven event groups (alarm, arm, clearAlarm, disarm, fault,
 * manual, schedule) with their rows, one delete icon and one LinearLayout ending in Gl per group,
 * a scroll view and a title bar. inflate loads the layout and passes its root to bind, which looks
 * up every view in order and stops with a NullPointerException at the first absent id. On success
 * the constructor stores the views in public final fields; nothing here changes a view.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

// Field names from ScenarioSetListActivity's reads in the generated (alphabetical id) order. The
// generic run that stood between addLinkageEventTypeEmptyRl and eventDeleteAlarm (9 LinearLayout,
// 12 TextView slots) was an older version of the layout, with fewer alarm-group rows than the
// current screen and OutputInfo.OutputScenarioConfig (zones / channels, combine logic) show; it
// now holds the 26 views that the screen reads there. inflate/bind written for its inflate call.
public final class ActivityScenarioSettingListAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * The only RelativeLayout among the fields; it is the first argument after the root because its
   * id sorts first.
   */
  @NonNull
  public final RelativeLayout addLinkageEventTypeEmptyRl;

  /**
   * The second add-linkage view, a LinearLayout; its RelativeLayout partner comes just before it
   * because of id order.
   */
  @NonNull
  public final LinearLayout addLinkageEventTypeLl;

  /**
   * Nine fields start with alarm: combine mode, contact status, pulse duration, relay mode, sub
   * event type and sub sys, with row LinearLayouts (Ll) for combine mode, pulse duration and sub
   * sys beside their TextViews. Only the alarm prefix has combine-mode and sub-sys fields.
   */
  @NonNull
  public final LinearLayout alarmCombineModeLl;

  @NonNull
  public final TextView alarmCombineModeTv;

  @NonNull
  public final TextView alarmContactStatusTv;

  /**
   * Six groups (alarm, arm, clearAlarm, disarm, fault, manual) each have a pulse-duration
   * LinearLayout followed by its TextView; schedule has none.
   */
  @NonNull
  public final LinearLayout alarmPulseDurationLl;

  @NonNull
  public final TextView alarmPulseDurationTv;

  /**
   * Relay-mode TextViews exist for the same six groups as the pulse-duration fields and always
   * come right after the pulse-duration TextView in the argument list.
   */
  @NonNull
  public final TextView alarmRelayModeTv;

  @NonNull
  public final TextView alarmSubEventTypeTv;

  @NonNull
  public final LinearLayout alarmSubSysLl;

  @NonNull
  public final TextView alarmSubSysTv;

  /**
   * The arm group has five fields: contact status, the pulse-duration row and text, relay mode and
   * sub event type. Fault has the same five, while clearAlarm and disarm lack a sub event type.
   */
  @NonNull
  public final TextView armContactStatusTv;

  @NonNull
  public final LinearLayout armPulseDurationLl;

  @NonNull
  public final TextView armPulseDurationTv;

  @NonNull
  public final TextView armRelayModeTv;

  @NonNull
  public final TextView armSubEventTypeTv;

  /**
   * clearAlarm and disarm have the same four fields each: contact status, the pulse-duration row
   * and text, and relay mode. They sit next to each other in the argument list, 17th to 24th after
   * the root.
   */
  @NonNull
  public final TextView clearAlarmContactStatusTv;

  @NonNull
  public final LinearLayout clearAlarmPulseDurationLl;

  @NonNull
  public final TextView clearAlarmPulseDurationTv;

  @NonNull
  public final TextView clearAlarmRelayModeTv;

  @NonNull
  public final TextView disarmContactStatusTv;

  @NonNull
  public final LinearLayout disarmPulseDurationLl;

  @NonNull
  public final TextView disarmPulseDurationTv;

  @NonNull
  public final TextView disarmRelayModeTv;

  /**
   * The seven fields ending in Gl are all LinearLayouts. Three come here and four come after the
   * delete icons, because the event_delete_ ids sort between event_clear_alarm_gl and
   * event_disarm_gl.
   */
  @NonNull
  public final LinearLayout eventAlarmGl;

  @NonNull
  public final LinearLayout eventArmGl;

  @NonNull
  public final LinearLayout eventClearAlarmGl;

  /**
   * eventDeleteAlarm through eventDeleteSchedule are adjacent and share a type, so a misordered argument here
   * compiles without complaint.
   */
  @NonNull
  public final ImageView eventDeleteAlarm;

  @NonNull
  public final ImageView eventDeleteArm;

  @NonNull
  public final ImageView eventDeleteClearAlarm;

  @NonNull
  public final ImageView eventDeleteDisarm;

  @NonNull
  public final ImageView eventDeleteFault;

  @NonNull
  public final ImageView eventDeleteManual;

  @NonNull
  public final ImageView eventDeleteSchedule;

  @NonNull
  public final LinearLayout eventDisarmGl;

  @NonNull
  public final LinearLayout eventFaultGl;

  @NonNull
  public final LinearLayout eventManualGl;

  @NonNull
  public final LinearLayout eventScheduleGl;

  /**
   * The only ScrollView, passed as the 40th constructor argument between eventScheduleGl and
   * faultContactStatusTv.
   */
  @NonNull
  public final ScrollView eventScrollView;

  /**
   * The fault fields (40th to 44th after the root) have the same type sequence as the arm group's
   * five: TextView, LinearLayout, TextView, TextView, TextView. Swapping the two groups' arguments
   * therefore compiles.
   */
  @NonNull
  public final TextView faultContactStatusTv;

  @NonNull
  public final LinearLayout faultPulseDurationLl;

  @NonNull
  public final TextView faultPulseDurationTv;

  @NonNull
  public final TextView faultRelayModeTv;

  @NonNull
  public final TextView faultSubEventTypeTv;

  /**
   * The manual group has only three fields, the pulse-duration row and text plus relay mode.
   * Unlike the other six groups, it has no contact-status field.
   */
  @NonNull
  public final LinearLayout manualPulseDurationLl;

  @NonNull
  public final TextView manualPulseDurationTv;

  @NonNull
  public final TextView manualRelayModeTv;

  /**
   * The schedule group has ten fields in two matching sets, One and Two. Each set has a
   * contact-status row and text plus a time label, row and text; the group has no pulse-duration
   * or relay-mode fields.
   */
  @NonNull
  public final LinearLayout scheduleOneContactStatusLl;

  @NonNull
  public final TextView scheduleOneContactStatusTv;

  /**
   * Each schedule time has a LabelTv and a plain Tv, with the row LinearLayout between them in
   * argument order.
   */
  @NonNull
  public final TextView scheduleTimeOneLabelTv;

  @NonNull
  public final LinearLayout scheduleTimeOneLl;

  @NonNull
  public final TextView scheduleTimeOneTv;

  @NonNull
  public final TextView scheduleTimeTwoLabelTv;

  @NonNull
  public final LinearLayout scheduleTimeTwoLl;

  @NonNull
  public final TextView scheduleTimeTwoTv;

  @NonNull
  public final LinearLayout scheduleTwoContactStatusLl;

  /**
   * The last schedule field. The Two contact-status pair comes after both time sets, so it does
   * not sit beside scheduleOneContactStatusTv.
   */
  @NonNull
  public final TextView scheduleTwoContactStatusTv;

  /**
   * The last field and last argument, since title_bar sorts after every schedule_ id.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * There are 59 positional arguments with long same-typed runs, for example the TextViews of one
   * event group and eventDeleteAlarm to eventDeleteSchedule. Callers must match this order exactly,
   * because the compiler cannot catch swaps within a run.
   */
  public ActivityScenarioSettingListAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addLinkageEventTypeEmptyRl,
      @NonNull LinearLayout addLinkageEventTypeLl,
      @NonNull LinearLayout alarmCombineModeLl,
      @NonNull TextView alarmCombineModeTv,
      @NonNull TextView alarmContactStatusTv,
      @NonNull LinearLayout alarmPulseDurationLl,
      @NonNull TextView alarmPulseDurationTv,
      @NonNull TextView alarmRelayModeTv,
      @NonNull TextView alarmSubEventTypeTv,
      @NonNull LinearLayout alarmSubSysLl,
      @NonNull TextView alarmSubSysTv,
      @NonNull TextView armContactStatusTv,
      @NonNull LinearLayout armPulseDurationLl,
      @NonNull TextView armPulseDurationTv,
      @NonNull TextView armRelayModeTv,
      @NonNull TextView armSubEventTypeTv,
      @NonNull TextView clearAlarmContactStatusTv,
      @NonNull LinearLayout clearAlarmPulseDurationLl,
      @NonNull TextView clearAlarmPulseDurationTv,
      @NonNull TextView clearAlarmRelayModeTv,
      @NonNull TextView disarmContactStatusTv,
      @NonNull LinearLayout disarmPulseDurationLl,
      @NonNull TextView disarmPulseDurationTv,
      @NonNull TextView disarmRelayModeTv,
      @NonNull LinearLayout eventAlarmGl,
      @NonNull LinearLayout eventArmGl,
      @NonNull LinearLayout eventClearAlarmGl,
      @NonNull ImageView eventDeleteAlarm,
      @NonNull ImageView eventDeleteArm,
      @NonNull ImageView eventDeleteClearAlarm,
      @NonNull ImageView eventDeleteDisarm,
      @NonNull ImageView eventDeleteFault,
      @NonNull ImageView eventDeleteManual,
      @NonNull ImageView eventDeleteSchedule,
      @NonNull LinearLayout eventDisarmGl,
      @NonNull LinearLayout eventFaultGl,
      @NonNull LinearLayout eventManualGl,
      @NonNull LinearLayout eventScheduleGl,
      @NonNull ScrollView eventScrollView,
      @NonNull TextView faultContactStatusTv,
      @NonNull LinearLayout faultPulseDurationLl,
      @NonNull TextView faultPulseDurationTv,
      @NonNull TextView faultRelayModeTv,
      @NonNull TextView faultSubEventTypeTv,
      @NonNull LinearLayout manualPulseDurationLl,
      @NonNull TextView manualPulseDurationTv,
      @NonNull TextView manualRelayModeTv,
      @NonNull LinearLayout scheduleOneContactStatusLl,
      @NonNull TextView scheduleOneContactStatusTv,
      @NonNull TextView scheduleTimeOneLabelTv,
      @NonNull LinearLayout scheduleTimeOneLl,
      @NonNull TextView scheduleTimeOneTv,
      @NonNull TextView scheduleTimeTwoLabelTv,
      @NonNull LinearLayout scheduleTimeTwoLl,
      @NonNull TextView scheduleTimeTwoTv,
      @NonNull LinearLayout scheduleTwoContactStatusLl,
      @NonNull TextView scheduleTwoContactStatusTv,
      @NonNull TitleBar titleBar) {
    // Each parameter goes to the field of the same name, in declaration order. The constructor
    // validates nothing, so the object simply keeps whatever views the caller passed.
    this.rootView = rootView;
    this.addLinkageEventTypeEmptyRl = addLinkageEventTypeEmptyRl;
    this.addLinkageEventTypeLl = addLinkageEventTypeLl;
    this.alarmCombineModeLl = alarmCombineModeLl;
    this.alarmCombineModeTv = alarmCombineModeTv;
    this.alarmContactStatusTv = alarmContactStatusTv;
    this.alarmPulseDurationLl = alarmPulseDurationLl;
    this.alarmPulseDurationTv = alarmPulseDurationTv;
    this.alarmRelayModeTv = alarmRelayModeTv;
    this.alarmSubEventTypeTv = alarmSubEventTypeTv;
    this.alarmSubSysLl = alarmSubSysLl;
    this.alarmSubSysTv = alarmSubSysTv;
    this.armContactStatusTv = armContactStatusTv;
    this.armPulseDurationLl = armPulseDurationLl;
    this.armPulseDurationTv = armPulseDurationTv;
    this.armRelayModeTv = armRelayModeTv;
    this.armSubEventTypeTv = armSubEventTypeTv;
    this.clearAlarmContactStatusTv = clearAlarmContactStatusTv;
    this.clearAlarmPulseDurationLl = clearAlarmPulseDurationLl;
    this.clearAlarmPulseDurationTv = clearAlarmPulseDurationTv;
    this.clearAlarmRelayModeTv = clearAlarmRelayModeTv;
    this.disarmContactStatusTv = disarmContactStatusTv;
    this.disarmPulseDurationLl = disarmPulseDurationLl;
    this.disarmPulseDurationTv = disarmPulseDurationTv;
    this.disarmRelayModeTv = disarmRelayModeTv;
    this.eventAlarmGl = eventAlarmGl;
    this.eventArmGl = eventArmGl;
    this.eventClearAlarmGl = eventClearAlarmGl;
    this.eventDeleteAlarm = eventDeleteAlarm;
    this.eventDeleteArm = eventDeleteArm;
    this.eventDeleteClearAlarm = eventDeleteClearAlarm;
    this.eventDeleteDisarm = eventDeleteDisarm;
    this.eventDeleteFault = eventDeleteFault;
    this.eventDeleteManual = eventDeleteManual;
    this.eventDeleteSchedule = eventDeleteSchedule;
    this.eventDisarmGl = eventDisarmGl;
    this.eventFaultGl = eventFaultGl;
    this.eventManualGl = eventManualGl;
    this.eventScheduleGl = eventScheduleGl;
    this.eventScrollView = eventScrollView;
    this.faultContactStatusTv = faultContactStatusTv;
    this.faultPulseDurationLl = faultPulseDurationLl;
    this.faultPulseDurationTv = faultPulseDurationTv;
    this.faultRelayModeTv = faultRelayModeTv;
    this.faultSubEventTypeTv = faultSubEventTypeTv;
    this.manualPulseDurationLl = manualPulseDurationLl;
    this.manualPulseDurationTv = manualPulseDurationTv;
    this.manualRelayModeTv = manualRelayModeTv;
    this.scheduleOneContactStatusLl = scheduleOneContactStatusLl;
    this.scheduleOneContactStatusTv = scheduleOneContactStatusTv;
    this.scheduleTimeOneLabelTv = scheduleTimeOneLabelTv;
    this.scheduleTimeOneLl = scheduleTimeOneLl;
    this.scheduleTimeOneTv = scheduleTimeOneTv;
    this.scheduleTimeTwoLabelTv = scheduleTimeTwoLabelTv;
    this.scheduleTimeTwoLl = scheduleTimeTwoLl;
    this.scheduleTimeTwoTv = scheduleTimeTwoTv;
    this.scheduleTwoContactStatusLl = scheduleTwoContactStatusLl;
    this.scheduleTwoContactStatusTv = scheduleTwoContactStatusTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout given as the first constructor argument.
    return rootView;
  }

  @NonNull
  public static ActivityScenarioSettingListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching. Without a parent, LayoutInflater creates no
    // layout params for the root, so its XML layout_ attributes have no effect until a container
    // assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScenarioSettingListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by calling addView after inflation rather than inside
    // LayoutInflater, so the return value is always the inflated root. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_scenario_setting_list_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityScenarioSettingListAxiom2ComponentBinding bind(@NonNull View rootView) {
    // id sits outside the labeled block so that, after a break, the code below still knows which
    // lookup failed.
    int id;
    missingId: {
      // Every step has the same shape: set id, call ViewBindings.findChildViewById, which searches
      // the root's descendants but not the root, and break on null. The generic return value is
      // cast to the declared local type, so a view of a different class under the expected id
      // throws ClassCastException instead. The lookup order matches the constructor's argument
      // order. A new view therefore goes at its id's alphabetical place in the fields, the
      // constructor, the assignments, this sequence and the final call.
      id = R.id.add_linkage_event_type_empty_rl;
      RelativeLayout addLinkageEventTypeEmptyRl = ViewBindings.findChildViewById(rootView, id);
      if (addLinkageEventTypeEmptyRl == null) {
        break missingId;
      }

      id = R.id.add_linkage_event_type_ll;
      LinearLayout addLinkageEventTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (addLinkageEventTypeLl == null) {
        break missingId;
      }

      // A layout without the combine-mode row fails here at the third step, even though both
      // add-linkage views were found.
      id = R.id.alarm_combine_mode_ll;
      LinearLayout alarmCombineModeLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmCombineModeLl == null) {
        break missingId;
      }

      id = R.id.alarm_combine_mode_tv;
      TextView alarmCombineModeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmCombineModeTv == null) {
        break missingId;
      }

      id = R.id.alarm_contact_status_tv;
      TextView alarmContactStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmContactStatusTv == null) {
        break missingId;
      }

      id = R.id.alarm_pulse_duration_ll;
      LinearLayout alarmPulseDurationLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmPulseDurationLl == null) {
        break missingId;
      }

      id = R.id.alarm_pulse_duration_tv;
      TextView alarmPulseDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmPulseDurationTv == null) {
        break missingId;
      }

      id = R.id.alarm_relay_mode_tv;
      TextView alarmRelayModeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmRelayModeTv == null) {
        break missingId;
      }

      id = R.id.alarm_sub_event_type_tv;
      TextView alarmSubEventTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmSubEventTypeTv == null) {
        break missingId;
      }

      id = R.id.alarm_sub_sys_ll;
      LinearLayout alarmSubSysLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmSubSysLl == null) {
        break missingId;
      }

      id = R.id.alarm_sub_sys_tv;
      TextView alarmSubSysTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmSubSysTv == null) {
        break missingId;
      }

      // The arm_ ids come after every alarm_ id because alarm_ sorts before arm_, so the arm
      // lookups start at step 12.
      id = R.id.arm_contact_status_tv;
      TextView armContactStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (armContactStatusTv == null) {
        break missingId;
      }

      id = R.id.arm_pulse_duration_ll;
      LinearLayout armPulseDurationLl = ViewBindings.findChildViewById(rootView, id);
      if (armPulseDurationLl == null) {
        break missingId;
      }

      id = R.id.arm_pulse_duration_tv;
      TextView armPulseDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (armPulseDurationTv == null) {
        break missingId;
      }

      id = R.id.arm_relay_mode_tv;
      TextView armRelayModeTv = ViewBindings.findChildViewById(rootView, id);
      if (armRelayModeTv == null) {
        break missingId;
      }

      id = R.id.arm_sub_event_type_tv;
      TextView armSubEventTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (armSubEventTypeTv == null) {
        break missingId;
      }

      id = R.id.clear_alarm_contact_status_tv;
      TextView clearAlarmContactStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (clearAlarmContactStatusTv == null) {
        break missingId;
      }

      id = R.id.clear_alarm_pulse_duration_ll;
      LinearLayout clearAlarmPulseDurationLl = ViewBindings.findChildViewById(rootView, id);
      if (clearAlarmPulseDurationLl == null) {
        break missingId;
      }

      id = R.id.clear_alarm_pulse_duration_tv;
      TextView clearAlarmPulseDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (clearAlarmPulseDurationTv == null) {
        break missingId;
      }

      id = R.id.clear_alarm_relay_mode_tv;
      TextView clearAlarmRelayModeTv = ViewBindings.findChildViewById(rootView, id);
      if (clearAlarmRelayModeTv == null) {
        break missingId;
      }

      id = R.id.disarm_contact_status_tv;
      TextView disarmContactStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmContactStatusTv == null) {
        break missingId;
      }

      id = R.id.disarm_pulse_duration_ll;
      LinearLayout disarmPulseDurationLl = ViewBindings.findChildViewById(rootView, id);
      if (disarmPulseDurationLl == null) {
        break missingId;
      }

      id = R.id.disarm_pulse_duration_tv;
      TextView disarmPulseDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmPulseDurationTv == null) {
        break missingId;
      }

      id = R.id.disarm_relay_mode_tv;
      TextView disarmRelayModeTv = ViewBindings.findChildViewById(rootView, id);
      if (disarmRelayModeTv == null) {
        break missingId;
      }

      // The event_ lookups run from the 25th to the 39th step: three Gl rows, the seven delete
      // icons, four more Gl rows, then the scroll view.
      id = R.id.event_alarm_gl;
      LinearLayout eventAlarmGl = ViewBindings.findChildViewById(rootView, id);
      if (eventAlarmGl == null) {
        break missingId;
      }

      id = R.id.event_arm_gl;
      LinearLayout eventArmGl = ViewBindings.findChildViewById(rootView, id);
      if (eventArmGl == null) {
        break missingId;
      }

      id = R.id.event_clear_alarm_gl;
      LinearLayout eventClearAlarmGl = ViewBindings.findChildViewById(rootView, id);
      if (eventClearAlarmGl == null) {
        break missingId;
      }

      // Each of the seven delete icons is checked on its own. An absent one, such as
      // event_delete_fault, is reported by name at its own step, the 32nd for that icon.
      id = R.id.event_delete_alarm;
      ImageView eventDeleteAlarm = ViewBindings.findChildViewById(rootView, id);
      if (eventDeleteAlarm == null) {
        break missingId;
      }

      id = R.id.event_delete_arm;
      ImageView eventDeleteArm = ViewBindings.findChildViewById(rootView, id);
      if (eventDeleteArm == null) {
        break missingId;
      }

      id = R.id.event_delete_clear_alarm;
      ImageView eventDeleteClearAlarm = ViewBindings.findChildViewById(rootView, id);
      if (eventDeleteClearAlarm == null) {
        break missingId;
      }

      id = R.id.event_delete_disarm;
      ImageView eventDeleteDisarm = ViewBindings.findChildViewById(rootView, id);
      if (eventDeleteDisarm == null) {
        break missingId;
      }

      id = R.id.event_delete_fault;
      ImageView eventDeleteFault = ViewBindings.findChildViewById(rootView, id);
      if (eventDeleteFault == null) {
        break missingId;
      }

      id = R.id.event_delete_manual;
      ImageView eventDeleteManual = ViewBindings.findChildViewById(rootView, id);
      if (eventDeleteManual == null) {
        break missingId;
      }

      id = R.id.event_delete_schedule;
      ImageView eventDeleteSchedule = ViewBindings.findChildViewById(rootView, id);
      if (eventDeleteSchedule == null) {
        break missingId;
      }

      id = R.id.event_disarm_gl;
      LinearLayout eventDisarmGl = ViewBindings.findChildViewById(rootView, id);
      if (eventDisarmGl == null) {
        break missingId;
      }

      id = R.id.event_fault_gl;
      LinearLayout eventFaultGl = ViewBindings.findChildViewById(rootView, id);
      if (eventFaultGl == null) {
        break missingId;
      }

      id = R.id.event_manual_gl;
      LinearLayout eventManualGl = ViewBindings.findChildViewById(rootView, id);
      if (eventManualGl == null) {
        break missingId;
      }

      id = R.id.event_schedule_gl;
      LinearLayout eventScheduleGl = ViewBindings.findChildViewById(rootView, id);
      if (eventScheduleGl == null) {
        break missingId;
      }

      // event_scroll_view sorts after event_schedule_gl, so the scroll view is the last of the
      // event_ lookups.
      id = R.id.event_scroll_view;
      ScrollView eventScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eventScrollView == null) {
        break missingId;
      }

      // The fault, manual and schedule lookups follow from here. A failure past this point means
      // every add-linkage, alarm, arm, clearAlarm, disarm and event_ view was found.
      id = R.id.fault_contact_status_tv;
      TextView faultContactStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (faultContactStatusTv == null) {
        break missingId;
      }

      id = R.id.fault_pulse_duration_ll;
      LinearLayout faultPulseDurationLl = ViewBindings.findChildViewById(rootView, id);
      if (faultPulseDurationLl == null) {
        break missingId;
      }

      id = R.id.fault_pulse_duration_tv;
      TextView faultPulseDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (faultPulseDurationTv == null) {
        break missingId;
      }

      id = R.id.fault_relay_mode_tv;
      TextView faultRelayModeTv = ViewBindings.findChildViewById(rootView, id);
      if (faultRelayModeTv == null) {
        break missingId;
      }

      id = R.id.fault_sub_event_type_tv;
      TextView faultSubEventTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (faultSubEventTypeTv == null) {
        break missingId;
      }

      // Manual has only three lookups and no contact-status id to check.
      id = R.id.manual_pulse_duration_ll;
      LinearLayout manualPulseDurationLl = ViewBindings.findChildViewById(rootView, id);
      if (manualPulseDurationLl == null) {
        break missingId;
      }

      id = R.id.manual_pulse_duration_tv;
      TextView manualPulseDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (manualPulseDurationTv == null) {
        break missingId;
      }

      id = R.id.manual_relay_mode_tv;
      TextView manualRelayModeTv = ViewBindings.findChildViewById(rootView, id);
      if (manualRelayModeTv == null) {
        break missingId;
      }

      // The schedule lookups interleave the One and Two sets by id order: one_contact_status, then
      // time_one, then time_two, and two_contact_status last. As a result, the One and Two views
      // are not adjacent in the argument list.
      id = R.id.schedule_one_contact_status_ll;
      LinearLayout scheduleOneContactStatusLl = ViewBindings.findChildViewById(rootView, id);
      if (scheduleOneContactStatusLl == null) {
        break missingId;
      }

      id = R.id.schedule_one_contact_status_tv;
      TextView scheduleOneContactStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleOneContactStatusTv == null) {
        break missingId;
      }

      // Each schedule time is checked label first, then row, then text, for One and then for Two.
      id = R.id.schedule_time_one_label_tv;
      TextView scheduleTimeOneLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeOneLabelTv == null) {
        break missingId;
      }

      id = R.id.schedule_time_one_ll;
      LinearLayout scheduleTimeOneLl = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeOneLl == null) {
        break missingId;
      }

      id = R.id.schedule_time_one_tv;
      TextView scheduleTimeOneTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeOneTv == null) {
        break missingId;
      }

      id = R.id.schedule_time_two_label_tv;
      TextView scheduleTimeTwoLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTwoLabelTv == null) {
        break missingId;
      }

      id = R.id.schedule_time_two_ll;
      LinearLayout scheduleTimeTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTwoLl == null) {
        break missingId;
      }

      id = R.id.schedule_time_two_tv;
      TextView scheduleTimeTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTwoTv == null) {
        break missingId;
      }

      id = R.id.schedule_two_contact_status_ll;
      LinearLayout scheduleTwoContactStatusLl = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTwoContactStatusLl == null) {
        break missingId;
      }

      id = R.id.schedule_two_contact_status_tv;
      TextView scheduleTwoContactStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTwoContactStatusTv == null) {
        break missingId;
      }

      // title_bar is the 58th and last lookup; reaching the return below means all 58 views were
      // found.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This argument list must stay in step with the constructor. The cast needs the layout root
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityScenarioSettingListAxiom2ComponentBinding((LinearLayout) rootView, addLinkageEventTypeEmptyRl, addLinkageEventTypeLl, alarmCombineModeLl, alarmCombineModeTv, alarmContactStatusTv, alarmPulseDurationLl, alarmPulseDurationTv, alarmRelayModeTv, alarmSubEventTypeTv, alarmSubSysLl, alarmSubSysTv, armContactStatusTv, armPulseDurationLl, armPulseDurationTv, armRelayModeTv, armSubEventTypeTv, clearAlarmContactStatusTv, clearAlarmPulseDurationLl, clearAlarmPulseDurationTv, clearAlarmRelayModeTv, disarmContactStatusTv, disarmPulseDurationLl, disarmPulseDurationTv, disarmRelayModeTv, eventAlarmGl, eventArmGl, eventClearAlarmGl, eventDeleteAlarm, eventDeleteArm, eventDeleteClearAlarm, eventDeleteDisarm, eventDeleteFault, eventDeleteManual, eventDeleteSchedule, eventDisarmGl, eventFaultGl, eventManualGl, eventScheduleGl, eventScrollView, faultContactStatusTv, faultPulseDurationLl, faultPulseDurationTv, faultRelayModeTv, faultSubEventTypeTv, manualPulseDurationLl, manualPulseDurationTv, manualRelayModeTv, scheduleOneContactStatusLl, scheduleOneContactStatusTv, scheduleTimeOneLabelTv, scheduleTimeOneLl, scheduleTimeOneTv, scheduleTimeTwoLabelTv, scheduleTimeTwoLl, scheduleTimeTwoTv, scheduleTwoContactStatusLl, scheduleTwoContactStatusTv, titleBar);
    }
    // Reached only after a break. getResourceName turns the id into its package:id/name form, so a
    // missing scroll view gives a message ending in id/event_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
