/*
 * Collects the child views of layout activity_subsytem_detail_setting_axiom2_component into final
 * fields, so a screen can read and change them without id lookups of its own. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and hand its root to bind,
 * or they call bind directly on a root they already hold. bind looks each view up in the same
 * order as the constructor's parameters. It builds the instance only when every lookup has
 * succeeded; otherwise it throws and nothing is built. Apart from these references, all set once
 * and never reassigned, the instance keeps no state.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_subsytem_detail_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivitySubsytemDetailSettingAxiom2ComponentBinding implements ViewBinding {
    /**
     * Returned by getRoot; every other field was found by bind among this view's descendants.
     */
    @NonNull
    private final View rootView;
    /**
     * Declared as plain View, like every field here whose name starts or ends with gl, ll or ly.
     * Callers can therefore use only View methods on it, such as setVisibility, unless they cast.
     */
    @NonNull
    public final View armGl;
    /**
     * Its id is camelCase (associateAreaLl), while the next field's id is snake_case
     * (associate_area_tv). The id that bind uses cannot be read off the field name, so check bind
     * before renaming either one.
     */
    @NonNull
    public final View associateAreaLl;
    @NonNull
    public final TextView associateAreaTv;
    @NonNull
    public final View associateExtDeviceGl;
    /**
     * bind refers to R.id.autoArmAndDisarmSoundPromotIv exactly as spelled here, so renaming that
     * id in the layout breaks compilation of bind until the reference changes too.
     */
    @NonNull
    public final ImageView autoArmAndDisarmSoundPromotIv;
    @NonNull
    public final View autoArmVoiceEn;
    @NonNull
    public final View autoArmVoiceTip;
    @NonNull
    public final View countDownSoundPromptLl;
    @NonNull
    public final View exceptGl;
    @NonNull
    public final ImageView forceArmWhenFaultsIv;
    @NonNull
    public final View forceArmWhenFaultsLl;
    @NonNull
    public final View glPDelay;
    @NonNull
    public final ImageView holidayExceptionsIv;
    @NonNull
    public final View holidayExceptionsLl;
    @NonNull
    public final View holidaySettingLl;
    @NonNull
    public final TextView holidaySettingTv;
    /**
     * The fields from ivAutoArm through ivLateWarn are ImageViews, so bind's assignments require
     * the views with those ids to be ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView ivAutoArm;
    @NonNull
    public final ImageView ivAutoDisarm;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivExceptWeekend;
    @NonNull
    public final ImageView ivLateWarn;
    @NonNull
    public final TextView linkedExtDevTv;
    @NonNull
    public final View llAutoArm;
    @NonNull
    public final View llAutoDisarm;
    @NonNull
    public final View llExceptWeekend;
    @NonNull
    public final View llLateWarn;
    /**
     * Found separately from tvAlarmDuration further down. The binding records no link between the
     * two; whether one contains the other is decided by the layout, not here.
     */
    @NonNull
    public final View lyAlarmDuration;
    @NonNull
    public final View lyAutoArmTime;
    @NonNull
    public final View lyAutoDisarmTime;
    @NonNull
    public final View lyBackground;
    @NonNull
    public final View lyDelay1;
    @NonNull
    public final View lyDelay2;
    @NonNull
    public final View lyExitDelay;
    @NonNull
    public final View lyLateTime;
    @NonNull
    public final View lyPDelay;
    @NonNull
    public final ImageView subsystemEnableIv;
    @NonNull
    public final View subsystemEnableLl;
    @NonNull
    public final TextView subsystemNameEditTv;
    @NonNull
    public final View subsystemNameLl;
    @NonNull
    public final TextView subsystemNameTv;
    @NonNull
    public final View timeGl;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Each TextView from here to tvPDelayTime is found by the snake_case form of its own name
     * (tv_alarm_duration for tvAlarmDuration), unlike some of the ids above.
     */
    @NonNull
    public final TextView tvAlarmDuration;
    @NonNull
    public final TextView tvAutoArmTime;
    @NonNull
    public final TextView tvAutoDisarmTime;
    @NonNull
    public final TextView tvDelay1;
    @NonNull
    public final TextView tvDelay1Time;
    @NonNull
    public final TextView tvDelay2;
    @NonNull
    public final TextView tvDelay2Time;
    @NonNull
    public final TextView tvExitTime;
    @NonNull
    public final TextView tvLateTime;
    @NonNull
    public final TextView tvPDelayTime;
    /**
     * Like holidaySettingLl, it is found by a camelCase id, while the next field's id is
     * weekend_setting_tv.
     */
    @NonNull
    public final View weekendSettingLl;
    @NonNull
    public final TextView weekendSettingTv;

    /**
     * Parameters come in the same order as the fields and as bind's lookups. Many of them share
     * the type View, so a swap in bind's constructor call would still compile. Adding a view means
     * adding a field, a parameter, an assignment and a lookup, all kept in this order.
     */
    private ActivitySubsytemDetailSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View armGl,
            @NonNull View associateAreaLl,
            @NonNull TextView associateAreaTv,
            @NonNull View associateExtDeviceGl,
            @NonNull ImageView autoArmAndDisarmSoundPromotIv,
            @NonNull View autoArmVoiceEn,
            @NonNull View autoArmVoiceTip,
            @NonNull View countDownSoundPromptLl,
            @NonNull View exceptGl,
            @NonNull ImageView forceArmWhenFaultsIv,
            @NonNull View forceArmWhenFaultsLl,
            @NonNull View glPDelay,
            @NonNull ImageView holidayExceptionsIv,
            @NonNull View holidayExceptionsLl,
            @NonNull View holidaySettingLl,
            @NonNull TextView holidaySettingTv,
            @NonNull ImageView ivAutoArm,
            @NonNull ImageView ivAutoDisarm,
            @NonNull ImageView ivBackground,
            @NonNull ImageView ivExceptWeekend,
            @NonNull ImageView ivLateWarn,
            @NonNull TextView linkedExtDevTv,
            @NonNull View llAutoArm,
            @NonNull View llAutoDisarm,
            @NonNull View llExceptWeekend,
            @NonNull View llLateWarn,
            @NonNull View lyAlarmDuration,
            @NonNull View lyAutoArmTime,
            @NonNull View lyAutoDisarmTime,
            @NonNull View lyBackground,
            @NonNull View lyDelay1,
            @NonNull View lyDelay2,
            @NonNull View lyExitDelay,
            @NonNull View lyLateTime,
            @NonNull View lyPDelay,
            @NonNull ImageView subsystemEnableIv,
            @NonNull View subsystemEnableLl,
            @NonNull TextView subsystemNameEditTv,
            @NonNull View subsystemNameLl,
            @NonNull TextView subsystemNameTv,
            @NonNull View timeGl,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvAlarmDuration,
            @NonNull TextView tvAutoArmTime,
            @NonNull TextView tvAutoDisarmTime,
            @NonNull TextView tvDelay1,
            @NonNull TextView tvDelay1Time,
            @NonNull TextView tvDelay2,
            @NonNull TextView tvDelay2Time,
            @NonNull TextView tvExitTime,
            @NonNull TextView tvLateTime,
            @NonNull TextView tvPDelayTime,
            @NonNull View weekendSettingLl,
            @NonNull TextView weekendSettingTv) {
        // Assigns without checks, because bind has already rejected every null and no other code
        // can reach this private constructor.
        this.rootView = rootView;
        this.armGl = armGl;
        this.associateAreaLl = associateAreaLl;
        this.associateAreaTv = associateAreaTv;
        this.associateExtDeviceGl = associateExtDeviceGl;
        this.autoArmAndDisarmSoundPromotIv = autoArmAndDisarmSoundPromotIv;
        this.autoArmVoiceEn = autoArmVoiceEn;
        this.autoArmVoiceTip = autoArmVoiceTip;
        this.countDownSoundPromptLl = countDownSoundPromptLl;
        this.exceptGl = exceptGl;
        this.forceArmWhenFaultsIv = forceArmWhenFaultsIv;
        this.forceArmWhenFaultsLl = forceArmWhenFaultsLl;
        this.glPDelay = glPDelay;
        this.holidayExceptionsIv = holidayExceptionsIv;
        this.holidayExceptionsLl = holidayExceptionsLl;
        this.holidaySettingLl = holidaySettingLl;
        this.holidaySettingTv = holidaySettingTv;
        this.ivAutoArm = ivAutoArm;
        this.ivAutoDisarm = ivAutoDisarm;
        this.ivBackground = ivBackground;
        this.ivExceptWeekend = ivExceptWeekend;
        this.ivLateWarn = ivLateWarn;
        this.linkedExtDevTv = linkedExtDevTv;
        this.llAutoArm = llAutoArm;
        this.llAutoDisarm = llAutoDisarm;
        this.llExceptWeekend = llExceptWeekend;
        this.llLateWarn = llLateWarn;
        this.lyAlarmDuration = lyAlarmDuration;
        this.lyAutoArmTime = lyAutoArmTime;
        this.lyAutoDisarmTime = lyAutoDisarmTime;
        this.lyBackground = lyBackground;
        this.lyDelay1 = lyDelay1;
        this.lyDelay2 = lyDelay2;
        this.lyExitDelay = lyExitDelay;
        this.lyLateTime = lyLateTime;
        this.lyPDelay = lyPDelay;
        this.subsystemEnableIv = subsystemEnableIv;
        this.subsystemEnableLl = subsystemEnableLl;
        this.subsystemNameEditTv = subsystemNameEditTv;
        this.subsystemNameLl = subsystemNameLl;
        this.subsystemNameTv = subsystemNameTv;
        this.timeGl = timeGl;
        this.titleBar = titleBar;
        this.tvAlarmDuration = tvAlarmDuration;
        this.tvAutoArmTime = tvAutoArmTime;
        this.tvAutoDisarmTime = tvAutoDisarmTime;
        this.tvDelay1 = tvDelay1;
        this.tvDelay1Time = tvDelay1Time;
        this.tvDelay2 = tvDelay2;
        this.tvDelay2Time = tvDelay2Time;
        this.tvExitTime = tvExitTime;
        this.tvLateTime = tvLateTime;
        this.tvPDelayTime = tvPDelayTime;
        this.weekendSettingLl = weekendSettingLl;
        this.weekendSettingTv = weekendSettingTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unparented, with no container-based LayoutParams; the caller must attach or
     * set it as content itself.
     */
    @NonNull
    public static ActivitySubsytemDetailSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; a null parent with true makes
     * parent.addView throw a NullPointerException.
     */
    @NonNull
    public static ActivitySubsytemDetailSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches through the inflater, because that would return parent rather than the
        // layout root that bind needs. Passing parent still lets the root's layout_ attributes
        // become LayoutParams for that container.
        View root = inflater.inflate(R.layout.activity_subsytem_detail_setting_axiom2_component, parent, false);
        if (attachToParent) {
            // Added only after inflation, so the same root object reaches bind either way.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivitySubsytemDetailSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so at a break it names the lookup that failed, and the
        // throw below reports exactly that id.
        int id;
        // A failed null check jumps out of this labeled block straight to the throw. The return
        // inside is reached only when no check failed.
        missingId: {
            // findChildViewById searches only below rootView and returns null when rootView is not
            // a ViewGroup. With such a root, bind fails at this first lookup and names arm_gl.
            id = R.id.arm_gl;
            View armGl = ViewBindings.findChildViewById(rootView, id);
            if (armGl == null) {
                break missingId;
            }
            // Each lookup searches the whole tree under the root on its own, so the order here has
            // nothing to do with how the views are nested in the layout.
            id = R.id.associateAreaLl;
            View associateAreaLl = ViewBindings.findChildViewById(rootView, id);
            if (associateAreaLl == null) {
                break missingId;
            }
            id = R.id.associate_area_tv;
            TextView associateAreaTv = ViewBindings.findChildViewById(rootView, id);
            if (associateAreaTv == null) {
                break missingId;
            }
            id = R.id.associateExtDeviceGl;
            View associateExtDeviceGl = ViewBindings.findChildViewById(rootView, id);
            if (associateExtDeviceGl == null) {
                break missingId;
            }
            id = R.id.autoArmAndDisarmSoundPromotIv;
            ImageView autoArmAndDisarmSoundPromotIv = ViewBindings.findChildViewById(rootView, id);
            if (autoArmAndDisarmSoundPromotIv == null) {
                break missingId;
            }
            id = R.id.auto_arm_voice_en;
            View autoArmVoiceEn = ViewBindings.findChildViewById(rootView, id);
            if (autoArmVoiceEn == null) {
                break missingId;
            }
            id = R.id.auto_arm_voice_tip;
            View autoArmVoiceTip = ViewBindings.findChildViewById(rootView, id);
            if (autoArmVoiceTip == null) {
                break missingId;
            }
            id = R.id.count_down_sound_prompt_ll;
            View countDownSoundPromptLl = ViewBindings.findChildViewById(rootView, id);
            if (countDownSoundPromptLl == null) {
                break missingId;
            }
            id = R.id.except_gl;
            View exceptGl = ViewBindings.findChildViewById(rootView, id);
            if (exceptGl == null) {
                break missingId;
            }
            // Looked up under the id with an uppercase A. Resource ids are case-sensitive, so a
            // layout id spelled all in lowercase would not match, and this lookup would return
            // null.
            id = R.id.force_Arm_when_faults_iv;
            ImageView forceArmWhenFaultsIv = ViewBindings.findChildViewById(rootView, id);
            if (forceArmWhenFaultsIv == null) {
                break missingId;
            }
            id = R.id.force_arm_when_faults_ll;
            View forceArmWhenFaultsLl = ViewBindings.findChildViewById(rootView, id);
            if (forceArmWhenFaultsLl == null) {
                break missingId;
            }
            id = R.id.gl_p_delay;
            View glPDelay = ViewBindings.findChildViewById(rootView, id);
            if (glPDelay == null) {
                break missingId;
            }
            // If the same id appears more than once under the root, the lookup returns only the
            // first match found, and the other view cannot be reached through this binding.
            id = R.id.holidayExceptionsIv;
            ImageView holidayExceptionsIv = ViewBindings.findChildViewById(rootView, id);
            if (holidayExceptionsIv == null) {
                break missingId;
            }
            id = R.id.holiday_exceptions_ll;
            View holidayExceptionsLl = ViewBindings.findChildViewById(rootView, id);
            if (holidayExceptionsLl == null) {
                break missingId;
            }
            id = R.id.holidaySettingLl;
            View holidaySettingLl = ViewBindings.findChildViewById(rootView, id);
            if (holidaySettingLl == null) {
                break missingId;
            }
            id = R.id.holiday_setting_tv;
            TextView holidaySettingTv = ViewBindings.findChildViewById(rootView, id);
            if (holidaySettingTv == null) {
                break missingId;
            }
            id = R.id.iv_auto_arm;
            ImageView ivAutoArm = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoArm == null) {
                break missingId;
            }
            id = R.id.iv_auto_disarm;
            ImageView ivAutoDisarm = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoDisarm == null) {
                break missingId;
            }
            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.iv_except_weekend;
            ImageView ivExceptWeekend = ViewBindings.findChildViewById(rootView, id);
            if (ivExceptWeekend == null) {
                break missingId;
            }
            id = R.id.iv_late_warn;
            ImageView ivLateWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivLateWarn == null) {
                break missingId;
            }
            id = R.id.linked_ext_dev_tv;
            TextView linkedExtDevTv = ViewBindings.findChildViewById(rootView, id);
            if (linkedExtDevTv == null) {
                break missingId;
            }
            id = R.id.ll_auto_arm;
            View llAutoArm = ViewBindings.findChildViewById(rootView, id);
            if (llAutoArm == null) {
                break missingId;
            }
            id = R.id.ll_auto_disarm;
            View llAutoDisarm = ViewBindings.findChildViewById(rootView, id);
            if (llAutoDisarm == null) {
                break missingId;
            }
            id = R.id.ll_except_weekend;
            View llExceptWeekend = ViewBindings.findChildViewById(rootView, id);
            if (llExceptWeekend == null) {
                break missingId;
            }
            id = R.id.ll_late_warn;
            View llLateWarn = ViewBindings.findChildViewById(rootView, id);
            if (llLateWarn == null) {
                break missingId;
            }
            id = R.id.ly_alarm_duration;
            View lyAlarmDuration = ViewBindings.findChildViewById(rootView, id);
            if (lyAlarmDuration == null) {
                break missingId;
            }
            id = R.id.ly_auto_arm_time;
            View lyAutoArmTime = ViewBindings.findChildViewById(rootView, id);
            if (lyAutoArmTime == null) {
                break missingId;
            }
            id = R.id.ly_auto_disarm_time;
            View lyAutoDisarmTime = ViewBindings.findChildViewById(rootView, id);
            if (lyAutoDisarmTime == null) {
                break missingId;
            }
            id = R.id.ly_background;
            View lyBackground = ViewBindings.findChildViewById(rootView, id);
            if (lyBackground == null) {
                break missingId;
            }
            id = R.id.ly_delay1;
            View lyDelay1 = ViewBindings.findChildViewById(rootView, id);
            if (lyDelay1 == null) {
                break missingId;
            }
            // Example of a failure midway: if the layout has no ly_delay2, the lookups from arm_gl
            // through ly_delay1 succeed, id is set to R.id.ly_delay2, and the null check breaks.
            // The views already found are dropped with their locals, and the root view is left as
            // it was.
            id = R.id.ly_delay2;
            View lyDelay2 = ViewBindings.findChildViewById(rootView, id);
            if (lyDelay2 == null) {
                break missingId;
            }
            id = R.id.ly_exit_delay;
            View lyExitDelay = ViewBindings.findChildViewById(rootView, id);
            if (lyExitDelay == null) {
                break missingId;
            }
            id = R.id.ly_late_time;
            View lyLateTime = ViewBindings.findChildViewById(rootView, id);
            if (lyLateTime == null) {
                break missingId;
            }
            id = R.id.ly_p_delay;
            View lyPDelay = ViewBindings.findChildViewById(rootView, id);
            if (lyPDelay == null) {
                break missingId;
            }
            id = R.id.subsystemEnableIv;
            ImageView subsystemEnableIv = ViewBindings.findChildViewById(rootView, id);
            if (subsystemEnableIv == null) {
                break missingId;
            }
            id = R.id.subsystem_enable_ll;
            View subsystemEnableLl = ViewBindings.findChildViewById(rootView, id);
            if (subsystemEnableLl == null) {
                break missingId;
            }
            id = R.id.subsystem_name_edit_tv;
            TextView subsystemNameEditTv = ViewBindings.findChildViewById(rootView, id);
            if (subsystemNameEditTv == null) {
                break missingId;
            }
            id = R.id.subsystem_name_ll;
            View subsystemNameLl = ViewBindings.findChildViewById(rootView, id);
            if (subsystemNameLl == null) {
                break missingId;
            }
            id = R.id.subsystem_name_tv;
            TextView subsystemNameTv = ViewBindings.findChildViewById(rootView, id);
            if (subsystemNameTv == null) {
                break missingId;
            }
            id = R.id.time_gl;
            View timeGl = ViewBindings.findChildViewById(rootView, id);
            if (timeGl == null) {
                break missingId;
            }
            // Cast to the module's TitleBar widget at this assignment, so a view with id title_bar
            // of another class throws a ClassCastException here instead of reaching the
            // missing-view message.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_alarm_duration;
            TextView tvAlarmDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmDuration == null) {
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
            id = R.id.tv_delay1;
            TextView tvDelay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay1 == null) {
                break missingId;
            }
            id = R.id.tv_delay1_time;
            TextView tvDelay1Time = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay1Time == null) {
                break missingId;
            }
            id = R.id.tv_delay2;
            TextView tvDelay2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay2 == null) {
                break missingId;
            }
            id = R.id.tv_delay2_time;
            TextView tvDelay2Time = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay2Time == null) {
                break missingId;
            }
            id = R.id.tv_exit_time;
            TextView tvExitTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExitTime == null) {
                break missingId;
            }
            id = R.id.tv_late_time;
            TextView tvLateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLateTime == null) {
                break missingId;
            }
            id = R.id.tv_p_delay_time;
            TextView tvPDelayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPDelayTime == null) {
                break missingId;
            }
            // The camelCase id weekendSettingLl is looked up here and the snake_case
            // weekend_setting_tv next; both must exist for bind to reach the return.
            id = R.id.weekendSettingLl;
            View weekendSettingLl = ViewBindings.findChildViewById(rootView, id);
            if (weekendSettingLl == null) {
                break missingId;
            }
            id = R.id.weekend_setting_tv;
            TextView weekendSettingTv = ViewBindings.findChildViewById(rootView, id);
            if (weekendSettingTv == null) {
                break missingId;
            }
            // Reached only after every lookup above succeeded. The compiler checks these arguments
            // only by type, so two View arguments swapped here would give each field the other's
            // view.
            return new ActivitySubsytemDetailSettingAxiom2ComponentBinding(rootView, armGl, associateAreaLl, associateAreaTv, associateExtDeviceGl, autoArmAndDisarmSoundPromotIv, autoArmVoiceEn, autoArmVoiceTip, countDownSoundPromptLl, exceptGl, forceArmWhenFaultsIv, forceArmWhenFaultsLl, glPDelay, holidayExceptionsIv, holidayExceptionsLl, holidaySettingLl, holidaySettingTv, ivAutoArm, ivAutoDisarm, ivBackground, ivExceptWeekend, ivLateWarn, linkedExtDevTv, llAutoArm, llAutoDisarm, llExceptWeekend, llLateWarn, lyAlarmDuration, lyAutoArmTime, lyAutoDisarmTime, lyBackground, lyDelay1, lyDelay2, lyExitDelay, lyLateTime, lyPDelay, subsystemEnableIv, subsystemEnableLl, subsystemNameEditTv, subsystemNameLl, subsystemNameTv, timeGl, titleBar, tvAlarmDuration, tvAutoArmTime, tvAutoDisarmTime, tvDelay1, tvDelay1Time, tvDelay2, tvDelay2Time, tvExitTime, tvLateTime, tvPDelayTime, weekendSettingLl, weekendSettingTv);
        }
        // getResourceName returns a "package:id/entry" string for the id held at the break. For
        // example, if only weekend_setting_tv is missing, every earlier lookup succeeds and the
        // message ends with "id/weekend_setting_tv".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
