/*
 * Holds one alarm-panel sub-device as a mutable bean: many nullable status, capability and reading
 * fields, a nested LinkageParamInfo with public linkage settings, camera-channel links, shutter
 * relay settings, and a childList/parentDeviceInfo pair that forms a device tree. Jackson maps the
 * outer class through its get/set pairs and the nested classes through their public fields, and
 * unknown keys are skipped at every level, so JSON with extra keys still reads. create() is the
 * only path in this class that gives a non-null linkage block; the implicit constructor that
 * Jackson and plain new use leaves it null. The nested value types offer copy() so a caller can
 * edit a duplicate without touching the original.
 */
package hik.common.os.axalarmmodule.main.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.alarm.usecase.dto.otap.DetectorInputParam;
import hik.common.os.axalarmmodule.constant.DetectorType;
import hik.common.os.axalarmmodule.constant.ExtDevType;
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp;
import hik.common.os.axalarmmodule.http.resp.PanicButtonLinkageParamResp;
import hik.common.os.axalarmmodule.http.resp.RelateResourceItemResp;
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp;
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp;
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp;
import hik.common.os.axalarmmodule.http.resp.TamperInput;
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp;

/**
 * 报警主机子设备(外设/防区)信息：基础信息、状态、联动参数与父子关系，供设备列表、状态页与配置页使用。
 * 由子设备影子数据(ktx/ExtDeviceInfoKtx 的 copy*)或 kmp 子设备(LegacySubDeviceMapper)填充；
 * AlarmCacheHelper 以 Jackson 存取，parentDeviceInfo 不入 JSON，读回后按 parentDeviceId 重建。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtDeviceInfo {
    /**
     * Every field is a wrapper type or a reference, so each starts as null and stays null until a
     * mapper or caller sets it; null here means "not filled in", which is a distinct state from
     * false, zero or an empty string.
     */
    private String name;
    private String resourceId;
    /**
     * getSeq returns this same field, so setSerialNumber changes what getSeq reports at once; the
     * two can never disagree.
     */
    private String serialNumber;
    private Boolean linkageAllSubSystem;
    private String subSystemName;
    private String model;
    private String customModel;
    private String modelType;
    private String modelVersion;
    /**
     * Stored as the ExtDevType constant itself; Jackson writes an enum by its constant name unless
     * the mapper is configured otherwise, so renaming a constant stops it matching a name written
     * before the rename.
     */
    private ExtDevType devType;
    private String zoneId;
    private DetectorType detectorType;
    private String onlineStatus;
    /**
     * Numeric readings are boxed: unboxing a null Integer into an int throws NullPointerException,
     * so read it into a wrapper or test for null first.
     */
    private Integer signalIntensityValue;
    private String maskingStatus;
    private Integer batteryValue;
    /**
     * The JSON key for this flag is viaRepeater, taken from the accessor names rather than from
     * the field name with its is prefix.
     */
    private Boolean isViaRepeater;
    private String signalType;
    private Boolean tamperStatus;
    private Boolean alarmStatus;
    private Integer faultNumber;
    private Integer deviceNo;
    private String deactivationMode;
    private Integer enterDelayTime;
    private Integer exitDelayTime;
    private Integer sequenceId;
    // Creation time that AlarmUtil.sortDeviceList orders devices without a cached place by (newest first).
    private Long createTime;
    // The sub-device type that SubDeviceListProcessor orders an IPC channel's children by (highest
    // first) to pick the one whose serial is shown as the channel title; nothing sets it yet.
    private String subDeviceType;
    /**
     * Kept apart from signalIntensityValue; nothing in this class derives one from the other, so a
     * mapper that fills only one leaves the other null.
     */
    private Integer signalIntensityLevel;
    private String paramStatus;
    private String magnetOpenStatus;
    private String batteryStatus;
    private String batteryChargeStatus;
    private String zoneType;
    private String version;
    private String openStatus;
    private String videoRecheckStatus;
    /**
     * Electrical readings use mixed types: Double here, Float for currentVoltage, outputVoltage
     * and outputCurrent, Integer for inputVoltage and the charging values, so arithmetic across
     * them needs explicit conversion as well as null checks.
     */
    private Double voltValue;
    private Double currentValue;
    private Double loadPower;
    private Double loadPowerConsumption;
    private String accessAttrib;
    /**
     * Capability flags are Boolean wrappers; testing one directly in an if unboxes it and throws
     * on null, which is why getSupportVoiceIntercom compares with Boolean.TRUE.equals instead.
     */
    private Boolean supportChild;
    private Boolean supportAddChild;
    private Integer channelId;
    private String accessModuleType;
    private String accessModuleVersion;
    private String subModuleType;
    private Integer channelNo;
    private Integer zoneLinkageVideoId;
    private String ipcUserName;
    private String oneTimeDeactivationMode;
    private Integer rs485DIPAddr;
    private Boolean supportCapture;
    private String color;
    private Boolean is24hClass;
    private String batteryOnlineStatus;
    private String relayId;
    private Boolean supportAddCard;
    private Boolean supportAddRemoteCtrl;
    private String accessProType;
    /**
     * Held as an Integer rather than a Boolean, so callers compare its number instead of testing
     * it as a flag.
     */
    private Integer upgradeAvailable;
    private Boolean addChild;
    private String hikProtocolType;
    private String accessType;
    private Boolean supportMuteVoice;
    private String ledColor;
    private String ledDisplayType;
    private String needUpdateReason;
    private Integer upgradePromptLevel;
    private Boolean domainSupport;
    private Boolean supportPirCam;
    private Integer busNumber;
    private Integer inputVoltage;
    private String ipAddress;
    /**
     * Held as a String rather than a number, so no parsing or range check happens when it is set.
     */
    private String portNo;
    private String streamType;
    private String outputModeWorkMode;
    private String outputModuleType;
    private String childOutputModuleType;
    private String moduleType;
    private String childDescription;
    private String class24Status;
    private String sirenType;
    private String connectType;
    private Boolean isAssociated;
    /**
     * Collection fields are stored and returned by reference: the setter keeps the caller's list
     * and the getter hands back that same list, so edits made through either side change this
     * device.
     */
    private List<Integer> linkageSubSystems;
    private List<Integer> supportZoneChannelList;
    private List<Integer> supportRelayChannelList;
    private List<Integer> supportSirenChannelList;
    private List<Integer> supportVideoChannelList;
    private List<String> scenarioType;
    private List<String> relayIdList;
    private List<String> disableUpdateReason;
    private List<Integer> userIDList;
    private List<RelatedChanInfo> relatedChanList;
    private List<ShutterItemInfo> shutterList;
    /**
     * The downward links of the device tree; the list is serialized with the parent, so each
     * child, with its own childList, nests inside the parent's JSON.
     */
    private List<ExtDeviceInfo> childList;
    /**
     * The only upward link that survives a JSON round trip, since it is a plain string and not an
     * object reference.
     */
    private String parentDeviceId;
    /**
     * Leaving this reference out of JSON also prevents a loop: a child would write its parent,
     * whose childList would write the child again, with no end.
     */
    private ExtDeviceInfo parentDeviceInfo;
    private Boolean isChildLast;
    private Boolean isLast;
    private Boolean childSizeModify;
    private Boolean isLowPowerMode;
    private Boolean isEnable;
    private Boolean showLoading;
    private Boolean showTitle;
    private Integer channelSize;
    private Integer loadingButtonType;
    /**
     * Non-null only after create(), a setter call or a JSON value; any instance built another way
     * holds null here, so readers must check before dereferencing.
     */
    private LinkageParamInfo linkageParamInfo;
    /**
     * Response objects are kept as given, not copied, so later changes to the response object show
     * through this device and the reverse.
     */
    private ZoneStatusResp.TripleTechnologyPirDetectorDTO tripleTechnologyPirDetector;
    private ZoneStatusResp.Pircam180Detector pircam180Detector;
    private List<SirenStatusResp.DeviceDescription> deviceDescription;
    private String heartbeatStatus;
    private String powerSupplySource;
    private String batteryType;
    private Integer temperatureValue;
    private String temperatureStatus;
    private String repeaterName;
    private String addedStatus;
    private String armStatus;
    private String triggerStatus;
    private String faultStatus;
    private String shieldedStatus;
    private String bypassStatus;
    private Double humidityValue;
    private String healthStatus;
    private String mountingType;
    private String magnetShockStatus;
    private String magnetTiltStatus;
    private String waterDetectedAlarm;
    private String smokeDetectedAlarm;
    private String temperatureDetectedAlarm;
    /**
     * A Float, unlike the Double readings above; the two types round differently when converted
     * into one another.
     */
    private Float currentVoltage;
    private Boolean isHighVoltageTime;
    private String cableStatus;
    private String smokeSensorStatus;
    private String heatSensorStatus;
    private String coSensorStatus;
    private String acConnected;
    private Integer accessNum;
    private Integer connDevNum;
    private String smokeDetectorAlarm;
    private String powerSupply12V;
    private String smokeDetectorPowerSupply;
    private String zoneStatus24h;
    private String transmitterType;
    private String extensionModuleType;
    private List<String> isolatorStatus;
    private Boolean psuLedEnabled;
    private Integer environmentalTemperatureValue;
    private String auxPowerSupplyStatus;
    private Float outputVoltage;
    private Float outputCurrent;
    private Integer chargingVoltage;
    private Integer chargingCurrent;
    /**
     * Under Jackson's default naming the key comes from getEFuseStatus and is lowercased to
     * efuseStatus, which differs from the field's spelling eFuseStatus.
     */
    private String eFuseStatus;
    private String auxOpenStatus;
    /**
     * Each noise reading is stored next to its allowed limit; this class only holds the four
     * values and never compares a reading with its limit.
     */
    private Integer r3Noise;
    private Integer r3AllowedNoise;
    private Integer rxNoise;
    private Integer rxAllowedNoise;
    private List<TamperInput> tamperInputList;

    /** 新建设备信息，带一份空的联动参数 */
    public static ExtDeviceInfo create() {
        // Built with new, so the field starts null exactly as in a deserialized instance; the next
        // line is what sets create() apart from a plain constructor call.
        ExtDeviceInfo info = new ExtDeviceInfo();
        // The fresh LinkageParamInfo has every field null, so getSupportVoiceIntercom still
        // returns false for a device that has only just been created.
        info.linkageParamInfo = new LinkageParamInfo();
        return info;
    }

    /** 排序与安装记录所用的设备标识：子设备序列号 */
    @JsonIgnore
    public String getSeq() {
        // Marked @JsonIgnore so the serial number is not written a second time under a seq key;
        // the value lives only in serialNumber.
        return serialNumber;
    }

    /** 警号已开启对讲服务时可发起语音对讲 */
    @JsonIgnore
    public boolean getSupportVoiceIntercom() {
        // Boolean.TRUE.equals accepts null without unboxing. Traces: linkageParamInfo null gives
        // false; intercomEnabled null or FALSE gives false; only TRUE gives true. The @JsonIgnore
        // keeps this derived value out of JSON, so it is recomputed from the stored linkage block
        // on every call.
        return linkageParamInfo != null && Boolean.TRUE.equals(linkageParamInfo.intercomEnabled);
    }

    /**
     * The plain accessors from here on each read or write one field with no checks, conversion or
     * copying; null passes through in both directions.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Boolean getLinkageAllSubSystem() {
        return linkageAllSubSystem;
    }

    public void setLinkageAllSubSystem(Boolean linkageAllSubSystem) {
        this.linkageAllSubSystem = linkageAllSubSystem;
    }

    public String getSubSystemName() {
        return subSystemName;
    }

    public void setSubSystemName(String subSystemName) {
        this.subSystemName = subSystemName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCustomModel() {
        return customModel;
    }

    public void setCustomModel(String customModel) {
        this.customModel = customModel;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public ExtDevType getDevType() {
        return devType;
    }

    public void setDevType(ExtDevType devType) {
        this.devType = devType;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public DetectorType getDetectorType() {
        return detectorType;
    }

    public void setDetectorType(DetectorType detectorType) {
        this.detectorType = detectorType;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Integer getSignalIntensityValue() {
        return signalIntensityValue;
    }

    public void setSignalIntensityValue(Integer signalIntensityValue) {
        this.signalIntensityValue = signalIntensityValue;
    }

    public String getMaskingStatus() {
        return maskingStatus;
    }

    public void setMaskingStatus(String maskingStatus) {
        this.maskingStatus = maskingStatus;
    }

    public Integer getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(Integer batteryValue) {
        this.batteryValue = batteryValue;
    }

    /**
     * isViaRepeater and getViaRepeater read the same field, so either name gives the same result,
     * null included.
     */
    public Boolean isViaRepeater() {
        return isViaRepeater;
    }

    public Boolean getViaRepeater() {
        return isViaRepeater;
    }

    /**
     * The only writer of the repeater flag in this class; both readers above reflect it at once.
     */
    public void setViaRepeater(Boolean isViaRepeater) {
        this.isViaRepeater = isViaRepeater;
    }

    public String getSignalType() {
        return signalType;
    }

    public void setSignalType(String signalType) {
        this.signalType = signalType;
    }

    public Boolean getTamperStatus() {
        return tamperStatus;
    }

    public void setTamperStatus(Boolean tamperStatus) {
        this.tamperStatus = tamperStatus;
    }

    public Boolean getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(Boolean alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public Integer getFaultNumber() {
        return faultNumber;
    }

    public void setFaultNumber(Integer faultNumber) {
        this.faultNumber = faultNumber;
    }

    public Integer getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Integer deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeactivationMode() {
        return deactivationMode;
    }

    public void setDeactivationMode(String deactivationMode) {
        this.deactivationMode = deactivationMode;
    }

    public Integer getEnterDelayTime() {
        return enterDelayTime;
    }

    public void setEnterDelayTime(Integer enterDelayTime) {
        this.enterDelayTime = enterDelayTime;
    }

    public Integer getExitDelayTime() {
        return exitDelayTime;
    }

    public void setExitDelayTime(Integer exitDelayTime) {
        this.exitDelayTime = exitDelayTime;
    }

    public Integer getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * Read by the device-list sort; a null here unboxes to a NullPointerException in any caller
     * that converts it to a long without a check.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getSubDeviceType() {
        return subDeviceType;
    }

    public void setSubDeviceType(String subDeviceType) {
        this.subDeviceType = subDeviceType;
    }

    public Integer getSignalIntensityLevel() {
        return signalIntensityLevel;
    }

    public void setSignalIntensityLevel(Integer signalIntensityLevel) {
        this.signalIntensityLevel = signalIntensityLevel;
    }

    public String getParamStatus() {
        return paramStatus;
    }

    public void setParamStatus(String paramStatus) {
        this.paramStatus = paramStatus;
    }

    public String getMagnetOpenStatus() {
        return magnetOpenStatus;
    }

    public void setMagnetOpenStatus(String magnetOpenStatus) {
        this.magnetOpenStatus = magnetOpenStatus;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getBatteryChargeStatus() {
        return batteryChargeStatus;
    }

    public void setBatteryChargeStatus(String batteryChargeStatus) {
        this.batteryChargeStatus = batteryChargeStatus;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getVideoRecheckStatus() {
        return videoRecheckStatus;
    }

    public void setVideoRecheckStatus(String videoRecheckStatus) {
        this.videoRecheckStatus = videoRecheckStatus;
    }

    public Double getVoltValue() {
        return voltValue;
    }

    public void setVoltValue(Double voltValue) {
        this.voltValue = voltValue;
    }

    public Double getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Double currentValue) {
        this.currentValue = currentValue;
    }

    public Double getLoadPower() {
        return loadPower;
    }

    public void setLoadPower(Double loadPower) {
        this.loadPower = loadPower;
    }

    public Double getLoadPowerConsumption() {
        return loadPowerConsumption;
    }

    public void setLoadPowerConsumption(Double loadPowerConsumption) {
        this.loadPowerConsumption = loadPowerConsumption;
    }

    public String getAccessAttrib() {
        return accessAttrib;
    }

    public void setAccessAttrib(String accessAttrib) {
        this.accessAttrib = accessAttrib;
    }

    public Boolean getSupportChild() {
        return supportChild;
    }

    public void setSupportChild(Boolean supportChild) {
        this.supportChild = supportChild;
    }

    public Boolean getSupportAddChild() {
        return supportAddChild;
    }

    public void setSupportAddChild(Boolean supportAddChild) {
        this.supportAddChild = supportAddChild;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getAccessModuleType() {
        return accessModuleType;
    }

    public void setAccessModuleType(String accessModuleType) {
        this.accessModuleType = accessModuleType;
    }

    public String getAccessModuleVersion() {
        return accessModuleVersion;
    }

    public void setAccessModuleVersion(String accessModuleVersion) {
        this.accessModuleVersion = accessModuleVersion;
    }

    public String getSubModuleType() {
        return subModuleType;
    }

    public void setSubModuleType(String subModuleType) {
        this.subModuleType = subModuleType;
    }

    public Integer getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(Integer channelNo) {
        this.channelNo = channelNo;
    }

    public Integer getZoneLinkageVideoId() {
        return zoneLinkageVideoId;
    }

    public void setZoneLinkageVideoId(Integer zoneLinkageVideoId) {
        this.zoneLinkageVideoId = zoneLinkageVideoId;
    }

    public String getIpcUserName() {
        return ipcUserName;
    }

    public void setIpcUserName(String ipcUserName) {
        this.ipcUserName = ipcUserName;
    }

    public String getOneTimeDeactivationMode() {
        return oneTimeDeactivationMode;
    }

    public void setOneTimeDeactivationMode(String oneTimeDeactivationMode) {
        this.oneTimeDeactivationMode = oneTimeDeactivationMode;
    }

    public Integer getRs485DIPAddr() {
        return rs485DIPAddr;
    }

    public void setRs485DIPAddr(Integer rs485DIPAddr) {
        this.rs485DIPAddr = rs485DIPAddr;
    }

    public Boolean getSupportCapture() {
        return supportCapture;
    }

    public void setSupportCapture(Boolean supportCapture) {
        this.supportCapture = supportCapture;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * is24hClass, get24hClass and set24hClass share one field; the JSON key is built from these
     * method names, not from the field name.
     */
    public Boolean is24hClass() {
        return is24hClass;
    }

    public Boolean get24hClass() {
        return is24hClass;
    }

    public void set24hClass(Boolean is24hClass) {
        this.is24hClass = is24hClass;
    }

    public String getBatteryOnlineStatus() {
        return batteryOnlineStatus;
    }

    public void setBatteryOnlineStatus(String batteryOnlineStatus) {
        this.batteryOnlineStatus = batteryOnlineStatus;
    }

    public String getRelayId() {
        return relayId;
    }

    public void setRelayId(String relayId) {
        this.relayId = relayId;
    }

    public Boolean getSupportAddCard() {
        return supportAddCard;
    }

    public void setSupportAddCard(Boolean supportAddCard) {
        this.supportAddCard = supportAddCard;
    }

    public Boolean getSupportAddRemoteCtrl() {
        return supportAddRemoteCtrl;
    }

    public void setSupportAddRemoteCtrl(Boolean supportAddRemoteCtrl) {
        this.supportAddRemoteCtrl = supportAddRemoteCtrl;
    }

    public String getAccessProType() {
        return accessProType;
    }

    public void setAccessProType(String accessProType) {
        this.accessProType = accessProType;
    }

    public Integer getUpgradeAvailable() {
        return upgradeAvailable;
    }

    public void setUpgradeAvailable(Integer upgradeAvailable) {
        this.upgradeAvailable = upgradeAvailable;
    }

    public Boolean getAddChild() {
        return addChild;
    }

    public void setAddChild(Boolean addChild) {
        this.addChild = addChild;
    }

    public String getHikProtocolType() {
        return hikProtocolType;
    }

    public void setHikProtocolType(String hikProtocolType) {
        this.hikProtocolType = hikProtocolType;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public Boolean getSupportMuteVoice() {
        return supportMuteVoice;
    }

    public void setSupportMuteVoice(Boolean supportMuteVoice) {
        this.supportMuteVoice = supportMuteVoice;
    }

    public String getLedColor() {
        return ledColor;
    }

    public void setLedColor(String ledColor) {
        this.ledColor = ledColor;
    }

    public String getLedDisplayType() {
        return ledDisplayType;
    }

    public void setLedDisplayType(String ledDisplayType) {
        this.ledDisplayType = ledDisplayType;
    }

    public String getNeedUpdateReason() {
        return needUpdateReason;
    }

    public void setNeedUpdateReason(String needUpdateReason) {
        this.needUpdateReason = needUpdateReason;
    }

    public Integer getUpgradePromptLevel() {
        return upgradePromptLevel;
    }

    public void setUpgradePromptLevel(Integer upgradePromptLevel) {
        this.upgradePromptLevel = upgradePromptLevel;
    }

    public Boolean getDomainSupport() {
        return domainSupport;
    }

    public void setDomainSupport(Boolean domainSupport) {
        this.domainSupport = domainSupport;
    }

    public Boolean getSupportPirCam() {
        return supportPirCam;
    }

    public void setSupportPirCam(Boolean supportPirCam) {
        this.supportPirCam = supportPirCam;
    }

    public Integer getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(Integer busNumber) {
        this.busNumber = busNumber;
    }

    public Integer getInputVoltage() {
        return inputVoltage;
    }

    public void setInputVoltage(Integer inputVoltage) {
        this.inputVoltage = inputVoltage;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getPortNo() {
        return portNo;
    }

    public void setPortNo(String portNo) {
        this.portNo = portNo;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getOutputModeWorkMode() {
        return outputModeWorkMode;
    }

    public void setOutputModeWorkMode(String outputModeWorkMode) {
        this.outputModeWorkMode = outputModeWorkMode;
    }

    public String getOutputModuleType() {
        return outputModuleType;
    }

    public void setOutputModuleType(String outputModuleType) {
        this.outputModuleType = outputModuleType;
    }

    public String getChildOutputModuleType() {
        return childOutputModuleType;
    }

    public void setChildOutputModuleType(String childOutputModuleType) {
        this.childOutputModuleType = childOutputModuleType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getChildDescription() {
        return childDescription;
    }

    public void setChildDescription(String childDescription) {
        this.childDescription = childDescription;
    }

    public String getClass24Status() {
        return class24Status;
    }

    public void setClass24Status(String class24Status) {
        this.class24Status = class24Status;
    }

    public String getSirenType() {
        return sirenType;
    }

    public void setSirenType(String sirenType) {
        this.sirenType = sirenType;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    /**
     * Two readers over one field, like the other is/get pairs; neither does any conversion.
     */
    public Boolean isAssociated() {
        return isAssociated;
    }

    public Boolean getAssociated() {
        return isAssociated;
    }

    public void setAssociated(Boolean isAssociated) {
        this.isAssociated = isAssociated;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes subsystem numbers here
     * changes this device's data in place.
     */
    public List<Integer> getLinkageSubSystems() {
        return linkageSubSystems;
    }

    public void setLinkageSubSystems(List<Integer> linkageSubSystems) {
        this.linkageSubSystems = linkageSubSystems;
    }

    public List<Integer> getSupportZoneChannelList() {
        return supportZoneChannelList;
    }

    public void setSupportZoneChannelList(List<Integer> supportZoneChannelList) {
        this.supportZoneChannelList = supportZoneChannelList;
    }

    public List<Integer> getSupportRelayChannelList() {
        return supportRelayChannelList;
    }

    public void setSupportRelayChannelList(List<Integer> supportRelayChannelList) {
        this.supportRelayChannelList = supportRelayChannelList;
    }

    public List<Integer> getSupportSirenChannelList() {
        return supportSirenChannelList;
    }

    public void setSupportSirenChannelList(List<Integer> supportSirenChannelList) {
        this.supportSirenChannelList = supportSirenChannelList;
    }

    public List<Integer> getSupportVideoChannelList() {
        return supportVideoChannelList;
    }

    public void setSupportVideoChannelList(List<Integer> supportVideoChannelList) {
        this.supportVideoChannelList = supportVideoChannelList;
    }

    public List<String> getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(List<String> scenarioType) {
        this.scenarioType = scenarioType;
    }

    public List<String> getRelayIdList() {
        return relayIdList;
    }

    public void setRelayIdList(List<String> relayIdList) {
        this.relayIdList = relayIdList;
    }

    public List<String> getDisableUpdateReason() {
        return disableUpdateReason;
    }

    public void setDisableUpdateReason(List<String> disableUpdateReason) {
        this.disableUpdateReason = disableUpdateReason;
    }

    public List<Integer> getUserIDList() {
        return userIDList;
    }

    public void setUserIDList(List<Integer> userIDList) {
        this.userIDList = userIDList;
    }

    public List<RelatedChanInfo> getRelatedChanList() {
        return relatedChanList;
    }

    public void setRelatedChanList(List<RelatedChanInfo> relatedChanList) {
        this.relatedChanList = relatedChanList;
    }

    public List<ShutterItemInfo> getShutterList() {
        return shutterList;
    }

    public void setShutterList(List<ShutterItemInfo> shutterList) {
        this.shutterList = shutterList;
    }

    /**
     * Adding a child to the returned list sets neither that child's parentDeviceInfo nor its
     * parentDeviceId; code that builds the tree must set both ends itself.
     */
    public List<ExtDeviceInfo> getChildList() {
        return childList;
    }

    /**
     * Replaces the list as a whole; children that were removed keep whatever parent link they held
     * before.
     */
    public void setChildList(List<ExtDeviceInfo> childList) {
        this.childList = childList;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    /**
     * Ignored on both getter and setter, so after reading JSON the field stays null until a caller
     * fills it; code that walks up the tree must handle that null.
     */
    @JsonIgnore
    public ExtDeviceInfo getParentDeviceInfo() {
        return parentDeviceInfo;
    }

    @JsonIgnore
    public void setParentDeviceInfo(ExtDeviceInfo parentDeviceInfo) {
        this.parentDeviceInfo = parentDeviceInfo;
    }

    /**
     * isChildLast and getChildLast read the same field; setChildLast is the only writer in this
     * class.
     */
    public Boolean isChildLast() {
        return isChildLast;
    }

    public Boolean getChildLast() {
        return isChildLast;
    }

    public void setChildLast(Boolean isChildLast) {
        this.isChildLast = isChildLast;
    }

    /**
     * isLast and getLast share one field and return null when it was never set, not false.
     */
    public Boolean isLast() {
        return isLast;
    }

    public Boolean getLast() {
        return isLast;
    }

    public void setLast(Boolean isLast) {
        this.isLast = isLast;
    }

    public Boolean getChildSizeModify() {
        return childSizeModify;
    }

    public void setChildSizeModify(Boolean childSizeModify) {
        this.childSizeModify = childSizeModify;
    }

    /**
     * is and get forms of the low-power flag read one field, so they cannot disagree.
     */
    public Boolean isLowPowerMode() {
        return isLowPowerMode;
    }

    public Boolean getLowPowerMode() {
        return isLowPowerMode;
    }

    public void setLowPowerMode(Boolean isLowPowerMode) {
        this.isLowPowerMode = isLowPowerMode;
    }

    /**
     * isEnable and getEnable read the same field; null is returned unchanged when the flag was
     * never set.
     */
    public Boolean isEnable() {
        return isEnable;
    }

    public Boolean getEnable() {
        return isEnable;
    }

    public void setEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public Boolean getShowLoading() {
        return showLoading;
    }

    public void setShowLoading(Boolean showLoading) {
        this.showLoading = showLoading;
    }

    public Boolean getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(Boolean showTitle) {
        this.showTitle = showTitle;
    }

    public Integer getChannelSize() {
        return channelSize;
    }

    public void setChannelSize(Integer channelSize) {
        this.channelSize = channelSize;
    }

    public Integer getLoadingButtonType() {
        return loadingButtonType;
    }

    public void setLoadingButtonType(Integer loadingButtonType) {
        this.loadingButtonType = loadingButtonType;
    }

    /**
     * Returns the live object: writes to its public fields change this device directly, including
     * the result of getSupportVoiceIntercom.
     */
    public LinkageParamInfo getLinkageParamInfo() {
        return linkageParamInfo;
    }

    /**
     * Null is accepted and makes getSupportVoiceIntercom return false until another block is set.
     */
    public void setLinkageParamInfo(LinkageParamInfo linkageParamInfo) {
        this.linkageParamInfo = linkageParamInfo;
    }

    /**
     * Returns the response object held by reference; editing it changes this device's copy as
     * well.
     */
    public ZoneStatusResp.TripleTechnologyPirDetectorDTO getTripleTechnologyPirDetector() {
        return tripleTechnologyPirDetector;
    }

    public void setTripleTechnologyPirDetector(ZoneStatusResp.TripleTechnologyPirDetectorDTO tripleTechnologyPirDetector) {
        this.tripleTechnologyPirDetector = tripleTechnologyPirDetector;
    }

    public ZoneStatusResp.Pircam180Detector getPircam180Detector() {
        return pircam180Detector;
    }

    public void setPircam180Detector(ZoneStatusResp.Pircam180Detector pircam180Detector) {
        this.pircam180Detector = pircam180Detector;
    }

    /**
     * The list and its elements are the objects given to the setter, shared rather than copied.
     */
    public List<SirenStatusResp.DeviceDescription> getDeviceDescription() {
        return deviceDescription;
    }

    public void setDeviceDescription(List<SirenStatusResp.DeviceDescription> deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public String getHeartbeatStatus() {
        return heartbeatStatus;
    }

    public void setHeartbeatStatus(String heartbeatStatus) {
        this.heartbeatStatus = heartbeatStatus;
    }

    public String getPowerSupplySource() {
        return powerSupplySource;
    }

    public void setPowerSupplySource(String powerSupplySource) {
        this.powerSupplySource = powerSupplySource;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public Integer getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(Integer temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public String getTemperatureStatus() {
        return temperatureStatus;
    }

    public void setTemperatureStatus(String temperatureStatus) {
        this.temperatureStatus = temperatureStatus;
    }

    public String getRepeaterName() {
        return repeaterName;
    }

    public void setRepeaterName(String repeaterName) {
        this.repeaterName = repeaterName;
    }

    public String getAddedStatus() {
        return addedStatus;
    }

    public void setAddedStatus(String addedStatus) {
        this.addedStatus = addedStatus;
    }

    public String getArmStatus() {
        return armStatus;
    }

    public void setArmStatus(String armStatus) {
        this.armStatus = armStatus;
    }

    public String getTriggerStatus() {
        return triggerStatus;
    }

    public void setTriggerStatus(String triggerStatus) {
        this.triggerStatus = triggerStatus;
    }

    public String getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(String faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getShieldedStatus() {
        return shieldedStatus;
    }

    public void setShieldedStatus(String shieldedStatus) {
        this.shieldedStatus = shieldedStatus;
    }

    public String getBypassStatus() {
        return bypassStatus;
    }

    public void setBypassStatus(String bypassStatus) {
        this.bypassStatus = bypassStatus;
    }

    public Double getHumidityValue() {
        return humidityValue;
    }

    public void setHumidityValue(Double humidityValue) {
        this.humidityValue = humidityValue;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public String getMountingType() {
        return mountingType;
    }

    public void setMountingType(String mountingType) {
        this.mountingType = mountingType;
    }

    public String getMagnetShockStatus() {
        return magnetShockStatus;
    }

    public void setMagnetShockStatus(String magnetShockStatus) {
        this.magnetShockStatus = magnetShockStatus;
    }

    public String getMagnetTiltStatus() {
        return magnetTiltStatus;
    }

    public void setMagnetTiltStatus(String magnetTiltStatus) {
        this.magnetTiltStatus = magnetTiltStatus;
    }

    public String getWaterDetectedAlarm() {
        return waterDetectedAlarm;
    }

    public void setWaterDetectedAlarm(String waterDetectedAlarm) {
        this.waterDetectedAlarm = waterDetectedAlarm;
    }

    public String getSmokeDetectedAlarm() {
        return smokeDetectedAlarm;
    }

    public void setSmokeDetectedAlarm(String smokeDetectedAlarm) {
        this.smokeDetectedAlarm = smokeDetectedAlarm;
    }

    public String getTemperatureDetectedAlarm() {
        return temperatureDetectedAlarm;
    }

    public void setTemperatureDetectedAlarm(String temperatureDetectedAlarm) {
        this.temperatureDetectedAlarm = temperatureDetectedAlarm;
    }

    public Float getCurrentVoltage() {
        return currentVoltage;
    }

    public void setCurrentVoltage(Float currentVoltage) {
        this.currentVoltage = currentVoltage;
    }

    public Boolean isHighVoltageTime() {
        return isHighVoltageTime;
    }

    public Boolean getHighVoltageTime() {
        return isHighVoltageTime;
    }

    public void setHighVoltageTime(Boolean isHighVoltageTime) {
        this.isHighVoltageTime = isHighVoltageTime;
    }

    public String getCableStatus() {
        return cableStatus;
    }

    public void setCableStatus(String cableStatus) {
        this.cableStatus = cableStatus;
    }

    public String getSmokeSensorStatus() {
        return smokeSensorStatus;
    }

    public void setSmokeSensorStatus(String smokeSensorStatus) {
        this.smokeSensorStatus = smokeSensorStatus;
    }

    public String getHeatSensorStatus() {
        return heatSensorStatus;
    }

    public void setHeatSensorStatus(String heatSensorStatus) {
        this.heatSensorStatus = heatSensorStatus;
    }

    public String getCoSensorStatus() {
        return coSensorStatus;
    }

    public void setCoSensorStatus(String coSensorStatus) {
        this.coSensorStatus = coSensorStatus;
    }

    public String getAcConnected() {
        return acConnected;
    }

    public void setAcConnected(String acConnected) {
        this.acConnected = acConnected;
    }

    public Integer getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(Integer accessNum) {
        this.accessNum = accessNum;
    }

    public Integer getConnDevNum() {
        return connDevNum;
    }

    public void setConnDevNum(Integer connDevNum) {
        this.connDevNum = connDevNum;
    }

    public String getSmokeDetectorAlarm() {
        return smokeDetectorAlarm;
    }

    public void setSmokeDetectorAlarm(String smokeDetectorAlarm) {
        this.smokeDetectorAlarm = smokeDetectorAlarm;
    }

    public String getPowerSupply12V() {
        return powerSupply12V;
    }

    public void setPowerSupply12V(String powerSupply12V) {
        this.powerSupply12V = powerSupply12V;
    }

    public String getSmokeDetectorPowerSupply() {
        return smokeDetectorPowerSupply;
    }

    public void setSmokeDetectorPowerSupply(String smokeDetectorPowerSupply) {
        this.smokeDetectorPowerSupply = smokeDetectorPowerSupply;
    }

    public String getZoneStatus24h() {
        return zoneStatus24h;
    }

    public void setZoneStatus24h(String zoneStatus24h) {
        this.zoneStatus24h = zoneStatus24h;
    }

    public String getTransmitterType() {
        return transmitterType;
    }

    public void setTransmitterType(String transmitterType) {
        this.transmitterType = transmitterType;
    }

    public String getExtensionModuleType() {
        return extensionModuleType;
    }

    public void setExtensionModuleType(String extensionModuleType) {
        this.extensionModuleType = extensionModuleType;
    }

    /**
     * Stored by reference like the other list fields; null and empty are separate states that this
     * class does not merge.
     */
    public List<String> getIsolatorStatus() {
        return isolatorStatus;
    }

    public void setIsolatorStatus(List<String> isolatorStatus) {
        this.isolatorStatus = isolatorStatus;
    }

    public Boolean getPsuLedEnabled() {
        return psuLedEnabled;
    }

    public void setPsuLedEnabled(Boolean psuLedEnabled) {
        this.psuLedEnabled = psuLedEnabled;
    }

    public Integer getEnvironmentalTemperatureValue() {
        return environmentalTemperatureValue;
    }

    public void setEnvironmentalTemperatureValue(Integer environmentalTemperatureValue) {
        this.environmentalTemperatureValue = environmentalTemperatureValue;
    }

    public String getAuxPowerSupplyStatus() {
        return auxPowerSupplyStatus;
    }

    public void setAuxPowerSupplyStatus(String auxPowerSupplyStatus) {
        this.auxPowerSupplyStatus = auxPowerSupplyStatus;
    }

    public Float getOutputVoltage() {
        return outputVoltage;
    }

    public void setOutputVoltage(Float outputVoltage) {
        this.outputVoltage = outputVoltage;
    }

    public Float getOutputCurrent() {
        return outputCurrent;
    }

    public void setOutputCurrent(Float outputCurrent) {
        this.outputCurrent = outputCurrent;
    }

    public Integer getChargingVoltage() {
        return chargingVoltage;
    }

    public void setChargingVoltage(Integer chargingVoltage) {
        this.chargingVoltage = chargingVoltage;
    }

    public Integer getChargingCurrent() {
        return chargingCurrent;
    }

    public void setChargingCurrent(Integer chargingCurrent) {
        this.chargingCurrent = chargingCurrent;
    }

    /**
     * The accessor names decide the JSON key; renaming them changes the key while the field name
     * stays the same.
     */
    public String getEFuseStatus() {
        return eFuseStatus;
    }

    public void setEFuseStatus(String eFuseStatus) {
        this.eFuseStatus = eFuseStatus;
    }

    public String getAuxOpenStatus() {
        return auxOpenStatus;
    }

    public void setAuxOpenStatus(String auxOpenStatus) {
        this.auxOpenStatus = auxOpenStatus;
    }

    /**
     * The four noise accessors carry no link between a reading and its limit; each can be set or
     * left null independently.
     */
    public Integer getR3Noise() {
        return r3Noise;
    }

    public void setR3Noise(Integer r3Noise) {
        this.r3Noise = r3Noise;
    }

    public Integer getR3AllowedNoise() {
        return r3AllowedNoise;
    }

    public void setR3AllowedNoise(Integer r3AllowedNoise) {
        this.r3AllowedNoise = r3AllowedNoise;
    }

    public Integer getRxNoise() {
        return rxNoise;
    }

    public void setRxNoise(Integer rxNoise) {
        this.rxNoise = rxNoise;
    }

    public Integer getRxAllowedNoise() {
        return rxAllowedNoise;
    }

    public void setRxAllowedNoise(Integer rxAllowedNoise) {
        this.rxAllowedNoise = rxAllowedNoise;
    }

    /**
     * Returns the caller-supplied list itself, so changes to it show up in this device.
     */
    public List<TamperInput> getTamperInputList() {
        return tamperInputList;
    }

    public void setTamperInputList(List<TamperInput> tamperInputList) {
        this.tamperInputList = tamperInputList;
    }

    /**
     * 子设备联动参数(各类外设 LinkageParam 的合集)
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkageParamInfo {
        /**
         * Public fields with no accessors: Jackson reads and writes them directly by field name,
         * and callers assign them with no validation. One instance carries settings for many
         * peripheral kinds, and nothing here ties a field to a device type, so unused fields
         * simply stay null.
         */
        public Boolean ledEnabled;
        public Boolean alwaysActiveEnabled;
        public String sensitivityLevel;
        public Boolean amEnabled;
        public Integer heartBeatInterval;
        public Integer heartbeatLoss;
        /**
         * Held by reference like all list fields in this class; callers that share a
         * LinkageParamInfo share this list too.
         */
        public List<RelateResourceItemResp> relatedResourceInfo;
        /**
         * Typed with a DTO from the use-case layer, so that class's shape also fixes this field's
         * JSON layout.
         */
        public List<DetectorInputParam.InputListDTO> inputList;
        public Boolean soundPromptEnabled;
        public SirenLinkageParamsResp.SceneVolumeBean sceneVolume;
        public Integer volume;
        public Boolean ledPromptEnabled;
        public SirenLinkageParamsResp.SceneLEDControlBean sceneLEDControl;
        public String comfortLEDOpenMode;
        public Integer armIndication;
        public Integer alarmDuration;
        public String deviceColor;
        public List<String> alarmLinkedEventCfg;
        public SirenLinkageParamsResp.ArmAndDisarmIndicatorCfgBean armAndDisarmIndicatorCfg;
        public Boolean tamperRestoreIndicatorEnabled;
        public Boolean buzzerIndicationEnabled;
        public Boolean tamperEnabled;
        public Boolean shockDetectionEnabled;
        public Boolean moveDetectionEnabled;
        public Boolean drillingDetectionEnabled;
        public Boolean disarmTamperEnabled;
        /**
         * The only field in this class that a method reads: getSupportVoiceIntercom treats it as
         * on only when it is exactly Boolean.TRUE.
         */
        public Boolean intercomEnabled;
        public String intercomMode;
        public KeypadLinkageParamsResp.SoundPromptParamBean soundPromptParam;
        /**
         * The field name is used as the JSON key exactly as written, so JSON that spells it
         * another way does not fill it and, with unknown keys ignored, is dropped without an
         * error.
         */
        public KeypadLinkageParamsResp.LEDPromptParamBean lEDPromptParam;
        public List<KeypadLinkageParamsResp.LEDTimeCfgListBean> ledTimeCfgList;
        public Integer wakeUpTime;
        public Boolean armWithoutCode;
        public Boolean buttonEnabled;
        public Boolean chimeIndicationEnabled;
        public Boolean delayZoneIndication;
        public String attribute;
        public String company;
        public String phoneNum;
        public String operationMode;
        public Boolean activeDelayEnabled;
        public String armAndDisarmAuthority;
        /**
         * Four key lists share one element type; each list is stored on its own and may be null
         * while the others are filled.
         */
        public List<KeypadLinkageParamsResp.SingleKeysBean> singleKeys;
        public List<KeypadLinkageParamsResp.SingleKeysBean> armKeys;
        public List<KeypadLinkageParamsResp.SingleKeysBean> disarmKeys;
        public List<KeypadLinkageParamsResp.SingleKeysBean> lampKeys;
        public List<RemoteLinkageParamsResp.CombKeysBean> combKeys;
        public String voltageOutput;
        public Boolean tamperPortEnabled;
        public Boolean movedAlarmEnabled;
        public String originalStatus;
        public String portCfg;
        public Boolean mcEnabled;
        public Boolean shockEnabled;
        public String tiltEnabled;
        public Boolean gbEnabled;
        public Integer gbSensitivityLevel;
        public Integer gbSensitivityGear;
        public Boolean pirEnabled;
        public String workMode;
        public String alarmMode;
        public String accidentalPressProtection;
        /**
         * Stored as given, with no check on duplicates or order.
         */
        public List<Integer> triggerModeList;
        public List<PanicButtonLinkageParamResp.LinkageRelay> linkageRelays;
        public Integer confirmAlarmInterval;
        public String panicButtonType;
        public Boolean pollingOptionEnabled;
        public List<PanicButtonLinkageParamResp.SupportLinkageRelay> supportLinkageRelays;
        public Boolean voltProtectEnable;
        public Boolean currentProtectEnable;
        public Boolean auxPowerEnabled;
        public Boolean checkEnabled;
        public String compoundMCType;
        public String shockSensitivityLevel;
        public Integer shockSensitivityGear;
        public Integer tiltAngle;
        public String alarmLogic;
        public Integer sameTriggeredTimeInterval;
        public Integer microwaveSensitivity;
        public Integer triggerNumLimited;
        public String directionIdentification;
        public String curtainType;
        public Integer triggerInterval;
        public Boolean buzzerEnabled;
        /**
         * Stored independently; this class keeps no ordering or range between the high and low
         * values.
         */
        public Float highVoltage;
        public Float lowVoltage;
        public Integer fenceSensitivityLevel;
        /**
         * Kept as strings, so no time format is parsed or checked here.
         */
        public String highVoltageStartTime;
        public String highVoltageStopTime;
        public Boolean faultBuzzerEnabled;
        public String smokeSensitivityLevel;
        public Boolean highTempEnabled;
        public Boolean raiseTempEnabled;
    }

    /**
     * 防区关联的摄像机通道
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RelatedChanInfo {
        /**
         * Public fields with Jackson reading and writing them by name; all three may be null.
         */
        public String relator;
        public String cameraSeq;
        public Integer relatedChan;

        /**
         * Declaring the three-argument constructor removes Java's implicit no-arg one, so this
         * empty constructor keeps the class usable by Jackson without a creator annotation.
         */
        public RelatedChanInfo() {
        }

        /**
         * Assigns the three values as given, null included.
         */
        public RelatedChanInfo(String relator, String cameraSeq, Integer relatedChan) {
            this.relator = relator;
            this.cameraSeq = cameraSeq;
            this.relatedChan = relatedChan;
        }

        /**
         * String and Integer are immutable, so this field-by-field copy shares nothing that can
         * change and edits to either instance do not reach the other.
         */
        public RelatedChanInfo copy() {
            return new RelatedChanInfo(relator, cameraSeq, relatedChan);
        }
    }

    /**
     * 输出模块卷帘配置：最长联动时间与上/下行继电器通道
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ShutterItemInfo {
        /**
         * Public fields mapped by name; channelInfo is held by reference, so a caller sharing the
         * list sees every edit.
         */
        public Integer maxLinkageTime;
        public List<ShutterChannelInfo> channelInfo;

        /**
         * Needed for Jackson once the two-argument constructor exists, because Java then supplies
         * no default constructor.
         */
        public ShutterItemInfo() {
        }

        /**
         * Stores the given list reference, not a copy; copy() is how to get an instance with its
         * own list.
         */
        public ShutterItemInfo(Integer maxLinkageTime, List<ShutterChannelInfo> channelInfo) {
            this.maxLinkageTime = maxLinkageTime;
            this.channelInfo = channelInfo;
        }

        /**
         * Deep copy: a new list and a new ShutterChannelInfo per entry, so editing the copy leaves
         * the original untouched. Example: maxLinkageTime 30 with channels [A, null] gives a new
         * item with 30 and [copy of A, null].
         */
        public ShutterItemInfo copy() {
            List<ShutterChannelInfo> channels = null;
            // A null channel list stays null instead of becoming empty, so the copy keeps the
            // original's null-versus-empty state.
            if (channelInfo != null) {
                channels = new ArrayList<>();
                for (ShutterChannelInfo channel : channelInfo) {
                    // Null entries are kept in place, so the copy has the same size and order as
                    // the original.
                    channels.add(channel == null ? null : channel.copy());
                }
            }
            // maxLinkageTime is an immutable Integer and can be shared safely between the two
            // instances.
            return new ShutterItemInfo(maxLinkageTime, channels);
        }

        /**
         * Ignores unknown keys like the outer classes, so channel JSON with extra fields still
         * reads.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ShutterChannelInfo {
            /**
             * Public fields read and written by Jackson under these exact names.
             */
            public Integer relayID;
            public String action;

            /**
             * Kept for Jackson, because the two-argument constructor would otherwise leave the
             * class without a no-arg constructor.
             */
            public ShutterChannelInfo() {
            }

            public ShutterChannelInfo(Integer relayID, String action) {
                this.relayID = relayID;
                this.action = action;
            }

            /**
             * Integer and String are immutable, so this new instance shares nothing that can
             * change with the original.
             */
            public ShutterChannelInfo copy() {
                return new ShutterChannelInfo(relayID, action);
            }
        }
    }
}
