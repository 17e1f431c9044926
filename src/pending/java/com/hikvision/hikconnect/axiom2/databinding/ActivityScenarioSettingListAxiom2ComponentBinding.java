package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.widget.TitleBar;

// Names of the event-delete, event-group, scroll view and fault..schedule runs restored from ScenarioSetListActivity's reads by the generated (alphabetical id) order; linearLayout1-9 and textView1-12 stay generic (more reads than slots there).
public final class ActivityScenarioSettingListAxiom2ComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the only RelativeLayout field. It is distinct from rootView, which is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout addLinkageEventTypeEmptyRl;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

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
   * This is the only ScrollView here. Its scroll position lives in this view, not in the binding.
   */
  @NonNull
  public final ScrollView eventScrollView;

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

  @NonNull
  public final LinearLayout manualPulseDurationLl;

  @NonNull
  public final TextView manualPulseDurationTv;

  @NonNull
  public final TextView manualRelayModeTv;

  @NonNull
  public final LinearLayout scheduleOneContactStatusLl;

  @NonNull
  public final TextView scheduleOneContactStatusTv;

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

  @NonNull
  public final TextView scheduleTwoContactStatusTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * There are 56 positional arguments with long same-typed runs, for example textView4 to
   * textView7 and eventDeleteAlarm to eventDeleteSchedule. Callers must match this order exactly, because the
   * compiler cannot catch swaps within a run.
   */
  public ActivityScenarioSettingListAxiom2ComponentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addLinkageEventTypeEmptyRl,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView1, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout4,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull LinearLayout linearLayout5,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull LinearLayout linearLayout6, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull ImageView eventDeleteAlarm, @NonNull ImageView eventDeleteArm, @NonNull ImageView eventDeleteClearAlarm,
      @NonNull ImageView eventDeleteDisarm, @NonNull ImageView eventDeleteFault, @NonNull ImageView eventDeleteManual,
      @NonNull ImageView eventDeleteSchedule, @NonNull LinearLayout eventDisarmGl,
      @NonNull LinearLayout eventFaultGl, @NonNull LinearLayout eventManualGl,
      @NonNull LinearLayout eventScheduleGl, @NonNull ScrollView eventScrollView,
      @NonNull TextView faultContactStatusTv, @NonNull LinearLayout faultPulseDurationLl,
      @NonNull TextView faultPulseDurationTv, @NonNull TextView faultRelayModeTv, @NonNull TextView faultSubEventTypeTv,
      @NonNull LinearLayout manualPulseDurationLl, @NonNull TextView manualPulseDurationTv,
      @NonNull TextView manualRelayModeTv, @NonNull LinearLayout scheduleOneContactStatusLl,
      @NonNull TextView scheduleOneContactStatusTv, @NonNull TextView scheduleTimeOneLabelTv,
      @NonNull LinearLayout scheduleTimeOneLl, @NonNull TextView scheduleTimeOneTv,
      @NonNull TextView scheduleTimeTwoLabelTv, @NonNull LinearLayout scheduleTimeTwoLl,
      @NonNull TextView scheduleTimeTwoTv, @NonNull LinearLayout scheduleTwoContactStatusLl,
      @NonNull TextView scheduleTwoContactStatusTv, @NonNull TitleBar titleBar) {
    // Each field refers to the very instance passed in. Nothing is copied or checked.
    this.rootView = rootView;
    this.addLinkageEventTypeEmptyRl = addLinkageEventTypeEmptyRl;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.linearLayout3 = linearLayout3;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linearLayout4 = linearLayout4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.linearLayout5 = linearLayout5;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.linearLayout6 = linearLayout6;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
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
    // Returns the LinearLayout root, which is the view to attach.
    return rootView;
  }
}
