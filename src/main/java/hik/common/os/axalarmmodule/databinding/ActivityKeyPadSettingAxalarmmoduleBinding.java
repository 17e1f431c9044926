/*
 * Binds the keypad-setting layout: a LinearLayout root holding 31 required child views. Most of
 * them are SwitchItemLayout and ArrowItemLayout rows; the rest are one VolumeItemLayout, one
 * Button, the TitleBar, several LinearLayout containers, two TextViews and two plain Views.
 * inflate produces the view tree and forwards it to bind. bind resolves every child by its id and
 * passes them all to the private constructor in one call. Because a binding exists only when every
 * lookup succeeds, each public field can be used without null checks. A layout that lacks any
 * listed id makes bind throw a NullPointerException naming that id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.ArrowItemLayout;
import hik.common.os.axalarmmodule.common.widget.SwitchItemLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.axalarmmodule.common.widget.VolumeItemLayout;

public final class ActivityKeyPadSettingAxalarmmoduleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, this one takes its name from its layout id with underscores turned to
   * camel case (active_delay becomes activeDelay). bind pairs each field with its id this way.
   */
  @NonNull
  public final SwitchItemLayout activeDelay;

  @NonNull
  public final SwitchItemLayout alarmSound;

  @NonNull
  public final SwitchItemLayout alarmVoice;

  @NonNull
  public final SwitchItemLayout bgLedItem;

  /**
   * This is the one Button among the fields. Its id btn_del must refer to a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button btnDel;

  @NonNull
  public final SwitchItemLayout buttonSound;

  @NonNull
  public final SwitchItemLayout chimeIndicator;

  /**
   * The ArrowItemLayout fields are bound the same way as the switch rows. The declared type is
   * only checked when bind assigns the lookup result, so an id whose element is another class
   * fails with ClassCastException there.
   */
  @NonNull
  public final ArrowItemLayout deactivationMode;

  @NonNull
  public final ArrowItemLayout editNameItem;

  @NonNull
  public final ArrowItemLayout findmeTest;

  @NonNull
  public final SwitchItemLayout functionButton;

  /**
   * functionButtonTip and lockedTimeTip are LinearLayout containers rather than item rows, so they
   * expose only LinearLayout behaviour to callers.
   */
  @NonNull
  public final LinearLayout functionButtonTip;

  @NonNull
  public final ArrowItemLayout keypadFirstKey;

  /**
   * keypadLight is the single VolumeItemLayout. Its lookup in bind is assigned to that type, so
   * the keypad_light element must be a VolumeItemLayout.
   */
  @NonNull
  public final VolumeItemLayout keypadLight;

  @NonNull
  public final ArrowItemLayout keypadSecondKey;

  @NonNull
  public final SwitchItemLayout keypadWithoutpwd;

  @NonNull
  public final ArrowItemLayout lockedTimeItem;

  @NonNull
  public final LinearLayout lockedTimeTip;

  /**
   * The ly_-prefixed ids map to LinearLayout fields. As with the other fields, the layout
   * element's class must match the declared type or binding fails on the cast.
   */
  @NonNull
  public final LinearLayout lyActiveDelayEn;

  @NonNull
  public final LinearLayout lyArmLedEn;

  @NonNull
  public final LinearLayout lyConfig;

  @NonNull
  public final ArrowItemLayout mostTriesTimesItem;

  @NonNull
  public final SwitchItemLayout muteMedical;

  @NonNull
  public final ArrowItemLayout signalTest;

  @NonNull
  public final ArrowItemLayout subSystemItem;

  /**
   * Uses the same title_bar id as the holiday-setting binding. The lookup only searches below this
   * root, so it finds this layout's own TitleBar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Two TextViews with different ids, tv_keypad_without_pwd and tv_without_pwd, each bound to its
   * own field.
   */
  @NonNull
  public final TextView tvKeypadWithoutPwd;

  @NonNull
  public final TextView tvWithoutPwd;

  @NonNull
  public final ArrowItemLayout userGuide;

  /**
   * userGuideLine and viewConver are typed as plain View, so any view class under those ids
   * satisfies the lookup; only their presence is checked.
   */
  @NonNull
  public final View userGuideLine;

  @NonNull
  public final View viewConver;

  /**
   * Takes the root and then each child in field order. bind is the only caller, and it passes
   * every argument non-null after checking each one.
   */
  private ActivityKeyPadSettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItemLayout activeDelay, @NonNull SwitchItemLayout alarmSound,
      @NonNull SwitchItemLayout alarmVoice, @NonNull SwitchItemLayout bgLedItem,
      @NonNull Button btnDel, @NonNull SwitchItemLayout buttonSound,
      @NonNull SwitchItemLayout chimeIndicator, @NonNull ArrowItemLayout deactivationMode,
      @NonNull ArrowItemLayout editNameItem, @NonNull ArrowItemLayout findmeTest,
      @NonNull SwitchItemLayout functionButton, @NonNull LinearLayout functionButtonTip,
      @NonNull ArrowItemLayout keypadFirstKey, @NonNull VolumeItemLayout keypadLight,
      @NonNull ArrowItemLayout keypadSecondKey, @NonNull SwitchItemLayout keypadWithoutpwd,
      @NonNull ArrowItemLayout lockedTimeItem, @NonNull LinearLayout lockedTimeTip,
      @NonNull LinearLayout lyActiveDelayEn, @NonNull LinearLayout lyArmLedEn,
      @NonNull LinearLayout lyConfig, @NonNull ArrowItemLayout mostTriesTimesItem,
      @NonNull SwitchItemLayout muteMedical, @NonNull ArrowItemLayout signalTest,
      @NonNull ArrowItemLayout subSystemItem, @NonNull TitleBar titleBar,
      @NonNull TextView tvKeypadWithoutPwd, @NonNull TextView tvWithoutPwd,
      @NonNull ArrowItemLayout userGuide, @NonNull View userGuideLine, @NonNull View viewConver) {
    this.rootView = rootView;
    this.activeDelay = activeDelay;
    this.alarmSound = alarmSound;
    this.alarmVoice = alarmVoice;
    this.bgLedItem = bgLedItem;
    this.btnDel = btnDel;
    this.buttonSound = buttonSound;
    this.chimeIndicator = chimeIndicator;
    this.deactivationMode = deactivationMode;
    this.editNameItem = editNameItem;
    this.findmeTest = findmeTest;
    this.functionButton = functionButton;
    this.functionButtonTip = functionButtonTip;
    this.keypadFirstKey = keypadFirstKey;
    this.keypadLight = keypadLight;
    this.keypadSecondKey = keypadSecondKey;
    this.keypadWithoutpwd = keypadWithoutpwd;
    this.lockedTimeItem = lockedTimeItem;
    this.lockedTimeTip = lockedTimeTip;
    this.lyActiveDelayEn = lyActiveDelayEn;
    this.lyArmLedEn = lyArmLedEn;
    this.lyConfig = lyConfig;
    this.mostTriesTimesItem = mostTriesTimesItem;
    this.muteMedical = muteMedical;
    this.signalTest = signalTest;
    this.subSystemItem = subSystemItem;
    this.titleBar = titleBar;
    this.tvKeypadWithoutPwd = tvKeypadWithoutPwd;
    this.tvWithoutPwd = tvWithoutPwd;
    this.userGuide = userGuide;
    this.userGuideLine = userGuideLine;
    this.viewConver = viewConver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast, whether it came from inflate or
    // from a caller's existing view.
    return rootView;
  }

  @NonNull
  public static ActivityKeyPadSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This convenience overload has no parent, so the root is inflated without container layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyPadSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, while parent still supplies
    // layout params. Attaching happens in the addView step below, so the returned binding wraps
    // the same root in both cases.
    View root = inflater.inflate(R.layout.activity_key_pad_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyPadSettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a break id names the view that was missing and
    // later ids are not checked. For example, if active_delay and alarm_sound exist but
    // alarm_voice does not, the exception names alarm_voice.
    missingId: {
      id = R.id.active_delay;
      SwitchItemLayout activeDelay = ViewBindings.findChildViewById(rootView, id);
      if (activeDelay == null) {
        break missingId;
      }

      id = R.id.alarm_sound;
      SwitchItemLayout alarmSound = ViewBindings.findChildViewById(rootView, id);
      if (alarmSound == null) {
        break missingId;
      }

      id = R.id.alarm_voice;
      SwitchItemLayout alarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (alarmVoice == null) {
        break missingId;
      }

      id = R.id.bg_led_item;
      SwitchItemLayout bgLedItem = ViewBindings.findChildViewById(rootView, id);
      if (bgLedItem == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.button_sound;
      SwitchItemLayout buttonSound = ViewBindings.findChildViewById(rootView, id);
      if (buttonSound == null) {
        break missingId;
      }

      id = R.id.chime_indicator;
      SwitchItemLayout chimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chimeIndicator == null) {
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

      id = R.id.function_button;
      SwitchItemLayout functionButton = ViewBindings.findChildViewById(rootView, id);
      if (functionButton == null) {
        break missingId;
      }

      id = R.id.function_button_tip;
      LinearLayout functionButtonTip = ViewBindings.findChildViewById(rootView, id);
      if (functionButtonTip == null) {
        break missingId;
      }

      id = R.id.keypad_first_key;
      ArrowItemLayout keypadFirstKey = ViewBindings.findChildViewById(rootView, id);
      if (keypadFirstKey == null) {
        break missingId;
      }

      id = R.id.keypad_light;
      VolumeItemLayout keypadLight = ViewBindings.findChildViewById(rootView, id);
      if (keypadLight == null) {
        break missingId;
      }

      id = R.id.keypad_second_key;
      ArrowItemLayout keypadSecondKey = ViewBindings.findChildViewById(rootView, id);
      if (keypadSecondKey == null) {
        break missingId;
      }

      // These lookups follow the same pattern as the rest; the order only decides which id is
      // reported when several are missing at once.
      id = R.id.keypad_withoutpwd;
      SwitchItemLayout keypadWithoutpwd = ViewBindings.findChildViewById(rootView, id);
      if (keypadWithoutpwd == null) {
        break missingId;
      }

      id = R.id.locked_time_item;
      ArrowItemLayout lockedTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (lockedTimeItem == null) {
        break missingId;
      }

      id = R.id.locked_time_tip;
      LinearLayout lockedTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (lockedTimeTip == null) {
        break missingId;
      }

      id = R.id.ly_active_delay_en;
      LinearLayout lyActiveDelayEn = ViewBindings.findChildViewById(rootView, id);
      if (lyActiveDelayEn == null) {
        break missingId;
      }

      id = R.id.ly_arm_led_en;
      LinearLayout lyArmLedEn = ViewBindings.findChildViewById(rootView, id);
      if (lyArmLedEn == null) {
        break missingId;
      }

      id = R.id.ly_config;
      LinearLayout lyConfig = ViewBindings.findChildViewById(rootView, id);
      if (lyConfig == null) {
        break missingId;
      }

      id = R.id.most_tries_times_item;
      ArrowItemLayout mostTriesTimesItem = ViewBindings.findChildViewById(rootView, id);
      if (mostTriesTimesItem == null) {
        break missingId;
      }

      id = R.id.mute_medical;
      SwitchItemLayout muteMedical = ViewBindings.findChildViewById(rootView, id);
      if (muteMedical == null) {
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

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_keypad_without_pwd;
      TextView tvKeypadWithoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadWithoutPwd == null) {
        break missingId;
      }

      id = R.id.tv_without_pwd;
      TextView tvWithoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWithoutPwd == null) {
        break missingId;
      }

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

      // This is the last required lookup; reaching the return below means all 31 views were found.
      id = R.id.view_conver;
      View viewConver = ViewBindings.findChildViewById(rootView, id);
      if (viewConver == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Neighbouring parameters
      // often share a type, such as the runs of SwitchItemLayout and ArrowItemLayout, so a swapped
      // pair would still compile but put the wrong view in a field.
      return new ActivityKeyPadSettingAxalarmmoduleBinding((LinearLayout) rootView, activeDelay,
          alarmSound, alarmVoice, bgLedItem, btnDel, buttonSound, chimeIndicator, deactivationMode,
          editNameItem, findmeTest, functionButton, functionButtonTip, keypadFirstKey, keypadLight,
          keypadSecondKey, keypadWithoutpwd, lockedTimeItem, lockedTimeTip, lyActiveDelayEn,
          lyArmLedEn, lyConfig, mostTriesTimesItem, muteMedical, signalTest, subSystemItem,
          titleBar, tvKeypadWithoutPwd, tvWithoutPwd, userGuide, userGuideLine, viewConver);
    }
    // The message is built from the last id assigned above, which the root's resources turn into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
