/*
 * Binds layout activity_siren_setting_axalarmmodule to typed fields: twenty-three child views plus
 * the LinearLayout root. By widget type these are twelve ArrowItemLayout rows, four
 * SwitchItemLayout toggles, three nested LinearLayout containers, a TitleBar, a Button and two
 * plain Views. inflate builds the tree and forwards its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind looks up every id in a fixed sequence and creates the object
 * only when none is missing; otherwise it throws NullPointerException with the name of the first
 * absent id. The resulting fields are final and never reassigned.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.ArrowItemLayout;
import hik.common.os.axalarmmodule.common.widget.SwitchItemLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * Instances hold references only; reading or changing the switches and rows goes through the
 * widgets themselves, not through this class.
 */
public final class ActivitySirenSettingAxalarmmoduleBinding implements ViewBinding {
  /**
   * Same object bind received, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowItemLayout alarmDuration;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final ArrowItemLayout deactivationMode;

  @NonNull
  public final ArrowItemLayout editNameItem;

  @NonNull
  public final ArrowItemLayout findmeTest;

  /**
   * The four SwitchItemLayout fields ledAlarm, ledArmDisarm, ledArmMode and ledDelay require the
   * views with those ids to be of that class; a mismatch surfaces in bind as ClassCastException,
   * not as the missing-view NullPointerException.
   */
  @NonNull
  public final SwitchItemLayout ledAlarm;

  @NonNull
  public final SwitchItemLayout ledArmDisarm;

  @NonNull
  public final SwitchItemLayout ledArmMode;

  @NonNull
  public final SwitchItemLayout ledDelay;

  /**
   * A LinearLayout child found by id, separate from rootView; both are LinearLayouts, but only
   * rootView is obtained by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout lyLedIndication;

  @NonNull
  public final LinearLayout lySoundIndication;

  @NonNull
  public final ArrowItemLayout signalTest;

  @NonNull
  public final ArrowItemLayout soundAlarm;

  @NonNull
  public final ArrowItemLayout soundArmDisarm;

  @NonNull
  public final ArrowItemLayout soundDelay;

  @NonNull
  public final ArrowItemLayout subSystemItem;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ArrowItemLayout userGuide;

  /**
   * userGuideLine and viewConver are typed as plain View, so a widget of any class under those ids
   * satisfies bind.
   */
  @NonNull
  public final View userGuideLine;

  @NonNull
  public final View viewConver;

  @NonNull
  public final ArrowItemLayout volumeItem;

  @NonNull
  public final ArrowItemLayout volumeTest;

  /**
   * Takes twenty-four parameters in the same order bind passes them; because many share a type,
   * swapping two ArrowItemLayout arguments would still compile but would attach fields to the
   * wrong rows.
   */
  private ActivitySirenSettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowItemLayout alarmDuration, @NonNull Button btnDel,
      @NonNull ArrowItemLayout deactivationMode, @NonNull ArrowItemLayout editNameItem,
      @NonNull ArrowItemLayout findmeTest, @NonNull SwitchItemLayout ledAlarm,
      @NonNull SwitchItemLayout ledArmDisarm, @NonNull SwitchItemLayout ledArmMode,
      @NonNull SwitchItemLayout ledDelay, @NonNull LinearLayout llParent,
      @NonNull LinearLayout lyLedIndication, @NonNull LinearLayout lySoundIndication,
      @NonNull ArrowItemLayout signalTest, @NonNull ArrowItemLayout soundAlarm,
      @NonNull ArrowItemLayout soundArmDisarm, @NonNull ArrowItemLayout soundDelay,
      @NonNull ArrowItemLayout subSystemItem, @NonNull TitleBar titleBar,
      @NonNull ArrowItemLayout userGuide, @NonNull View userGuideLine, @NonNull View viewConver,
      @NonNull ArrowItemLayout volumeItem, @NonNull ArrowItemLayout volumeTest) {
    this.rootView = rootView;
    this.alarmDuration = alarmDuration;
    this.btnDel = btnDel;
    this.deactivationMode = deactivationMode;
    this.editNameItem = editNameItem;
    this.findmeTest = findmeTest;
    this.ledAlarm = ledAlarm;
    this.ledArmDisarm = ledArmDisarm;
    this.ledArmMode = ledArmMode;
    this.ledDelay = ledDelay;
    this.llParent = llParent;
    this.lyLedIndication = lyLedIndication;
    this.lySoundIndication = lySoundIndication;
    this.signalTest = signalTest;
    this.soundAlarm = soundAlarm;
    this.soundArmDisarm = soundArmDisarm;
    this.soundDelay = soundDelay;
    this.subSystemItem = subSystemItem;
    this.titleBar = titleBar;
    this.userGuide = userGuide;
    this.userGuideLine = userGuideLine;
    this.viewConver = viewConver;
    this.volumeItem = volumeItem;
    this.volumeTest = volumeTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySirenSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the root comes back detached for the caller to
    // place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySirenSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root, which bind then
    // casts; parent, when given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_siren_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the root is added before bind
      // runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySirenSettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: with both
      // alarm_duration and volume_test absent, the block exits at the first check and id keeps
      // R.id.alarm_duration.
      id = R.id.alarm_duration;
      ArrowItemLayout alarmDuration = ViewBindings.findChildViewById(rootView, id);
      if (alarmDuration == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.deactivation_mode;
      ArrowItemLayout deactivationMode = ViewBindings.findChildViewById(rootView, id);
      if (deactivationMode == null) {
        break missingId;
      }

      id = R.id.edit_name_item;
      ArrowItemLayout editNameItem = ViewBindings.findChildViewById(rootView, id);
      if (editNameItem == null) {
        break missingId;
      }

      id = R.id.findme_test;
      ArrowItemLayout findmeTest = ViewBindings.findChildViewById(rootView, id);
      if (findmeTest == null) {
        break missingId;
      }

      id = R.id.led_alarm;
      SwitchItemLayout ledAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ledAlarm == null) {
        break missingId;
      }

      id = R.id.led_arm_disarm;
      SwitchItemLayout ledArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (ledArmDisarm == null) {
        break missingId;
      }

      id = R.id.led_arm_mode;
      SwitchItemLayout ledArmMode = ViewBindings.findChildViewById(rootView, id);
      if (ledArmMode == null) {
        break missingId;
      }

      id = R.id.led_delay;
      SwitchItemLayout ledDelay = ViewBindings.findChildViewById(rootView, id);
      if (ledDelay == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ly_led_indication;
      LinearLayout lyLedIndication = ViewBindings.findChildViewById(rootView, id);
      if (lyLedIndication == null) {
        break missingId;
      }

      id = R.id.ly_sound_indication;
      LinearLayout lySoundIndication = ViewBindings.findChildViewById(rootView, id);
      if (lySoundIndication == null) {
        break missingId;
      }

      id = R.id.signal_test;
      ArrowItemLayout signalTest = ViewBindings.findChildViewById(rootView, id);
      if (signalTest == null) {
        break missingId;
      }

      id = R.id.sound_alarm;
      ArrowItemLayout soundAlarm = ViewBindings.findChildViewById(rootView, id);
      if (soundAlarm == null) {
        break missingId;
      }

      id = R.id.sound_arm_disarm;
      ArrowItemLayout soundArmDisarm = ViewBindings.findChildViewById(rootView, id);
      if (soundArmDisarm == null) {
        break missingId;
      }

      id = R.id.sound_delay;
      ArrowItemLayout soundDelay = ViewBindings.findChildViewById(rootView, id);
      if (soundDelay == null) {
        break missingId;
      }

      id = R.id.sub_system_item;
      ArrowItemLayout subSystemItem = ViewBindings.findChildViewById(rootView, id);
      if (subSystemItem == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The id is user_guide here, whereas ActivityRemoteCtrlSettingAxalarmmoduleBinding looks up
      // user_guide_item, so the two layouts name this row differently.
      id = R.id.user_guide;
      ArrowItemLayout userGuide = ViewBindings.findChildViewById(rootView, id);
      if (userGuide == null) {
        break missingId;
      }

      id = R.id.user_guide_line;
      View userGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (userGuideLine == null) {
        break missingId;
      }

      id = R.id.view_conver;
      View viewConver = ViewBindings.findChildViewById(rootView, id);
      if (viewConver == null) {
        break missingId;
      }

      id = R.id.volume_item;
      ArrowItemLayout volumeItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeItem == null) {
        break missingId;
      }

      id = R.id.volume_test;
      ArrowItemLayout volumeTest = ViewBindings.findChildViewById(rootView, id);
      if (volumeTest == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null; casting rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySirenSettingAxalarmmoduleBinding((LinearLayout) rootView, alarmDuration,
          btnDel, deactivationMode, editNameItem, findmeTest, ledAlarm, ledArmDisarm, ledArmMode,
          ledDelay, llParent, lyLedIndication, lySoundIndication, signalTest, soundAlarm,
          soundArmDisarm, soundDelay, subSystemItem, titleBar, userGuide, userGuideLine,
          viewConver, volumeItem, volumeTest);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message; an id absent from these resources would make getResourceName throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
