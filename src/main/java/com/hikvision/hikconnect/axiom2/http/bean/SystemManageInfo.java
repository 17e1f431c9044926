/*
 * Carries the panel's system options between the app and the device as a single Manage object.
 * Each option is a nullable boxed field named exactly as its JSON key. ensureManage lets a caller
 * building a write request fill in options without first checking for an existing Manage;
 * getManage alone may return null. VoicePromotType groups the four prompt switches as their own
 * nested object. The option names match those in the capability response's ManageCap, which tells
 * which options the panel offers and what values they may take.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The panel's system options (the system manage config, read and written as {"Manage": {...}}).
 * A write carries only the fields that are set; the others stay null and are left unchanged.
 */
@Keep
public class SystemManageInfo {

    /**
     * Gson maps the key Manage to this field. The getter returns null when the reply had no such
     * object.
     */
    @SerializedName("Manage")
    private Manage manage;

    public Manage getManage() {
        return manage;
    }

    public void setManage(Manage manage) {
        // Replaces the whole options object. Passing null drops every option, and a later
        // ensureManage then starts again from an empty Manage.
        this.manage = manage;
    }

    /**
     * The options object, created empty when there is none yet.
     */
    public Manage ensureManage() {
        // Created only once, so later calls return the same object and options set through it
        // build up: setting sysVolume after wordVoiceEnabled leaves both set in one request body.
        if (manage == null) {
            manage = new Manage();
        }
        return manage;
    }

    @Keep
    public static class Manage {
        private Boolean wordVoiceEnabled;//语音播报
        /**
         * A nested object, not a flag. Replacing it through the setter replaces all four prompt
         * switches at once, and any switch not set on the new object is null.
         */
        private VoicePromotType voicePromotType;//语音提示类型
        /**
         * The allowed values come from the sysVolume range in the capability response.
         */
        private Integer sysVolume;//系统音量
        /**
         * Held as the option text, so its value should be one of the entries in the capability's
         * jammingSensitivity list.
         */
        private String jammingSensitivity;//干扰检测灵敏度
        private Boolean oneKeyLockEnabled;//一键锁定
        private Boolean UKLocalCertificationEnabled;//英标本地认证
        private Integer atpFaultSendDelayTime;//ATP故障上传延时，s
        /**
         * The allowed values come from the capability's autoLogoutTime number list.
         */
        private Integer autoLogoutTime;//自动注销时间，min
        /**
         * Held as option text, taken from the capability's motionDetectorRestore list.
         */
        private String motionDetectorRestore;//移动侦测恢复方式
        private Boolean tamperDetectionEnabled;//防拆检测
        private Boolean tamperLinkageAlarmEnabled;//防拆联动报警
        private Boolean zonesfaultArming;//防区故障布防
        private Boolean systemfaultArming;//系统故障布防
        private Boolean mandatoryArmEnabled;//强制布防
        private Boolean faultMixedAutoArmEnabled;//故障混合自动布防
        private Boolean oblatixIndicatorEnabled;//云指示灯
        private Boolean faultIndicatorEnabled;//故障指示灯
        private Boolean armIndicatorLightAlwaysOnEnabled;//布防指示灯常亮
        private Boolean systemIndicatorControl;//系统指示灯控制
        private Boolean localAdminEnable;//本地管理员
        private Boolean disArmAndClearAlarmVoicePrompt;//撤防消警语音提示
        private Boolean wirelessSuperVision;//无线监测
        private Boolean energySavingMode;//节能模式
        private Boolean disableHostKey;//禁用主机按键

        /**
         * Like every getter here, this may return null. Unboxing the result into a boolean without
         * a check throws NullPointerException.
         */
        public Boolean getWordVoiceEnabled() {
            return wordVoiceEnabled;
        }

        public void setWordVoiceEnabled(Boolean wordVoiceEnabled) {
            this.wordVoiceEnabled = wordVoiceEnabled;
        }

        /**
         * Returns the stored object, so changing its switches changes this Manage as well.
         */
        public VoicePromotType getVoicePromotType() {
            return voicePromotType;
        }

        public void setVoicePromotType(VoicePromotType voicePromotType) {
            this.voicePromotType = voicePromotType;
        }

        public Integer getSysVolume() {
            return sysVolume;
        }

        public void setSysVolume(Integer sysVolume) {
            this.sysVolume = sysVolume;
        }

        public String getJammingSensitivity() {
            return jammingSensitivity;
        }

        public void setJammingSensitivity(String jammingSensitivity) {
            this.jammingSensitivity = jammingSensitivity;
        }

        public Boolean getOneKeyLockEnabled() {
            return oneKeyLockEnabled;
        }

        public void setOneKeyLockEnabled(Boolean oneKeyLockEnabled) {
            this.oneKeyLockEnabled = oneKeyLockEnabled;
        }

        /**
         * The accessor names keep the field's capital letters, so they read differently from the
         * other accessors.
         */
        public Boolean getUKLocalCertificationEnabled() {
            return UKLocalCertificationEnabled;
        }

        public void setUKLocalCertificationEnabled(Boolean UKLocalCertificationEnabled) {
            this.UKLocalCertificationEnabled = UKLocalCertificationEnabled;
        }

        public Integer getAtpFaultSendDelayTime() {
            return atpFaultSendDelayTime;
        }

        public void setAtpFaultSendDelayTime(Integer atpFaultSendDelayTime) {
            this.atpFaultSendDelayTime = atpFaultSendDelayTime;
        }

        public Integer getAutoLogoutTime() {
            return autoLogoutTime;
        }

        public void setAutoLogoutTime(Integer autoLogoutTime) {
            this.autoLogoutTime = autoLogoutTime;
        }

        public String getMotionDetectorRestore() {
            return motionDetectorRestore;
        }

        public void setMotionDetectorRestore(String motionDetectorRestore) {
            this.motionDetectorRestore = motionDetectorRestore;
        }

        public Boolean getTamperDetectionEnabled() {
            return tamperDetectionEnabled;
        }

        public void setTamperDetectionEnabled(Boolean tamperDetectionEnabled) {
            this.tamperDetectionEnabled = tamperDetectionEnabled;
        }

        public Boolean getTamperLinkageAlarmEnabled() {
            return tamperLinkageAlarmEnabled;
        }

        public void setTamperLinkageAlarmEnabled(Boolean tamperLinkageAlarmEnabled) {
            this.tamperLinkageAlarmEnabled = tamperLinkageAlarmEnabled;
        }

        public Boolean getZonesfaultArming() {
            return zonesfaultArming;
        }

        public void setZonesfaultArming(Boolean zonesfaultArming) {
            this.zonesfaultArming = zonesfaultArming;
        }

        public Boolean getSystemfaultArming() {
            return systemfaultArming;
        }

        public void setSystemfaultArming(Boolean systemfaultArming) {
            this.systemfaultArming = systemfaultArming;
        }

        /**
         * The same option appears in SubSysTimeInfo per subsystem; this one belongs to the
         * panel-wide options object.
         */
        public Boolean getMandatoryArmEnabled() {
            return mandatoryArmEnabled;
        }

        public void setMandatoryArmEnabled(Boolean mandatoryArmEnabled) {
            this.mandatoryArmEnabled = mandatoryArmEnabled;
        }

        public Boolean getFaultMixedAutoArmEnabled() {
            return faultMixedAutoArmEnabled;
        }

        public void setFaultMixedAutoArmEnabled(Boolean faultMixedAutoArmEnabled) {
            this.faultMixedAutoArmEnabled = faultMixedAutoArmEnabled;
        }

        public Boolean getOblatixIndicatorEnabled() {
            return oblatixIndicatorEnabled;
        }

        public void setOblatixIndicatorEnabled(Boolean oblatixIndicatorEnabled) {
            this.oblatixIndicatorEnabled = oblatixIndicatorEnabled;
        }

        public Boolean getFaultIndicatorEnabled() {
            return faultIndicatorEnabled;
        }

        public void setFaultIndicatorEnabled(Boolean faultIndicatorEnabled) {
            this.faultIndicatorEnabled = faultIndicatorEnabled;
        }

        public Boolean getArmIndicatorLightAlwaysOnEnabled() {
            return armIndicatorLightAlwaysOnEnabled;
        }

        public void setArmIndicatorLightAlwaysOnEnabled(Boolean armIndicatorLightAlwaysOnEnabled) {
            this.armIndicatorLightAlwaysOnEnabled = armIndicatorLightAlwaysOnEnabled;
        }

        public Boolean getSystemIndicatorControl() {
            return systemIndicatorControl;
        }

        public void setSystemIndicatorControl(Boolean systemIndicatorControl) {
            this.systemIndicatorControl = systemIndicatorControl;
        }

        public Boolean getLocalAdminEnable() {
            return localAdminEnable;
        }

        public void setLocalAdminEnable(Boolean localAdminEnable) {
            this.localAdminEnable = localAdminEnable;
        }

        public Boolean getDisArmAndClearAlarmVoicePrompt() {
            return disArmAndClearAlarmVoicePrompt;
        }

        public void setDisArmAndClearAlarmVoicePrompt(Boolean disArmAndClearAlarmVoicePrompt) {
            this.disArmAndClearAlarmVoicePrompt = disArmAndClearAlarmVoicePrompt;
        }

        public Boolean getWirelessSuperVision() {
            return wirelessSuperVision;
        }

        public void setWirelessSuperVision(Boolean wirelessSuperVision) {
            this.wirelessSuperVision = wirelessSuperVision;
        }

        public Boolean getEnergySavingMode() {
            return energySavingMode;
        }

        public void setEnergySavingMode(Boolean energySavingMode) {
            this.energySavingMode = energySavingMode;
        }

        public Boolean getDisableHostKey() {
            return disableHostKey;
        }

        public void setDisableHostKey(Boolean disableHostKey) {
            this.disableHostKey = disableHostKey;
        }
    }

    /**
     * Which voice prompts the panel plays.
     */
    @Keep
    public static class VoicePromotType {
        /**
         * Each switch is null until it is set, so an unset switch stays apart from false.
         */
        private Boolean armingPromot;
        private Boolean armedPromot;
        private Boolean disarmedPromot;
        private Boolean alarmPromot;

        /**
         * May return null, like the Manage getters; check before unboxing.
         */
        public Boolean getArmingPromot() {
            return armingPromot;
        }

        public void setArmingPromot(Boolean armingPromot) {
            this.armingPromot = armingPromot;
        }

        public Boolean getArmedPromot() {
            return armedPromot;
        }

        public void setArmedPromot(Boolean armedPromot) {
            this.armedPromot = armedPromot;
        }

        public Boolean getDisarmedPromot() {
            return disarmedPromot;
        }

        public void setDisarmedPromot(Boolean disarmedPromot) {
            this.disarmedPromot = disarmedPromot;
        }

        public Boolean getAlarmPromot() {
            return alarmPromot;
        }

        public void setAlarmPromot(Boolean alarmPromot) {
            this.alarmPromot = alarmPromot;
        }
    }
}
