/*
 * Holds one zone's configuration as deserialized by Gson, using boxed field types so any value
 * missing from the JSON stays null instead of taking a primitive default. copy() builds a
 * field-by-field duplicate, getZoneID resolves which of the two id fields holds the zone number,
 * and updateByZoneStatus overlays type fields taken from a zone status response. Lists are rebuilt
 * as new ArrayLists and nested objects go through their own copy methods.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.util4.CommonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZoneConfigResp implements Serializable {
    /**
     * An explicit serialVersionUID keeps Java serialization from rejecting streams after
     * compatible class changes; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -1180756230042426172L;
    /**
     * Both id and zoneID can hold the zone number; getZoneID prefers id and falls back to zoneID,
     * so read it through that method.
     */
    public Integer id;
    public Integer zoneID;
    public String zoneName;
    public Integer subSystemNo;
    public String detectorSeq;
    public Integer address;
    public Integer linkageAddress;//联动地址
    public String armMode;
    public Float resistor;
    public Boolean silentEnabled;//静音告警是否开启
    public String newKeyZoneTriggerTypeCfg;//新钥匙触发类型
    public Integer impulseCountTime;
    public Integer impulsesBeforeAlarm;//报警触发脉冲
    public String detectorTamperMode;//检测器防拆模式
    public String detectorInputMode;//检测器触发方式
    public String detectorContactMode;//检测器触发类型
    public String detectorAccessMode;//报警通道接入方式
    public String detectorWiringMode;//检测器接线模式
    public Integer AMDelayTime;//防遮挡延时时间
    public String AMMode;//防遮挡模式
    public Integer checkTime;//检测间隔
    public Integer enterDelay;//进入延时
    public Integer exitDelay;//离开延时
    public Integer pulseDuration;// 脉冲时长
    public String antiMasking;// 防遮挡
    public Boolean doubleZoneCfgEnable;
    public Boolean reportSendDelayTimeEnabled;  //推送延迟启用标志
    public Boolean antiMaskingEnabled;//防遮挡启用
    public Boolean doubleKnockEnabled;//双击启用
    public Boolean timeRestartEnabled;
    public Boolean finalDoorExitEnabled;//最后出口开关
    public Integer timeout;
    public Integer sensitivity; //灵敏度
    public Boolean relateDetector;
    /**
     * Without SerializedName, the capitalized field name is itself the JSON key.
     */
    public List<RelatedChanListResp> RelatedChanList;
    public Float faultResistence;// 故障阻值
    public Float alarmResistence;// 报警阻值
    public Float tamperResistence;// 防拆阻值
    public Integer pulseSensitivity;
    public String extendZoneName;
    public Integer relatedAccessModuleID;
    public Integer moduleChannel;
    public String notSupportDetectorType;
    public Integer swingerLimitActivation; //报警上限值
    public Integer modifiedZoneNo;
    public List<Integer> notRelatedZoneNo;
    public Integer reportSendDelayTime;  //推送延迟时间
    public Boolean chimeEnabled;// 门铃声是否启用
    public String chimeWarningType;//门铃声类型
    public String tamperType;
    public Integer delayTime;//防区延时
    public Integer extendZoneNo;
    public String relatedZoneName;
    public Integer relatedZoneNo;
    public Boolean stayAwayEnabled;
    public Boolean timeoutLimit;
    public String zoneType;
    public String detectorType;
    public String moduleStatus;
    public String accessModuleType;
    public String moduleType;
    public Boolean linkagePircamCapCfg;
    public String linkageFileName;
    public Integer maxSubSystemNoList;  //配置子系统个数
    public String timeoutType;
    public Integer doubleKnockTime;// 双击时间
    public List<Integer> supportLinkageKeypadList;
    public List<Integer> relatedKeypadNo; //该区域联动键盘
    public List<Integer> linkageSubSystem;
    public List<Integer> subSystemNoList;//防区当前支持子系统列表
    /**
     * The JSON key differs from the field name, so SerializedName maps "CrossZoneCfg" onto
     * crossZoneInfo; the two other annotated fields below follow the same pattern.
     */
    @SerializedName("CrossZoneCfg")
    public CrossZoneInfo crossZoneInfo; // 交叉防区信息设置
    public List<Integer> supportLinkageSubSystemList; // 支持联动子系统
    public Integer stayArmDelayTime;// stayArm延时
    public Integer sirenDelayTime;// 警铃延迟时间
    @SerializedName("AlarmSoundInterlink")
    public AlarmSoundInterlinkInfo alarmSoundInterlink;//  警号联动
    @SerializedName("RelatedPIRCAM")
    public PircamLinkInfo relatedPIRCAM;
    public List<Integer> supportLinkageChannelIDList;
    public String sirenColor; // 扬声器灯颜色
    public String zoneStatusCfg;
    public String status;
    /**
     * Defaults to "wireless" for new instances, and Gson, which runs the implicit no-argument
     * constructor, keeps that default when the JSON has no zoneAttrib key.
     */
    public String zoneAttrib = "wireless";
    public Boolean armNoBypassEnabled;

    /**
     * Fields not assigned here, namely status, sirenColor, extendZoneName, relatedZoneName and
     * supportLinkageChannelIDList, stay null in the result, while zoneAttrib takes this instance's
     * value even when it is null. A new field must be added here to appear in a copy.
     */
    public ZoneConfigResp copy() {
        ZoneConfigResp copy = new ZoneConfigResp();
        copy.tamperResistence = tamperResistence;
        copy.alarmResistence = alarmResistence;
        copy.faultResistence = faultResistence;
        copy.pulseSensitivity = pulseSensitivity;
        copy.armMode = armMode;
        copy.relatedAccessModuleID = relatedAccessModuleID;
        copy.moduleChannel = moduleChannel;
        copy.notSupportDetectorType = notSupportDetectorType;
        copy.accessModuleType = accessModuleType;
        copy.antiMasking = antiMasking;
        copy.AMMode = AMMode;
        copy.AMDelayTime = AMDelayTime;
        copy.antiMaskingEnabled = antiMaskingEnabled;
        copy.detectorTamperMode = detectorTamperMode;
        copy.pulseDuration = pulseDuration;
        copy.detectorInputMode = detectorInputMode;
        copy.impulsesBeforeAlarm = impulsesBeforeAlarm;
        copy.impulseCountTime = impulseCountTime;
        // The three detector mode strings are assigned only when non-empty, so an empty string
        // here becomes null in the copy.
        if (!TextUtils.isEmpty(detectorContactMode)) {
            copy.detectorContactMode = detectorContactMode;
        }
        if (!TextUtils.isEmpty(detectorAccessMode)) {
            copy.detectorAccessMode = detectorAccessMode;
        }
        if (!TextUtils.isEmpty(detectorWiringMode)) {
            copy.detectorWiringMode = detectorWiringMode;
        }
        copy.swingerLimitActivation = swingerLimitActivation;
        copy.modifiedZoneNo = modifiedZoneNo;
        // A null list stays null rather than becoming empty, keeping absent and empty
        // distinguishable in the copy.
        if (notRelatedZoneNo != null) {
            copy.notRelatedZoneNo = new ArrayList<>();
            copy.notRelatedZoneNo.addAll(notRelatedZoneNo);
        }
        copy.timeRestartEnabled = timeRestartEnabled;
        copy.finalDoorExitEnabled = finalDoorExitEnabled;
        copy.reportSendDelayTime = reportSendDelayTime;
        copy.reportSendDelayTimeEnabled = reportSendDelayTimeEnabled;
        // Both ids in the copy get the resolved zone number: with id null and zoneID 5, the copy
        // has id 5 and zoneID 5; with both null, both become -1.
        copy.id = getZoneID();
        copy.zoneID = getZoneID();
        copy.armNoBypassEnabled = armNoBypassEnabled;
        copy.newKeyZoneTriggerTypeCfg = newKeyZoneTriggerTypeCfg;
        copy.zoneStatusCfg = zoneStatusCfg;
        copy.zoneName = zoneName;
        copy.zoneType = zoneType;
        copy.detectorType = detectorType;
        copy.subSystemNo = subSystemNo;
        copy.delayTime = delayTime;
        copy.stayAwayEnabled = stayAwayEnabled;
        copy.chimeEnabled = chimeEnabled;
        copy.chimeWarningType = chimeWarningType;
        copy.silentEnabled = silentEnabled;
        copy.timeoutLimit = timeoutLimit;
        copy.timeout = timeout;
        copy.relateDetector = relateDetector;
        copy.detectorSeq = detectorSeq;
        // Each channel entry in the new list is the result of that entry's own copy() rather than
        // the original reference.
        if (RelatedChanList != null) {
            copy.RelatedChanList = new ArrayList<>();
            for (RelatedChanListResp copy1 : RelatedChanList) {
                copy.RelatedChanList.add(copy1.copy());
            }
        }
        copy.address = address;
        copy.linkageAddress = linkageAddress;
        copy.moduleType = moduleType;
        copy.moduleStatus = moduleStatus;
        copy.checkTime = checkTime;
        copy.sensitivity = sensitivity;
        copy.resistor = resistor;
        copy.tamperType = tamperType;
        copy.zoneAttrib = zoneAttrib;
        copy.timeoutType = timeoutType;
        copy.doubleZoneCfgEnable = doubleZoneCfgEnable;
        copy.extendZoneNo = extendZoneNo;
        copy.relatedZoneNo = relatedZoneNo;
        copy.linkagePircamCapCfg = linkagePircamCapCfg;
        copy.linkageFileName = linkageFileName;
        copy.doubleKnockEnabled = doubleKnockEnabled;
        copy.doubleKnockTime = doubleKnockTime;
        copy.maxSubSystemNoList = maxSubSystemNoList;
        copy.enterDelay = enterDelay;
        copy.exitDelay = exitDelay;
        if (supportLinkageKeypadList != null) {
            copy.supportLinkageKeypadList = new ArrayList<>();
            copy.supportLinkageKeypadList.addAll(supportLinkageKeypadList);
        }
        if (relatedKeypadNo != null) {
            copy.relatedKeypadNo = new ArrayList<>();
            copy.relatedKeypadNo.addAll(relatedKeypadNo);
        }
        if (subSystemNoList != null) {
            copy.subSystemNoList = new ArrayList<>();
            copy.subSystemNoList.addAll(subSystemNoList);
        }
        if (linkageSubSystem != null) {
            copy.linkageSubSystem = new ArrayList<>();
            copy.linkageSubSystem.addAll(linkageSubSystem);
        }
        if (crossZoneInfo != null) {
            copy.crossZoneInfo = crossZoneInfo.copy();
        }
        if (supportLinkageSubSystemList != null) {
            copy.supportLinkageSubSystemList = new ArrayList<>();
            copy.supportLinkageSubSystemList.addAll(supportLinkageSubSystemList);
        }
        copy.stayArmDelayTime = stayArmDelayTime;
        copy.sirenDelayTime = sirenDelayTime;
        if (alarmSoundInterlink != null) {
            copy.alarmSoundInterlink = alarmSoundInterlink.copy();
        }
        if (relatedPIRCAM != null) {
            copy.relatedPIRCAM = relatedPIRCAM.copy();
        }
        return copy;
    }

    /**
     * Passes the boxed doubleKnockTime, which may be null, straight to
     * CommonUtils2.formatDuration.
     */
    public String getDoubleKnockTimeStr() {
        return CommonUtils2.formatDuration(doubleKnockTime);
    }

    /**
     * Prefers id, then zoneID, and returns -1 when both are null, so the result is never null;
     * e.g. id null and zoneID 7 gives 7.
     */
    public Integer getZoneID() {
        return id != null ? id : (zoneID != null ? zoneID : -1);
    }

    /**
     * Overlays only zoneType and detectorType, and only when the status response supplies a
     * non-null value, so a partial status never clears configured values; a null response leaves
     * everything unchanged.
     */
    public void updateByZoneStatus(ZoneStatusResp zoneStatusResp) {
        if (zoneStatusResp == null) {
            return;
        }

        if (zoneStatusResp.getZoneType() != null) {
            zoneType = zoneStatusResp.getZoneType();
        }

        if (zoneStatusResp.getDetectorType() != null) {
            detectorType = zoneStatusResp.getDetectorType();
        }

    }
}
