/*
 * Gson reads the SendARCList array into SendArcListItem wrappers, each holding one SendARC under
 * the key "SendARC". SendARC keeps one nullable Boolean per event, and the field names double as
 * the JSON keys. Its static from builds a SendARC from the push items of the ARC screen by mapping
 * each item's push type to one field. The same class therefore carries both what the panel reports
 * and what the app writes back.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum;

import java.util.List;

import ezpm.pushsetting.PushItemInfo;

/**
 * The alarm receiving centres (ARC) the panel reports to, each with the events it sends there.
 * One SendArcListItem is also the body that sets one centre's events.
 */
public class SendArcListResp extends BaseResponseStatusResp {
    /**
     * The capitalised key SendARCList is set here because the Java field name differs from it;
     * without the annotation the list would stay null after parsing.
     */
    @SerializedName("SendARCList")
    private List<SendArcListItem> sendARCList;

    public List<SendArcListItem> getSendARCList() {
        return sendARCList;
    }

    public void setSendARCList(List<SendArcListItem> sendARCList) {
        this.sendARCList = sendARCList;
    }

    /**
     * Each array entry is an object with a single "SendARC" member, and this wrapper matches that
     * nesting; a SendARC built by from goes inside one of these to form the body.
     */
    public static class SendArcListItem {
        @SerializedName("SendARC")
        private SendARC sendARC;

        public SendARC getSendARC() {
            return sendARC;
        }

        public void setSendARC(SendARC sendARC) {
            this.sendARC = sendARC;
        }
    }

    /** One centre and the events sent to it (null when the panel leaves the event out). */
    public static class SendARC {
        /**
         * The centre's number; from never sets it, so it stays null unless Gson reads it or setId
         * is called.
         */
        private Integer id;
        /**
         * Not an event switch: no push type maps to it, so from never fills it and it holds only
         * what the panel reported or what setArcParamLimitEnabled stores.
         */
        private Boolean arcParamLimitEnabled;
        private Boolean alarmTamperEnabled;
        private Boolean zoneAlarmTamperEnabled;
        private Boolean lifeSecurityEnabled;
        private Boolean systemStatusEnabled;
        private Boolean exDevTamperEventEnabled;
        private Boolean hostTamperEventEnabled;
        private Boolean emergencyEventEnabled;
        private Boolean medicalEventEnabled;
        private Boolean fireEventEnabled;
        private Boolean gasEventEnabled;
        /**
         * A plain Boolean here, although the capability describes this event and three others
         * (panelCommunicateStatusEnabled, pircamVideoAndPictureEnabled, ipcVideoAndPictureEnabled)
         * as ContractCap objects; in this class the same keys hold only an on/off state.
         */
        private Boolean panelPowerStatusEnabled;
        private Boolean panelCommunicateStatusEnabled;
        private Boolean hostStatusEventEnabled;
        private Boolean detectorStatusEventEnabled;
        private Boolean exDevStatusEventEnabled;
        private Boolean operateEventEnabled;
        /**
         * Spelled with Enable, not Enabled, matching the capability's key; SMART_ALARM items fill
         * it.
         */
        private Boolean intelligentAlarmEnable;
        private Boolean pircamVideoAndPictureEnabled;
        private Boolean ipcVideoAndPictureEnabled;

        /**
         * The events to send, from the push items of the ARC screen: each item sets the field of
         * its type to its edited (temp) state. Fields of types not in the list stay null.
         */
        public static SendARC from(List<PushItemInfo> items) {
            // A fresh object on each call, so nothing from the centre's current settings carries
            // over unless an item supplies it.
            SendARC sendARC = new SendARC();
            // Neither items nor any entry in it may be null, since each is dereferenced; an empty
            // list yields a SendARC with all fields null. When two items share a type the later
            // one wins: for [ALARM_TAMPER true, FIRE_ALARM false, ALARM_TAMPER false],
            // alarmTamperEnabled ends false and fireEventEnabled false.
            for (PushItemInfo item : items) {
                PushItemTypeEnum type = item.getPushType();
                // An item with no push type names no field, so it is skipped; a switch on a null
                // enum would otherwise throw a NullPointerException.
                if (type == null) {
                    continue;
                }
                // Each case writes exactly one field and breaks. The app's type names differ from
                // the panel's keys in places, for example PANEL_TAMPER goes to
                // hostTamperEventEnabled and ZONE_STATUS goes to detectorStatusEventEnabled.
                switch (type) {
                case ALARM_TAMPER:
                    sendARC.alarmTamperEnabled = item.getTemp();
                    break;
                case ZONE_ALARM_TAMPER:
                    sendARC.zoneAlarmTamperEnabled = item.getTemp();
                    break;
                case LIFE_SECURITY:
                    sendARC.lifeSecurityEnabled = item.getTemp();
                    break;
                case SYSTEM_STATUS:
                    sendARC.systemStatusEnabled = item.getTemp();
                    break;
                case EXT_DEVICE_TAMPER:
                    sendARC.exDevTamperEventEnabled = item.getTemp();
                    break;
                case PANEL_TAMPER:
                    sendARC.hostTamperEventEnabled = item.getTemp();
                    break;
                case EMERGENCY_ALARM:
                    sendARC.emergencyEventEnabled = item.getTemp();
                    break;
                case MEDICAL_ALARM:
                    sendARC.medicalEventEnabled = item.getTemp();
                    break;
                case FIRE_ALARM:
                    sendARC.fireEventEnabled = item.getTemp();
                    break;
                case GAS_ALARM:
                    sendARC.gasEventEnabled = item.getTemp();
                    break;
                // PANEL_POWER_STATUS, PANEL_COMMUNICATE_STATUS, PIRCAM_GIF and VIDEO_CLIPS write
                // the four events whose capability carries a contract of conditions; from sets
                // them without reading that contract.
                case PANEL_POWER_STATUS:
                    sendARC.panelPowerStatusEnabled = item.getTemp();
                    break;
                case PANEL_COMMUNICATE_STATUS:
                    sendARC.panelCommunicateStatusEnabled = item.getTemp();
                    break;
                case PANEL_STATUS:
                    sendARC.hostStatusEventEnabled = item.getTemp();
                    break;
                case ZONE_STATUS:
                    sendARC.detectorStatusEventEnabled = item.getTemp();
                    break;
                case EXT_DEV_STATUS:
                    sendARC.exDevStatusEventEnabled = item.getTemp();
                    break;
                case PANEL_OPERATION:
                    sendARC.operateEventEnabled = item.getTemp();
                    break;
                case SMART_ALARM:
                    sendARC.intelligentAlarmEnable = item.getTemp();
                    break;
                // PIRCAM_GIF feeds pircamVideoAndPictureEnabled and VIDEO_CLIPS feeds
                // ipcVideoAndPictureEnabled; the item names do not match the keys, so keep these
                // pairs together when editing.
                case PIRCAM_GIF:
                    sendARC.pircamVideoAndPictureEnabled = item.getTemp();
                    break;
                case VIDEO_CLIPS:
                    sendARC.ipcVideoAndPictureEnabled = item.getTemp();
                    break;
                // A push type without a case above changes no field, just as a null type does.
                default:
                    break;
                }
            }
            return sendARC;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Boolean getArcParamLimitEnabled() {
            return arcParamLimitEnabled;
        }

        public void setArcParamLimitEnabled(Boolean arcParamLimitEnabled) {
            this.arcParamLimitEnabled = arcParamLimitEnabled;
        }

        public Boolean getAlarmTamperEnabled() {
            return alarmTamperEnabled;
        }

        public void setAlarmTamperEnabled(Boolean alarmTamperEnabled) {
            this.alarmTamperEnabled = alarmTamperEnabled;
        }

        public Boolean getZoneAlarmTamperEnabled() {
            return zoneAlarmTamperEnabled;
        }

        public void setZoneAlarmTamperEnabled(Boolean zoneAlarmTamperEnabled) {
            this.zoneAlarmTamperEnabled = zoneAlarmTamperEnabled;
        }

        public Boolean getLifeSecurityEnabled() {
            return lifeSecurityEnabled;
        }

        public void setLifeSecurityEnabled(Boolean lifeSecurityEnabled) {
            this.lifeSecurityEnabled = lifeSecurityEnabled;
        }

        public Boolean getSystemStatusEnabled() {
            return systemStatusEnabled;
        }

        public void setSystemStatusEnabled(Boolean systemStatusEnabled) {
            this.systemStatusEnabled = systemStatusEnabled;
        }

        public Boolean getExDevTamperEventEnabled() {
            return exDevTamperEventEnabled;
        }

        public void setExDevTamperEventEnabled(Boolean exDevTamperEventEnabled) {
            this.exDevTamperEventEnabled = exDevTamperEventEnabled;
        }

        public Boolean getHostTamperEventEnabled() {
            return hostTamperEventEnabled;
        }

        public void setHostTamperEventEnabled(Boolean hostTamperEventEnabled) {
            this.hostTamperEventEnabled = hostTamperEventEnabled;
        }

        public Boolean getEmergencyEventEnabled() {
            return emergencyEventEnabled;
        }

        public void setEmergencyEventEnabled(Boolean emergencyEventEnabled) {
            this.emergencyEventEnabled = emergencyEventEnabled;
        }

        public Boolean getMedicalEventEnabled() {
            return medicalEventEnabled;
        }

        public void setMedicalEventEnabled(Boolean medicalEventEnabled) {
            this.medicalEventEnabled = medicalEventEnabled;
        }

        public Boolean getFireEventEnabled() {
            return fireEventEnabled;
        }

        public void setFireEventEnabled(Boolean fireEventEnabled) {
            this.fireEventEnabled = fireEventEnabled;
        }

        public Boolean getGasEventEnabled() {
            return gasEventEnabled;
        }

        public void setGasEventEnabled(Boolean gasEventEnabled) {
            this.gasEventEnabled = gasEventEnabled;
        }

        /**
         * Returns the on/off state, not a ContractCap; whether the event is supported at all comes
         * from getEnabled on the capability's ContractCap.
         */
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

        public Boolean getHostStatusEventEnabled() {
            return hostStatusEventEnabled;
        }

        public void setHostStatusEventEnabled(Boolean hostStatusEventEnabled) {
            this.hostStatusEventEnabled = hostStatusEventEnabled;
        }

        public Boolean getDetectorStatusEventEnabled() {
            return detectorStatusEventEnabled;
        }

        public void setDetectorStatusEventEnabled(Boolean detectorStatusEventEnabled) {
            this.detectorStatusEventEnabled = detectorStatusEventEnabled;
        }

        public Boolean getExDevStatusEventEnabled() {
            return exDevStatusEventEnabled;
        }

        public void setExDevStatusEventEnabled(Boolean exDevStatusEventEnabled) {
            this.exDevStatusEventEnabled = exDevStatusEventEnabled;
        }

        public Boolean getOperateEventEnabled() {
            return operateEventEnabled;
        }

        public void setOperateEventEnabled(Boolean operateEventEnabled) {
            this.operateEventEnabled = operateEventEnabled;
        }

        public Boolean getIntelligentAlarmEnable() {
            return intelligentAlarmEnable;
        }

        public void setIntelligentAlarmEnable(Boolean intelligentAlarmEnable) {
            this.intelligentAlarmEnable = intelligentAlarmEnable;
        }

        public Boolean getPircamVideoAndPictureEnabled() {
            return pircamVideoAndPictureEnabled;
        }

        public void setPircamVideoAndPictureEnabled(Boolean pircamVideoAndPictureEnabled) {
            this.pircamVideoAndPictureEnabled = pircamVideoAndPictureEnabled;
        }

        /**
         * Like every getter here, this returns the Boolean as stored; auto-unboxing a null into
         * boolean throws, so test for null first.
         */
        public Boolean getIpcVideoAndPictureEnabled() {
            return ipcVideoAndPictureEnabled;
        }

        public void setIpcVideoAndPictureEnabled(Boolean ipcVideoAndPictureEnabled) {
            this.ipcVideoAndPictureEnabled = ipcVideoAndPictureEnabled;
        }
    }
}
