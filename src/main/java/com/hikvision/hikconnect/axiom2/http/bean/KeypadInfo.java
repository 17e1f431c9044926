/*
 * Gson maps the settings as one JSON object under the key Keypad. Plain fields map by their Java
 * names, while Keypad and SetLEDCFG are renamed with @SerializedName. Every setting is a boxed
 * type or a list, so any of them may be null: absent from a read, or unset in a request that
 * carries only some fields. LED schedules nest as SetLEDCFG, a list of TimeCFG, each holding one
 * TimeSegment. TimeCFG.copy() is the one method with logic.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A keypad's configuration, as read when a keypad is added and as sent (only the changed fields,
 * beside id and seq) when one setting of the keypad screen changes.
 */
public class KeypadInfo {
    /**
     * Gson reads and writes this under the key Keypad; a response without that key leaves keypad
     * null.
     */
    @SerializedName("Keypad")
    private Keypad keypad;

    public Keypad getKeypad() {
        return keypad;
    }

    public void setKeypad(Keypad keypad) {
        this.keypad = keypad;
    }

    /**
     * Holds settings only: no value is checked, clamped or converted, and each setter stores
     * exactly what it is given.
     */
    public static class Keypad {
        private Integer id;
        private String seq;
        private String name;
        private Boolean related;
        private String asynStatus;
        /**
         * A list of subsystem numbers; Gson writes an empty list as [], which differs from leaving
         * the field null.
         */
        private List<Integer> subSystem;
        /**
         * The numeric settings are boxed Integers, so an unreported value is null rather than 0;
         * their units are the device's and are not converted here.
         */
        private Integer checkTime;
        private Integer heartBeatInterval;
        private Integer exCommPacketLoss;
        private Integer wakeUpTime;
        private Integer backlightBrightness;
        /**
         * Levels and modes are kept as the device's strings with no enum check, so any value the
         * device sends passes through unchanged.
         */
        private String buzzerVolumeLevel;
        private String armAndDisarmAuthorityCfg;
        private String operationMode;
        private Integer intercomSirenId;
        private String company;
        private String phoneNo;
        /**
         * The switches from here on are boxed Booleans. Null means not reported or not being
         * changed, and must not be read as false.
         */
        private Boolean buzzerEnabled;
        private Boolean swipingCardEnabled;
        private Boolean armByKeyEnabled;
        private Boolean alarmVoicePromptEnabled;
        private Boolean muteMedicalAlarmEnabled;
        private Boolean armWithoutKeyPasswordEnabled;
        private Boolean faultIndicatorEnabled;
        private Boolean activeDelayEnabled;
        private Boolean alarmBuzzerEnabled;
        private Boolean buttonBuzzerEnabled;
        private Boolean armIndicationEnabled;
        private Boolean chimeIndicationEnabled;
        private Boolean armNoticeIndicationEnabled;
        private Boolean armStatusIndicationEnabled;
        /**
         * The fire, medical and panic switches are independent fields; nothing here ties them to
         * each other or to muteMedicalAlarmEnabled.
         */
        private Boolean fireAlarmEnabled;
        private Boolean medicalAlarmEnabled;
        private Boolean panicAlarmEnabled;
        /**
         * Gson uses the key SetLEDCFG here, capitals included, not the field name setLEDCFG.
         */
        @SerializedName("SetLEDCFG")
        private SetLEDCFG setLEDCFG;
        /**
         * Each entry carries its own keyID, so a key is found by that id rather than by its
         * position in the list.
         */
        private List<SingleKey> singleKeys;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getRelated() {
            return related;
        }

        public void setRelated(Boolean related) {
            this.related = related;
        }

        public String getAsynStatus() {
            return asynStatus;
        }

        public void setAsynStatus(String asynStatus) {
            this.asynStatus = asynStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so changing it changes this keypad's data.
         */
        public List<Integer> getSubSystem() {
            return subSystem;
        }

        public void setSubSystem(List<Integer> subSystem) {
            this.subSystem = subSystem;
        }

        public Integer getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(Integer checkTime) {
            this.checkTime = checkTime;
        }

        public Integer getHeartBeatInterval() {
            return heartBeatInterval;
        }

        public void setHeartBeatInterval(Integer heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
        }

        public Integer getExCommPacketLoss() {
            return exCommPacketLoss;
        }

        public void setExCommPacketLoss(Integer exCommPacketLoss) {
            this.exCommPacketLoss = exCommPacketLoss;
        }

        public Integer getWakeUpTime() {
            return wakeUpTime;
        }

        public void setWakeUpTime(Integer wakeUpTime) {
            this.wakeUpTime = wakeUpTime;
        }

        public Integer getBacklightBrightness() {
            return backlightBrightness;
        }

        public void setBacklightBrightness(Integer backlightBrightness) {
            this.backlightBrightness = backlightBrightness;
        }

        public String getBuzzerVolumeLevel() {
            return buzzerVolumeLevel;
        }

        public void setBuzzerVolumeLevel(String buzzerVolumeLevel) {
            this.buzzerVolumeLevel = buzzerVolumeLevel;
        }

        public String getArmAndDisarmAuthorityCfg() {
            return armAndDisarmAuthorityCfg;
        }

        public void setArmAndDisarmAuthorityCfg(String armAndDisarmAuthorityCfg) {
            this.armAndDisarmAuthorityCfg = armAndDisarmAuthorityCfg;
        }

        public String getOperationMode() {
            return operationMode;
        }

        public void setOperationMode(String operationMode) {
            this.operationMode = operationMode;
        }

        public Integer getIntercomSirenId() {
            return intercomSirenId;
        }

        public void setIntercomSirenId(Integer intercomSirenId) {
            this.intercomSirenId = intercomSirenId;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public Boolean getBuzzerEnabled() {
            return buzzerEnabled;
        }

        public void setBuzzerEnabled(Boolean buzzerEnabled) {
            this.buzzerEnabled = buzzerEnabled;
        }

        public Boolean getSwipingCardEnabled() {
            return swipingCardEnabled;
        }

        public void setSwipingCardEnabled(Boolean swipingCardEnabled) {
            this.swipingCardEnabled = swipingCardEnabled;
        }

        public Boolean getArmByKeyEnabled() {
            return armByKeyEnabled;
        }

        public void setArmByKeyEnabled(Boolean armByKeyEnabled) {
            this.armByKeyEnabled = armByKeyEnabled;
        }

        public Boolean getAlarmVoicePromptEnabled() {
            return alarmVoicePromptEnabled;
        }

        public void setAlarmVoicePromptEnabled(Boolean alarmVoicePromptEnabled) {
            this.alarmVoicePromptEnabled = alarmVoicePromptEnabled;
        }

        public Boolean getMuteMedicalAlarmEnabled() {
            return muteMedicalAlarmEnabled;
        }

        public void setMuteMedicalAlarmEnabled(Boolean muteMedicalAlarmEnabled) {
            this.muteMedicalAlarmEnabled = muteMedicalAlarmEnabled;
        }

        public Boolean getArmWithoutKeyPasswordEnabled() {
            return armWithoutKeyPasswordEnabled;
        }

        public void setArmWithoutKeyPasswordEnabled(Boolean armWithoutKeyPasswordEnabled) {
            this.armWithoutKeyPasswordEnabled = armWithoutKeyPasswordEnabled;
        }

        public Boolean getFaultIndicatorEnabled() {
            return faultIndicatorEnabled;
        }

        public void setFaultIndicatorEnabled(Boolean faultIndicatorEnabled) {
            this.faultIndicatorEnabled = faultIndicatorEnabled;
        }

        public Boolean getActiveDelayEnabled() {
            return activeDelayEnabled;
        }

        public void setActiveDelayEnabled(Boolean activeDelayEnabled) {
            this.activeDelayEnabled = activeDelayEnabled;
        }

        public Boolean getAlarmBuzzerEnabled() {
            return alarmBuzzerEnabled;
        }

        public void setAlarmBuzzerEnabled(Boolean alarmBuzzerEnabled) {
            this.alarmBuzzerEnabled = alarmBuzzerEnabled;
        }

        public Boolean getButtonBuzzerEnabled() {
            return buttonBuzzerEnabled;
        }

        public void setButtonBuzzerEnabled(Boolean buttonBuzzerEnabled) {
            this.buttonBuzzerEnabled = buttonBuzzerEnabled;
        }

        public Boolean getArmIndicationEnabled() {
            return armIndicationEnabled;
        }

        public void setArmIndicationEnabled(Boolean armIndicationEnabled) {
            this.armIndicationEnabled = armIndicationEnabled;
        }

        public Boolean getChimeIndicationEnabled() {
            return chimeIndicationEnabled;
        }

        public void setChimeIndicationEnabled(Boolean chimeIndicationEnabled) {
            this.chimeIndicationEnabled = chimeIndicationEnabled;
        }

        public Boolean getArmNoticeIndicationEnabled() {
            return armNoticeIndicationEnabled;
        }

        public void setArmNoticeIndicationEnabled(Boolean armNoticeIndicationEnabled) {
            this.armNoticeIndicationEnabled = armNoticeIndicationEnabled;
        }

        public Boolean getArmStatusIndicationEnabled() {
            return armStatusIndicationEnabled;
        }

        public void setArmStatusIndicationEnabled(Boolean armStatusIndicationEnabled) {
            this.armStatusIndicationEnabled = armStatusIndicationEnabled;
        }

        public Boolean getFireAlarmEnabled() {
            return fireAlarmEnabled;
        }

        public void setFireAlarmEnabled(Boolean fireAlarmEnabled) {
            this.fireAlarmEnabled = fireAlarmEnabled;
        }

        public Boolean getMedicalAlarmEnabled() {
            return medicalAlarmEnabled;
        }

        public void setMedicalAlarmEnabled(Boolean medicalAlarmEnabled) {
            this.medicalAlarmEnabled = medicalAlarmEnabled;
        }

        public Boolean getPanicAlarmEnabled() {
            return panicAlarmEnabled;
        }

        public void setPanicAlarmEnabled(Boolean panicAlarmEnabled) {
            this.panicAlarmEnabled = panicAlarmEnabled;
        }

        public SetLEDCFG getSetLEDCFG() {
            return setLEDCFG;
        }

        public void setSetLEDCFG(SetLEDCFG setLEDCFG) {
            this.setLEDCFG = setLEDCFG;
        }

        /**
         * Like getSubSystem, this hands out the stored list itself.
         */
        public List<SingleKey> getSingleKeys() {
            return singleKeys;
        }

        public void setSingleKeys(List<SingleKey> singleKeys) {
            this.singleKeys = singleKeys;
        }
    }

    /** The keypad's LED schedules. */
    public static class SetLEDCFG {
        /**
         * The schedules in the order the device sends them; null when the keypad reports none.
         */
        private List<TimeCFG> timeCFGList;

        public List<TimeCFG> getTimeCFGList() {
            return timeCFGList;
        }

        public void setTimeCFGList(List<TimeCFG> timeCFGList) {
            this.timeCFGList = timeCFGList;
        }
    }

    /** One LED schedule. copy() copies its time segment too. */
    public static class TimeCFG {
        /**
         * Null when a schedule arrives without a time segment; copy() keeps that null.
         */
        private TimeSegment timeSegment;

        public TimeSegment getTimeSegment() {
            return timeSegment;
        }

        public void setTimeSegment(TimeSegment timeSegment) {
            this.timeSegment = timeSegment;
        }

        public TimeCFG copy() {
            // Starts empty, so a source with no segment gives a copy whose timeSegment is also
            // null.
            TimeCFG copy = new TimeCFG();
            if (timeSegment != null) {
                // A fresh TimeSegment instead of the shared reference, so setting begin or end on
                // the copy leaves the original schedule as it was.
                TimeSegment segment = new TimeSegment();
                // The three values are immutable Boolean and String objects, so copying their
                // references is enough for a fully independent copy.
                segment.setEnabled(timeSegment.getEnabled());
                segment.setBeginTime(timeSegment.getBeginTime());
                segment.setEndTime(timeSegment.getEndTime());
                copy.timeSegment = segment;
            }
            return copy;
        }
    }

    /** A daily time span, begin and end as "HH:mm". */
    public static class TimeSegment {
        /**
         * Boxed, so a segment without the flag reads null rather than false.
         */
        private Boolean enabled;
        /**
         * Kept as text and not parsed. For example, a begin of "22:00" with an end of "06:00" is
         * stored as given, and nothing here checks the order or format.
         */
        private String beginTime;
        private String endTime;

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /** The function given to one of the keypad's single keys. */
    public static class SingleKey {
        /**
         * Boxed, so a key entry without an id reads null.
         */
        private Integer keyID;
        /**
         * The function is the device's string, stored without any check.
         */
        private String singleFunction;

        public Integer getKeyID() {
            return keyID;
        }

        public void setKeyID(Integer keyID) {
            this.keyID = keyID;
        }

        public String getSingleFunction() {
            return singleFunction;
        }

        public void setSingleFunction(String singleFunction) {
            this.singleFunction = singleFunction;
        }
    }
}
