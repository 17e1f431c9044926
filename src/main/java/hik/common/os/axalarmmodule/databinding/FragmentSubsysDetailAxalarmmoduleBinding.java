/*
 * Holds typed references to the views of the subsystem detail layout, so callers can read and
 * change them without doing their own id lookups. Callers get an instance through either inflate
 * overload, which inflates the layout and passes the new tree to bind, or by calling bind directly
 * on a tree that is already inflated. bind looks up each required child id in a fixed order and
 * builds the object only when every one is found. The first absent id stops the lookup and is
 * reported by its resource name in a NullPointerException. All fields are final, so the references
 * stay tied to the one tree that was bound.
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

import com.lihang.ShadowLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class FragmentSubsysDetailAxalarmmoduleBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is typed as
   * LinearLayout because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind refuses to build the
   * object while any of these views is missing.
   */
  @NonNull
  public final TextView autoArmSoundEn;

  @NonNull
  public final ImageView ivArrowAutoArmTime;

  @NonNull
  public final ImageView ivArrowAutoDisarmTime;

  @NonNull
  public final ImageView ivArrowHolidayExceptionTime;

  @NonNull
  public final ImageView ivArrowLateDisarmTime;

  @NonNull
  public final ImageView ivArrowWeekendExceptionTime;

  @NonNull
  public final LinearLayout llAutoArmTime;

  @NonNull
  public final LinearLayout llAutoDisarmTime;

  @NonNull
  public final LinearLayout llForceArm;

  @NonNull
  public final LinearLayout llHolidayExceptionTime;

  @NonNull
  public final LinearLayout llLateDisarmTime;

  @NonNull
  public final LinearLayout llLateWarn;

  @NonNull
  public final LinearLayout llWeekendExceptionTime;

  /**
   * quickOperateSwitch and the switch-prefixed fields are IOSSwitch widgets from the common widget
   * module; bind finds them by id just like the plain views.
   */
  @NonNull
  public final IOSSwitch quickOperateSwitch;

  /**
   * The sl-prefixed fields are ShadowLayout containers; the view found under each id must really
   * be a ShadowLayout, since bind assigns the lookup result to a variable of that type.
   */
  @NonNull
  public final ShadowLayout slAutoArm;

  @NonNull
  public final ShadowLayout slAutoArmSound;

  @NonNull
  public final ShadowLayout slAutoDisarm;

  @NonNull
  public final ShadowLayout slHolidayException;

  @NonNull
  public final ShadowLayout slLateWarn;

  @NonNull
  public final ShadowLayout slQuickOperate;

  @NonNull
  public final ShadowLayout slWeekendException;

  @NonNull
  public final IOSSwitch switchAutoArm;

  @NonNull
  public final IOSSwitch switchAutoArmSound;

  @NonNull
  public final IOSSwitch switchAutoDisarm;

  @NonNull
  public final IOSSwitch switchForceArm;

  @NonNull
  public final IOSSwitch switchHolidayException;

  @NonNull
  public final IOSSwitch switchLateWarn;

  @NonNull
  public final IOSSwitch switchWeekendException;

  @NonNull
  public final TextView tvAutoArmTime;

  @NonNull
  public final TextView tvAutoDisarmTime;

  @NonNull
  public final TextView tvHolidayExceptionTime;

  @NonNull
  public final TextView tvLateTime;

  @NonNull
  public final TextView tvQuickOperateTitle;

  @NonNull
  public final TextView tvWeekendExceptionTime;

  /**
   * Private, so bind is the only way to get an instance; bind guarantees every argument was found,
   * and the constructor stores the references without checking them again.
   */
  private FragmentSubsysDetailAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoArmSoundEn, @NonNull ImageView ivArrowAutoArmTime,
      @NonNull ImageView ivArrowAutoDisarmTime, @NonNull ImageView ivArrowHolidayExceptionTime,
      @NonNull ImageView ivArrowLateDisarmTime, @NonNull ImageView ivArrowWeekendExceptionTime,
      @NonNull LinearLayout llAutoArmTime, @NonNull LinearLayout llAutoDisarmTime,
      @NonNull LinearLayout llForceArm, @NonNull LinearLayout llHolidayExceptionTime,
      @NonNull LinearLayout llLateDisarmTime, @NonNull LinearLayout llLateWarn,
      @NonNull LinearLayout llWeekendExceptionTime, @NonNull IOSSwitch quickOperateSwitch,
      @NonNull ShadowLayout slAutoArm, @NonNull ShadowLayout slAutoArmSound,
      @NonNull ShadowLayout slAutoDisarm, @NonNull ShadowLayout slHolidayException,
      @NonNull ShadowLayout slLateWarn, @NonNull ShadowLayout slQuickOperate,
      @NonNull ShadowLayout slWeekendException, @NonNull IOSSwitch switchAutoArm,
      @NonNull IOSSwitch switchAutoArmSound, @NonNull IOSSwitch switchAutoDisarm,
      @NonNull IOSSwitch switchForceArm, @NonNull IOSSwitch switchHolidayException,
      @NonNull IOSSwitch switchLateWarn, @NonNull IOSSwitch switchWeekendException,
      @NonNull TextView tvAutoArmTime, @NonNull TextView tvAutoDisarmTime,
      @NonNull TextView tvHolidayExceptionTime, @NonNull TextView tvLateTime,
      @NonNull TextView tvQuickOperateTitle, @NonNull TextView tvWeekendExceptionTime) {
    this.rootView = rootView;
    this.autoArmSoundEn = autoArmSoundEn;
    this.ivArrowAutoArmTime = ivArrowAutoArmTime;
    this.ivArrowAutoDisarmTime = ivArrowAutoDisarmTime;
    this.ivArrowHolidayExceptionTime = ivArrowHolidayExceptionTime;
    this.ivArrowLateDisarmTime = ivArrowLateDisarmTime;
    this.ivArrowWeekendExceptionTime = ivArrowWeekendExceptionTime;
    this.llAutoArmTime = llAutoArmTime;
    this.llAutoDisarmTime = llAutoDisarmTime;
    this.llForceArm = llForceArm;
    this.llHolidayExceptionTime = llHolidayExceptionTime;
    this.llLateDisarmTime = llLateDisarmTime;
    this.llLateWarn = llLateWarn;
    this.llWeekendExceptionTime = llWeekendExceptionTime;
    this.quickOperateSwitch = quickOperateSwitch;
    this.slAutoArm = slAutoArm;
    this.slAutoArmSound = slAutoArmSound;
    this.slAutoDisarm = slAutoDisarm;
    this.slHolidayException = slHolidayException;
    this.slLateWarn = slLateWarn;
    this.slQuickOperate = slQuickOperate;
    this.slWeekendException = slWeekendException;
    this.switchAutoArm = switchAutoArm;
    this.switchAutoArmSound = switchAutoArmSound;
    this.switchAutoDisarm = switchAutoDisarm;
    this.switchForceArm = switchForceArm;
    this.switchHolidayException = switchHolidayException;
    this.switchLateWarn = switchLateWarn;
    this.switchWeekendException = switchWeekendException;
    this.tvAutoArmTime = tvAutoArmTime;
    this.tvAutoDisarmTime = tvAutoDisarmTime;
    this.tvHolidayExceptionTime = tvHolidayExceptionTime;
    this.tvLateTime = tvLateTime;
    this.tvQuickOperateTitle = tvQuickOperateTitle;
    this.tvWeekendExceptionTime = tvWeekendExceptionTime;
  }

  /**
   * Returns the exact root that bind received, narrowed to LinearLayout, which satisfies the
   * ViewBinding contract with a more specific return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters generated from a parent.
   */
  @NonNull
  public static FragmentSubsysDetailAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsysDetailAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is always false here and is done by hand below, so the returned view is the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_subsys_detail_axalarmmodule, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id checks happen in bind, so an inflated layout that lacks any required view fails here
    // with the missing id's name.
    return bind(root);
  }

  /**
   * Works on a tree produced elsewhere as well as by inflate. rootView must be a LinearLayout;
   * otherwise the cast at the end throws ClassCastException, and that happens only after all
   * lookups have passed.
   */
  @NonNull
  public static FragmentSubsysDetailAxalarmmoduleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block, which reports the
    // id. Reaching the return inside means every lookup succeeded, so a complete set never falls
    // through to the throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If two views are missing, only
      // the one earlier in this sequence is named in the exception.
      id = R.id.auto_arm_sound_en;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no view has the id. The generic result is cast to the declared variable type on
      // assignment, so a view of a different class under this id throws ClassCastException instead
      // of returning null.
      TextView autoArmSoundEn = ViewBindings.findChildViewById(rootView, id);
      if (autoArmSoundEn == null) {
        break missingId;
      }

      id = R.id.iv_arrow_auto_arm_time;
      ImageView ivArrowAutoArmTime = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAutoArmTime == null) {
        break missingId;
      }

      id = R.id.iv_arrow_auto_disarm_time;
      ImageView ivArrowAutoDisarmTime = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAutoDisarmTime == null) {
        break missingId;
      }

      id = R.id.iv_arrow_holiday_exception_time;
      ImageView ivArrowHolidayExceptionTime = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHolidayExceptionTime == null) {
        break missingId;
      }

      id = R.id.iv_arrow_late_disarm_time;
      ImageView ivArrowLateDisarmTime = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLateDisarmTime == null) {
        break missingId;
      }

      id = R.id.iv_arrow_weekend_exception_time;
      ImageView ivArrowWeekendExceptionTime = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWeekendExceptionTime == null) {
        break missingId;
      }

      id = R.id.ll_auto_arm_time;
      LinearLayout llAutoArmTime = ViewBindings.findChildViewById(rootView, id);
      if (llAutoArmTime == null) {
        break missingId;
      }

      id = R.id.ll_auto_disarm_time;
      LinearLayout llAutoDisarmTime = ViewBindings.findChildViewById(rootView, id);
      if (llAutoDisarmTime == null) {
        break missingId;
      }

      id = R.id.ll_force_arm;
      LinearLayout llForceArm = ViewBindings.findChildViewById(rootView, id);
      if (llForceArm == null) {
        break missingId;
      }

      id = R.id.ll_holiday_exception_time;
      LinearLayout llHolidayExceptionTime = ViewBindings.findChildViewById(rootView, id);
      if (llHolidayExceptionTime == null) {
        break missingId;
      }

      id = R.id.ll_late_disarm_time;
      LinearLayout llLateDisarmTime = ViewBindings.findChildViewById(rootView, id);
      if (llLateDisarmTime == null) {
        break missingId;
      }

      id = R.id.ll_late_warn;
      LinearLayout llLateWarn = ViewBindings.findChildViewById(rootView, id);
      if (llLateWarn == null) {
        break missingId;
      }

      id = R.id.ll_weekend_exception_time;
      LinearLayout llWeekendExceptionTime = ViewBindings.findChildViewById(rootView, id);
      if (llWeekendExceptionTime == null) {
        break missingId;
      }

      // The quick-operate switch is looked up between the ll and sl groups because the lookups
      // follow the same order as the fields, not the visual order of the layout.
      id = R.id.quick_operate_switch;
      IOSSwitch quickOperateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (quickOperateSwitch == null) {
        break missingId;
      }

      id = R.id.sl_auto_arm;
      ShadowLayout slAutoArm = ViewBindings.findChildViewById(rootView, id);
      if (slAutoArm == null) {
        break missingId;
      }

      id = R.id.sl_auto_arm_sound;
      ShadowLayout slAutoArmSound = ViewBindings.findChildViewById(rootView, id);
      if (slAutoArmSound == null) {
        break missingId;
      }

      id = R.id.sl_auto_disarm;
      ShadowLayout slAutoDisarm = ViewBindings.findChildViewById(rootView, id);
      if (slAutoDisarm == null) {
        break missingId;
      }

      id = R.id.sl_holiday_exception;
      ShadowLayout slHolidayException = ViewBindings.findChildViewById(rootView, id);
      if (slHolidayException == null) {
        break missingId;
      }

      id = R.id.sl_late_warn;
      ShadowLayout slLateWarn = ViewBindings.findChildViewById(rootView, id);
      if (slLateWarn == null) {
        break missingId;
      }

      id = R.id.sl_quick_operate;
      ShadowLayout slQuickOperate = ViewBindings.findChildViewById(rootView, id);
      if (slQuickOperate == null) {
        break missingId;
      }

      id = R.id.sl_weekend_exception;
      ShadowLayout slWeekendException = ViewBindings.findChildViewById(rootView, id);
      if (slWeekendException == null) {
        break missingId;
      }

      id = R.id.switch_auto_arm;
      IOSSwitch switchAutoArm = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoArm == null) {
        break missingId;
      }

      id = R.id.switch_auto_arm_sound;
      IOSSwitch switchAutoArmSound = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoArmSound == null) {
        break missingId;
      }

      id = R.id.switch_auto_disarm;
      IOSSwitch switchAutoDisarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoDisarm == null) {
        break missingId;
      }

      id = R.id.switch_force_arm;
      IOSSwitch switchForceArm = ViewBindings.findChildViewById(rootView, id);
      if (switchForceArm == null) {
        break missingId;
      }

      id = R.id.switch_holiday_exception;
      IOSSwitch switchHolidayException = ViewBindings.findChildViewById(rootView, id);
      if (switchHolidayException == null) {
        break missingId;
      }

      id = R.id.switch_late_warn;
      IOSSwitch switchLateWarn = ViewBindings.findChildViewById(rootView, id);
      if (switchLateWarn == null) {
        break missingId;
      }

      id = R.id.switch_weekend_exception;
      IOSSwitch switchWeekendException = ViewBindings.findChildViewById(rootView, id);
      if (switchWeekendException == null) {
        break missingId;
      }

      id = R.id.tv_auto_arm_time;
      TextView tvAutoArmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoArmTime == null) {
        break missingId;
      }

      id = R.id.tv_auto_disarm_time;
      TextView tvAutoDisarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDisarmTime == null) {
        break missingId;
      }

      id = R.id.tv_holiday_exception_time;
      TextView tvHolidayExceptionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayExceptionTime == null) {
        break missingId;
      }

      id = R.id.tv_late_time;
      TextView tvLateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLateTime == null) {
        break missingId;
      }

      id = R.id.tv_quick_operate_title;
      TextView tvQuickOperateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickOperateTitle == null) {
        break missingId;
      }

      // This is the last required view; once it is found, all thirty-four children have been
      // checked.
      id = R.id.tv_weekend_exception_time;
      TextView tvWeekendExceptionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekendExceptionTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Many of them share a type, so swapping two would still compile but would bind the wrong
      // views.
      return new FragmentSubsysDetailAxalarmmoduleBinding((LinearLayout) rootView, autoArmSoundEn,
          ivArrowAutoArmTime, ivArrowAutoDisarmTime, ivArrowHolidayExceptionTime,
          ivArrowLateDisarmTime, ivArrowWeekendExceptionTime, llAutoArmTime, llAutoDisarmTime,
          llForceArm, llHolidayExceptionTime, llLateDisarmTime, llLateWarn, llWeekendExceptionTime,
          quickOperateSwitch, slAutoArm, slAutoArmSound, slAutoDisarm, slHolidayException,
          slLateWarn, slQuickOperate, slWeekendException, switchAutoArm, switchAutoArmSound,
          switchAutoDisarm, switchForceArm, switchHolidayException, switchLateWarn,
          switchWeekendException, tvAutoArmTime, tvAutoDisarmTime, tvHolidayExceptionTime,
          tvLateTime, tvQuickOperateTitle, tvWeekendExceptionTime);
    }
    // Reached only through a break, with id still holding the value that failed. getResourceName
    // turns it into a name of the form package:type/entry, for example ending in id/ll_force_arm,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException instead of a dedicated type, so code
    // catching it by type sees an ordinary null failure; the id name lives only in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
