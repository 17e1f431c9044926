/*
 * Carries the alarm phone settings of one number as Gson-mapped JSON under a "PhoneAdvanced"
 * wrapper; the panel's values are read into it, edited, and sent back. PhoneAdvanced identifies
 * the slot by id and holds the number string plus one Call object each for calls and for text
 * messages. Each Call repeats the event flags offered by MessageSendPhoneAdvancedCap.CallCap, plus
 * the chosen attempt count and a list of WeekPlanCfgInfo time windows. Only WeekPlanCfgInfo.copy
 * does more than read or write a field; it lets a screen edit a plan without touching the one held
 * in the loaded settings. Every field is boxed or a reference, so anything the device leaves out
 * is null.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The alarm phone settings of one phone number (JSON, read and written as
 * {"PhoneAdvanced": {...}}): the number, whether calls are enabled (callEnabled, which the
 * capability's PhoneAdvancedCap also reports), and for calls and for messages which events are
 * sent and in which time windows.
 */
@Keep
public class MessageSendPhoneAdvancedInfo {

    /**
     * Without this annotation Gson would use the key "phoneAdvanced", and the whole object would
     * come back null.
     */
    @SerializedName("PhoneAdvanced")
    private PhoneAdvanced phoneAdvanced;

    public PhoneAdvanced getPhoneAdvanced() {
        return phoneAdvanced;
    }

    public void setPhoneAdvanced(PhoneAdvanced phoneAdvanced) {
        this.phoneAdvanced = phoneAdvanced;
    }

    @Keep
    public static class PhoneAdvanced {
        /**
         * The slot's id as the device sends it; this class never sets it itself and carries it
         * through unchanged.
         */
        private Integer id;
        /**
         * The phone number as a single String; a slot where it is empty or null holds no number.
         */
        private String numbers;
        private Boolean callEnabled;
        private Call call;
        /**
         * message also uses the Call class, so the same flags, attempt count and time filter are
         * kept for text messages.
         */
        private Call message;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getNumbers() {
            return numbers;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public Boolean getCallEnabled() {
            return callEnabled;
        }

        public void setCallEnabled(Boolean callEnabled) {
            this.callEnabled = callEnabled;
        }

        public Call getCall() {
            return call;
        }

        public void setCall(Call call) {
            this.call = call;
        }

        public Call getMessage() {
            return message;
        }

        public void setMessage(Call message) {
            this.message = message;
        }
    }

    /**
     * What is sent to the number by call (or, as PhoneAdvanced.message, by text message): the
     * events, the number of call attempts, and the time filter with its week plans.
     */
    @Keep
    public static class Call {
        /**
         * Switches the time filter on or off; the windows themselves are in weekPlanCfgList, which
         * this class does not clear when the switch is false.
         */
        private Boolean timeFilterEnabled;
        /**
         * The getter hands out this list itself, so editing a plan in place changes these
         * settings; use WeekPlanCfgInfo.copy to edit a plan separately from them.
         */
        private List<WeekPlanCfgInfo> weekPlanCfgList;
        /**
         * The chosen number of call attempts as a single Integer, meant to lie within the range
         * that CallCap.numbersOfCalls reports; nothing in this class checks it against that range.
         */
        private Integer numbersOfCalls;
        /**
         * The flags from here down match CallCap one for one, by name and JSON key; true selects
         * that event group for this number, and null means the key was absent.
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
         * The key is intelligentAlarmEnable, as in CallCap, and Gson matches it only by this exact
         * field name.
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

        public Boolean getTimeFilterEnabled() {
            return timeFilterEnabled;
        }

        public void setTimeFilterEnabled(Boolean timeFilterEnabled) {
            this.timeFilterEnabled = timeFilterEnabled;
        }

        /**
         * Returns the stored list itself, or null when the device sent none.
         */
        public List<WeekPlanCfgInfo> getWeekPlanCfgList() {
            return weekPlanCfgList;
        }

        public void setWeekPlanCfgList(List<WeekPlanCfgInfo> weekPlanCfgList) {
            this.weekPlanCfgList = weekPlanCfgList;
        }

        public Integer getNumbersOfCalls() {
            return numbersOfCalls;
        }

        public void setNumbersOfCalls(Integer numbersOfCalls) {
            this.numbersOfCalls = numbersOfCalls;
        }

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
     * A time window on some days of the week (day numbers as the capability gives them; times
     * HH:mm).
     */
    @Keep
    public static class WeekPlanCfgInfo {
        /**
         * Several day numbers share one start and end time, so for example [1, 2, 3] with 08:00 to
         * 18:00 is a single window covering three days.
         */
        private List<Integer> dayOfWeek;
        /**
         * Kept as text, for example "08:00"; nothing here parses it or compares it with endTime.
         */
        private String startTime;
        private String endTime;

        public List<Integer> getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(List<Integer> dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /** A copy with its own day list, so edits to it leave this plan as it was. */
        public WeekPlanCfgInfo copy() {
            WeekPlanCfgInfo copy = new WeekPlanCfgInfo();
            // The day list is copied into a new ArrayList, so for a plan with days [1, 2], adding
            // 3 to the copy's list leaves this plan at [1, 2]. A null list stays null rather than
            // becoming an empty list.
            copy.dayOfWeek = dayOfWeek == null ? null : new java.util.ArrayList<>(dayOfWeek);
            // The time strings are shared, not copied; String is immutable, so setting a new time
            // on either plan cannot change the other.
            copy.startTime = startTime;
            copy.endTime = endTime;
            return copy;
        }
    }
}
