/*
 * Describes, as Gson-mapped JSON, what the panel's alarm phone feature allows, so a settings
 * screen can decide which choices to offer before it edits MessageSendPhoneAdvancedInfo. The outer
 * object only wraps the PhoneAdvancedCap key. PhoneAdvancedCap holds two top-level flags and one
 * CallCap each for calls and for text messages, and each CallCap carries range and option objects
 * plus one Boolean per event group. Every field is a boxed type, so a key the device omits reads
 * back as null rather than false or zero, and callers must test for null before unboxing. No
 * method does more than read or write a single field.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The alarm phone capability (JSON): whether calls and text messages are offered, and for each
 * which events can be chosen, the range of call attempts, the zone alarm interval filter choices and
 * the week plan ranges. An event flag that is present (true) is offered.
 */
@Keep
public class MessageSendPhoneAdvancedCap implements IsapiData {

    /**
     * Gson reads the wrapper key "PhoneAdvancedCap" here; without this annotation it would look
     * for "phoneAdvancedCap" and leave the field null.
     */
    @SerializedName("PhoneAdvancedCap")
    private PhoneAdvancedCap phoneAdvancedCap;

    public PhoneAdvancedCap getPhoneAdvancedCap() {
        return phoneAdvancedCap;
    }

    public void setPhoneAdvancedCap(PhoneAdvancedCap phoneAdvancedCap) {
        this.phoneAdvancedCap = phoneAdvancedCap;
    }

    @Keep
    public static class PhoneAdvancedCap {
        /**
         * From here on no field has SerializedName, so Gson uses each field name exactly as the
         * JSON key, and renaming a field changes what gets read.
         */
        private Boolean callEnabled;
        private Boolean messageEnabled;
        private CallCap callCap;
        /**
         * messageCap reuses the CallCap shape, so the same reading code serves both channels; any
         * key the device leaves out of either object stays null.
         */
        private CallCap messageCap;

        public Boolean getCallEnabled() {
            return callEnabled;
        }

        public void setCallEnabled(Boolean callEnabled) {
            this.callEnabled = callEnabled;
        }

        public Boolean getMessageEnabled() {
            return messageEnabled;
        }

        public void setMessageEnabled(Boolean messageEnabled) {
            this.messageEnabled = messageEnabled;
        }

        public CallCap getCallCap() {
            return callCap;
        }

        public void setCallCap(CallCap callCap) {
            this.callCap = callCap;
        }

        public CallCap getMessageCap() {
            return messageCap;
        }

        public void setMessageCap(CallCap messageCap) {
            this.messageCap = messageCap;
        }
    }

    @Keep
    public static class CallCap {
        /**
         * The allowed range for the numbersOfCalls count in MessageSendPhoneAdvancedInfo.Call,
         * given as a RangeResp rather than a single number.
         */
        private RangeResp numbersOfCalls;
        /**
         * The interval choices for zone alarm event filtering, given as a list of numbers to pick
         * from.
         */
        private OptionNumberListResp zoneAlarmEventTimeIntervalFilterCfg;
        /**
         * Bounds for the day numbers used in the week plans of the time filter.
         */
        private WeekPlanCfgCap weekPlanCfg;
        /**
         * From here down there is one Boolean per event group, named like the matching flag in
         * MessageSendPhoneAdvancedInfo.Call; null means the device sent no key for that group.
         */
        private Boolean zoneAlarmTamperEnabled;
        private Boolean alarmTamperEnabled;
        private Boolean systemStatusEnabled;
        private Boolean panelPowerStatusEnabled;
        private Boolean panelCommunicateStatusEnabled;
        private Boolean operateEventEnabled;
        private Boolean medicalEventEnabled;
        private Boolean lifeSecurityEnabled;
        /**
         * The key is intelligentAlarmEnable, unlike its neighbours that end in Enabled; Gson
         * matches it only by this exact field name, so the name must stay as it is.
         */
        private Boolean intelligentAlarmEnable;
        private Boolean hostTamperEventEnabled;
        private Boolean hostStatusEventEnabled;
        private Boolean gasEventEnabled;
        private Boolean fireEventEnabled;
        private Boolean exDevTamperEventEnabled;
        private Boolean exDevStatusEventEnabled;
        private Boolean emergencyEventEnabled;
        private Boolean detectorStatusEventEnabled;

        /**
         * Returns null when the capability has no numbersOfCalls range, so check for null before
         * reading the range.
         */
        public RangeResp getNumbersOfCalls() {
            return numbersOfCalls;
        }

        public void setNumbersOfCalls(RangeResp numbersOfCalls) {
            this.numbersOfCalls = numbersOfCalls;
        }

        public OptionNumberListResp getZoneAlarmEventTimeIntervalFilterCfg() {
            return zoneAlarmEventTimeIntervalFilterCfg;
        }

        public void setZoneAlarmEventTimeIntervalFilterCfg(OptionNumberListResp zoneAlarmEventTimeIntervalFilterCfg) {
            this.zoneAlarmEventTimeIntervalFilterCfg = zoneAlarmEventTimeIntervalFilterCfg;
        }

        public WeekPlanCfgCap getWeekPlanCfg() {
            return weekPlanCfg;
        }

        public void setWeekPlanCfg(WeekPlanCfgCap weekPlanCfg) {
            this.weekPlanCfg = weekPlanCfg;
        }

        /**
         * Every Boolean getter below returns the boxed value unchanged; unboxing a null one, as in
         * a plain if test, throws NullPointerException.
         */
        public Boolean getZoneAlarmTamperEnabled() {
            return zoneAlarmTamperEnabled;
        }

        public void setZoneAlarmTamperEnabled(Boolean zoneAlarmTamperEnabled) {
            this.zoneAlarmTamperEnabled = zoneAlarmTamperEnabled;
        }

        public Boolean getAlarmTamperEnabled() {
            return alarmTamperEnabled;
        }

        public void setAlarmTamperEnabled(Boolean alarmTamperEnabled) {
            this.alarmTamperEnabled = alarmTamperEnabled;
        }

        public Boolean getSystemStatusEnabled() {
            return systemStatusEnabled;
        }

        public void setSystemStatusEnabled(Boolean systemStatusEnabled) {
            this.systemStatusEnabled = systemStatusEnabled;
        }

        public Boolean getPanelPowerStatusEnabled() {
            return panelPowerStatusEnabled;
        }

        public void setPanelPowerStatusEnabled(Boolean panelPowerStatusEnabled) {
            this.panelPowerStatusEnabled = panelPowerStatusEnabled;
        }

        public Boolean getPanelCommunicateStatusEnabled() {
            return panelCommunicateStatusEnabled;
        }

        public void setPanelCommunicateStatusEnabled(Boolean panelCommunicateStatusEnabled) {
            this.panelCommunicateStatusEnabled = panelCommunicateStatusEnabled;
        }

        public Boolean getOperateEventEnabled() {
            return operateEventEnabled;
        }

        public void setOperateEventEnabled(Boolean operateEventEnabled) {
            this.operateEventEnabled = operateEventEnabled;
        }

        public Boolean getMedicalEventEnabled() {
            return medicalEventEnabled;
        }

        public void setMedicalEventEnabled(Boolean medicalEventEnabled) {
            this.medicalEventEnabled = medicalEventEnabled;
        }

        public Boolean getLifeSecurityEnabled() {
            return lifeSecurityEnabled;
        }

        public void setLifeSecurityEnabled(Boolean lifeSecurityEnabled) {
            this.lifeSecurityEnabled = lifeSecurityEnabled;
        }

        public Boolean getIntelligentAlarmEnable() {
            return intelligentAlarmEnable;
        }

        public void setIntelligentAlarmEnable(Boolean intelligentAlarmEnable) {
            this.intelligentAlarmEnable = intelligentAlarmEnable;
        }

        public Boolean getHostTamperEventEnabled() {
            return hostTamperEventEnabled;
        }

        public void setHostTamperEventEnabled(Boolean hostTamperEventEnabled) {
            this.hostTamperEventEnabled = hostTamperEventEnabled;
        }

        public Boolean getHostStatusEventEnabled() {
            return hostStatusEventEnabled;
        }

        public void setHostStatusEventEnabled(Boolean hostStatusEventEnabled) {
            this.hostStatusEventEnabled = hostStatusEventEnabled;
        }

        public Boolean getGasEventEnabled() {
            return gasEventEnabled;
        }

        public void setGasEventEnabled(Boolean gasEventEnabled) {
            this.gasEventEnabled = gasEventEnabled;
        }

        public Boolean getFireEventEnabled() {
            return fireEventEnabled;
        }

        public void setFireEventEnabled(Boolean fireEventEnabled) {
            this.fireEventEnabled = fireEventEnabled;
        }

        public Boolean getExDevTamperEventEnabled() {
            return exDevTamperEventEnabled;
        }

        public void setExDevTamperEventEnabled(Boolean exDevTamperEventEnabled) {
            this.exDevTamperEventEnabled = exDevTamperEventEnabled;
        }

        public Boolean getExDevStatusEventEnabled() {
            return exDevStatusEventEnabled;
        }

        public void setExDevStatusEventEnabled(Boolean exDevStatusEventEnabled) {
            this.exDevStatusEventEnabled = exDevStatusEventEnabled;
        }

        public Boolean getEmergencyEventEnabled() {
            return emergencyEventEnabled;
        }

        public void setEmergencyEventEnabled(Boolean emergencyEventEnabled) {
            this.emergencyEventEnabled = emergencyEventEnabled;
        }

        public Boolean getDetectorStatusEventEnabled() {
            return detectorStatusEventEnabled;
        }

        public void setDetectorStatusEventEnabled(Boolean detectorStatusEventEnabled) {
            this.detectorStatusEventEnabled = detectorStatusEventEnabled;
        }
    }

    /**
     * The range of the day numbers a week plan may hold.
     */
    @Keep
    public static class WeekPlanCfgCap {
        /**
         * The allowed day numbers as a RangeResp; the dayOfWeek entries of WeekPlanCfgInfo take
         * their values from within this range.
         */
        private RangeResp dayOfWeek;

        public RangeResp getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(RangeResp dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }
    }
}
