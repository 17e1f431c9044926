/*
 * A mutable holder for one peripheral's status page. Every value is a nullable boxed type, list or
 * object, where null means not known, and each private field has a plain getter and setter.
 * ExtDeviceStatusPresenter creates it from the common status reply and merges basic info and
 * refresh events into it; the other fields are set through their setters. Nothing is validated or
 * copied here, so lists and objects passed to setters are stored by reference and stay shared with
 * the caller.
 */
package hik.common.os.axalarmmodule.status.model;

import java.util.List;

import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp;
import hik.common.os.axalarmmodule.http.resp.TamperInput;
import hik.common.os.axalarmmodule.model.KeyFunction;

/**
 * 外设(非探测器)状态页数据：通用状态、基础信息与各类外设的附加状态，由各 ExtDeviceStatusPresenter 从影子数据或
 * ExtDeviceInfo 生成，按 "主机序列号-子设备序列号" 缓存于 AlarmModuleManager。
 */
public class ExtDevStatusInfo {
    /** 扩展模块 RX 接收机平均噪声 */
    public Integer RXNoise;

    /**
     * The name can come from basic info or from a refresh event; both merges skip null, so an
     * existing name is kept when they carry none.
     */
    private String name;
    /**
     * Only the basic-info merge sets the serial. setAuxPowerControl reads it as the child device
     * ID for a non-host request.
     */
    private String serialNumber;
    private String model;
    /**
     * The device number is a boxed Integer, while mainDeviceNo below is a String.
     */
    private Integer deviceNo;
    private Integer faultNum;
    private String version;
    private String addedStatus;
    private String accessType;
    /**
     * This field is boxed, so isWired() and getWired() can return null; unboxing either result
     * into a boolean without a check throws a NullPointerException.
     */
    private Boolean isWired;
    private String onlineStatus;
    /**
     * In the presenter, only refresh events set the heartbeat status; the common status conversion
     * leaves it null.
     */
    private String heartbeatStatus;
    private String batteryStatus;
    private Integer batteryValue;
    private String batteryOnlineStatus;
    private String batteryChargeStatus;
    /**
     * Neither this field nor chargingCurrent is set by the presenter's shared conversions or its
     * refresh merge, so both stay null until a caller sets them.
     */
    private Integer chargingVoltage;
    private Integer chargingCurrent;
    /**
     * The status reply sets the temperature, and so do the temperature fields on the refresh event
     * itself, not those on its device info.
     */
    private Integer temperatureValue;
    private String temperatureStatus;
    private Integer signalIntensityLevel;
    /**
     * This field holds text. The status reply's text is copied as it stands, while a refresh
     * event's boolean tamper flag becomes "abnormal" (true) or "normal" (false).
     */
    private String antiDismantle;
    private String deactivationMode;
    private String oneTimeDeactivationMode;
    private String acConnected;
    /**
     * Boxed like isWired, so both of its getters can return null.
     */
    private Boolean isViaRepeater;
    private String repeaterName;
    private String openStatus;
    private Integer inputVoltage;
    private Integer busNum;
    private Integer channelNumber;
    /**
     * The status reply, basic info and refresh events can all set this field, and whichever write
     * comes last wins.
     */
    private Integer rs485DIPAddr;
    private String mainDeviceSerial;
    /**
     * mainDeviceNo is text, unlike the Integer deviceNo of this device, so the two can't be
     * compared without a conversion.
     */
    private String mainDeviceNo;
    private String mainDeviceName;
    private String mainDeviceModel;
    private String outputModuleType;
    private String outputWorkMode;
    private Double voltValue;
    private Double currentValue;
    private Double powerLoad;
    /**
     * The accessors follow the spelling of this field, so renaming it means renaming
     * getEnergySumVaule, setEnergySumVaule and every caller of them.
     */
    private Double energySumVaule;
    private List<Shutter> shutterList;
    private List<ChildRelayStatus> childRelayStatus;
    private List<TamperInput> tamperInputList;
    private List<RemoteLinkageParamsResp.CombKeysBean> combKeysList;
    /**
     * The presenter stores a new mutable copy here on each merge, so the list is not shared with
     * the reply or the event it came from.
     */
    private List<Integer> userIDList;
    private KeyFunction firstKeyFun;
    private KeyFunction secKeyFun;
    private KeyFunction armKeyFun;
    private KeyFunction disarmKeyFun;
    private Boolean buttonSound;
    private Boolean backlightEnabled;
    private Boolean alarmSound;
    private String backlightStatus;
    /** Single functions of the keypad's lamp, disarm, arm (keyID 1) and away (keyID 2) keys. */
    private String lightKey;
    private String disarmKey;
    private String armKey;
    private String awayKey;
    private Integer alarmVolume;
    private Integer alarmDuration;
    private Boolean ledAlarmEnable;
    private Boolean intercomEnabled;
    private String ledColor;
    /**
     * Each entry is a DeviceDescription, which can take over another entry's values in place
     * through update.
     */
    private List<DeviceDescription> deviceDescriptionList;
    private Integer connDevNum;
    private Integer r3Noise;
    private Integer r3AllowedNoise;
    /**
     * This allowed-noise value has accessors, while the measured RX noise is the public field
     * RXNoise, which is read and written directly.
     */
    private Integer rxAllowedNoise;
    private String auxPowerSupplyStatus;
    /**
     * Output voltage and current are Float, while voltValue is Double and inputVoltage is Integer;
     * each keeps its own type through its accessors.
     */
    private Float outputVoltage;
    private Float outputCurrent;
    private String auxOpenStatus;
    private String eFuseStatus;
    private List<String> isolatorStatus;
    private String voltageOutput;
    private Boolean tamperPortEnabled;
    private Boolean movedAlarmEnabled;
    private String portCfg;
    private String powerSupply;
    private String smokeDetectorAlarm;
    private String smokeDetectorPowerSupply;
    /**
     * Java identifiers can't begin with a digit, and the accessors keep the leading underscore as
     * get_24hZoneStatus and set_24hZoneStatus.
     */
    private String _24hZoneStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Integer deviceNo) {
        this.deviceNo = deviceNo;
    }

    public Integer getFaultNum() {
        return faultNum;
    }

    public void setFaultNum(Integer faultNum) {
        this.faultNum = faultNum;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddedStatus() {
        return addedStatus;
    }

    public void setAddedStatus(String addedStatus) {
        this.addedStatus = addedStatus;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    /**
     * Two getters return the same field, isWired and getWired; either one gives null until
     * setWired has been called.
     */
    public Boolean isWired() {
        return isWired;
    }

    public Boolean getWired() {
        return isWired;
    }

    public void setWired(Boolean isWired) {
        this.isWired = isWired;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getHeartbeatStatus() {
        return heartbeatStatus;
    }

    public void setHeartbeatStatus(String heartbeatStatus) {
        this.heartbeatStatus = heartbeatStatus;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * Returns null when no status reply has set the value, so Java callers must check before
     * unboxing it to an int.
     */
    public Integer getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(Integer batteryValue) {
        this.batteryValue = batteryValue;
    }

    public String getBatteryOnlineStatus() {
        return batteryOnlineStatus;
    }

    public void setBatteryOnlineStatus(String batteryOnlineStatus) {
        this.batteryOnlineStatus = batteryOnlineStatus;
    }

    public String getBatteryChargeStatus() {
        return batteryChargeStatus;
    }

    public void setBatteryChargeStatus(String batteryChargeStatus) {
        this.batteryChargeStatus = batteryChargeStatus;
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
     * Returns the last temperature written, either from the status reply or from an event's own
     * temperatureValue.
     */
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

    public Integer getSignalIntensityLevel() {
        return signalIntensityLevel;
    }

    public void setSignalIntensityLevel(Integer signalIntensityLevel) {
        this.signalIntensityLevel = signalIntensityLevel;
    }

    public String getAntiDismantle() {
        return antiDismantle;
    }

    public void setAntiDismantle(String antiDismantle) {
        this.antiDismantle = antiDismantle;
    }

    public String getDeactivationMode() {
        return deactivationMode;
    }

    public void setDeactivationMode(String deactivationMode) {
        this.deactivationMode = deactivationMode;
    }

    public String getOneTimeDeactivationMode() {
        return oneTimeDeactivationMode;
    }

    public void setOneTimeDeactivationMode(String oneTimeDeactivationMode) {
        this.oneTimeDeactivationMode = oneTimeDeactivationMode;
    }

    public String getAcConnected() {
        return acConnected;
    }

    public void setAcConnected(String acConnected) {
        this.acConnected = acConnected;
    }

    /**
     * Like isWired, both getters read the same boxed field and can return null.
     */
    public Boolean isViaRepeater() {
        return isViaRepeater;
    }

    public Boolean getViaRepeater() {
        return isViaRepeater;
    }

    public void setViaRepeater(Boolean isViaRepeater) {
        this.isViaRepeater = isViaRepeater;
    }

    public String getRepeaterName() {
        return repeaterName;
    }

    public void setRepeaterName(String repeaterName) {
        this.repeaterName = repeaterName;
    }

    /**
     * Set by the status reply and by refresh events, so it holds whichever arrived last.
     */
    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public Integer getInputVoltage() {
        return inputVoltage;
    }

    public void setInputVoltage(Integer inputVoltage) {
        this.inputVoltage = inputVoltage;
    }

    public Integer getBusNum() {
        return busNum;
    }

    public void setBusNum(Integer busNum) {
        this.busNum = busNum;
    }

    public Integer getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(Integer channelNumber) {
        this.channelNumber = channelNumber;
    }

    public Integer getRs485DIPAddr() {
        return rs485DIPAddr;
    }

    public void setRs485DIPAddr(Integer rs485DIPAddr) {
        this.rs485DIPAddr = rs485DIPAddr;
    }

    public String getMainDeviceSerial() {
        return mainDeviceSerial;
    }

    public void setMainDeviceSerial(String mainDeviceSerial) {
        this.mainDeviceSerial = mainDeviceSerial;
    }

    public String getMainDeviceNo() {
        return mainDeviceNo;
    }

    public void setMainDeviceNo(String mainDeviceNo) {
        this.mainDeviceNo = mainDeviceNo;
    }

    public String getMainDeviceName() {
        return mainDeviceName;
    }

    public void setMainDeviceName(String mainDeviceName) {
        this.mainDeviceName = mainDeviceName;
    }

    public String getMainDeviceModel() {
        return mainDeviceModel;
    }

    public void setMainDeviceModel(String mainDeviceModel) {
        this.mainDeviceModel = mainDeviceModel;
    }

    /**
     * In the presenter only the basic-info merge sets the model; neither the status reply nor
     * refresh events touch it.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOutputModuleType() {
        return outputModuleType;
    }

    public void setOutputModuleType(String outputModuleType) {
        this.outputModuleType = outputModuleType;
    }

    public String getOutputWorkMode() {
        return outputWorkMode;
    }

    public void setOutputWorkMode(String outputWorkMode) {
        this.outputWorkMode = outputWorkMode;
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

    public Double getPowerLoad() {
        return powerLoad;
    }

    public void setPowerLoad(Double powerLoad) {
        this.powerLoad = powerLoad;
    }

    public Double getEnergySumVaule() {
        return energySumVaule;
    }

    public void setEnergySumVaule(Double energySumVaule) {
        this.energySumVaule = energySumVaule;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this status.
     */
    public List<Shutter> getShutterList() {
        return shutterList;
    }

    public void setShutterList(List<Shutter> shutterList) {
        this.shutterList = shutterList;
    }

    public List<ChildRelayStatus> getChildRelayStatus() {
        return childRelayStatus;
    }

    public void setChildRelayStatus(List<ChildRelayStatus> childRelayStatus) {
        this.childRelayStatus = childRelayStatus;
    }

    public List<TamperInput> getTamperInputList() {
        return tamperInputList;
    }

    public void setTamperInputList(List<TamperInput> tamperInputList) {
        this.tamperInputList = tamperInputList;
    }

    public List<RemoteLinkageParamsResp.CombKeysBean> getCombKeysList() {
        return combKeysList;
    }

    public void setCombKeysList(List<RemoteLinkageParamsResp.CombKeysBean> combKeysList) {
        this.combKeysList = combKeysList;
    }

    public List<Integer> getUserIDList() {
        return userIDList;
    }

    /**
     * The list is stored as given, and later changes to the caller's list show up here.
     */
    public void setUserIDList(List<Integer> userIDList) {
        this.userIDList = userIDList;
    }

    public KeyFunction getFirstKeyFun() {
        return firstKeyFun;
    }

    public void setFirstKeyFun(KeyFunction firstKeyFun) {
        this.firstKeyFun = firstKeyFun;
    }

    public KeyFunction getSecKeyFun() {
        return secKeyFun;
    }

    public void setSecKeyFun(KeyFunction secKeyFun) {
        this.secKeyFun = secKeyFun;
    }

    public KeyFunction getArmKeyFun() {
        return armKeyFun;
    }

    public void setArmKeyFun(KeyFunction armKeyFun) {
        this.armKeyFun = armKeyFun;
    }

    public KeyFunction getDisarmKeyFun() {
        return disarmKeyFun;
    }

    public void setDisarmKeyFun(KeyFunction disarmKeyFun) {
        this.disarmKeyFun = disarmKeyFun;
    }

    public Boolean getButtonSound() {
        return buttonSound;
    }

    public void setButtonSound(Boolean buttonSound) {
        this.buttonSound = buttonSound;
    }

    public Boolean getBacklightEnabled() {
        return backlightEnabled;
    }

    public void setBacklightEnabled(Boolean backlightEnabled) {
        this.backlightEnabled = backlightEnabled;
    }

    public Boolean getAlarmSound() {
        return alarmSound;
    }

    public void setAlarmSound(Boolean alarmSound) {
        this.alarmSound = alarmSound;
    }

    public String getBacklightStatus() {
        return backlightStatus;
    }

    public void setBacklightStatus(String backlightStatus) {
        this.backlightStatus = backlightStatus;
    }

    public String getLightKey() {
        return lightKey;
    }

    public void setLightKey(String lightKey) {
        this.lightKey = lightKey;
    }

    public String getDisarmKey() {
        return disarmKey;
    }

    public void setDisarmKey(String disarmKey) {
        this.disarmKey = disarmKey;
    }

    public String getArmKey() {
        return armKey;
    }

    public void setArmKey(String armKey) {
        this.armKey = armKey;
    }

    public String getAwayKey() {
        return awayKey;
    }

    public void setAwayKey(String awayKey) {
        this.awayKey = awayKey;
    }

    public Integer getAlarmVolume() {
        return alarmVolume;
    }

    public void setAlarmVolume(Integer alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public Integer getAlarmDuration() {
        return alarmDuration;
    }

    public void setAlarmDuration(Integer alarmDuration) {
        this.alarmDuration = alarmDuration;
    }

    public Boolean getLedAlarmEnable() {
        return ledAlarmEnable;
    }

    public void setLedAlarmEnable(Boolean ledAlarmEnable) {
        this.ledAlarmEnable = ledAlarmEnable;
    }

    public Boolean getIntercomEnabled() {
        return intercomEnabled;
    }

    public void setIntercomEnabled(Boolean intercomEnabled) {
        this.intercomEnabled = intercomEnabled;
    }

    public String getLedColor() {
        return ledColor;
    }

    public void setLedColor(String ledColor) {
        this.ledColor = ledColor;
    }

    /**
     * The entries are returned by reference, so calling update on one of them changes what this
     * status holds.
     */
    public List<DeviceDescription> getDeviceDescriptionList() {
        return deviceDescriptionList;
    }

    public void setDeviceDescriptionList(List<DeviceDescription> deviceDescriptionList) {
        this.deviceDescriptionList = deviceDescriptionList;
    }

    public Integer getConnDevNum() {
        return connDevNum;
    }

    public void setConnDevNum(Integer connDevNum) {
        this.connDevNum = connDevNum;
    }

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

    public Integer getRxAllowedNoise() {
        return rxAllowedNoise;
    }

    public void setRxAllowedNoise(Integer rxAllowedNoise) {
        this.rxAllowedNoise = rxAllowedNoise;
    }

    public String getAuxPowerSupplyStatus() {
        return auxPowerSupplyStatus;
    }

    public void setAuxPowerSupplyStatus(String auxPowerSupplyStatus) {
        this.auxPowerSupplyStatus = auxPowerSupplyStatus;
    }

    /**
     * Returns a boxed Float that is null when nothing has been set.
     */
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

    public String getAuxOpenStatus() {
        return auxOpenStatus;
    }

    public void setAuxOpenStatus(String auxOpenStatus) {
        this.auxOpenStatus = auxOpenStatus;
    }

    public String getEFuseStatus() {
        return eFuseStatus;
    }

    public void setEFuseStatus(String eFuseStatus) {
        this.eFuseStatus = eFuseStatus;
    }

    /**
     * One text entry per isolator; the list is stored and returned by reference, with no copying.
     */
    public List<String> getIsolatorStatus() {
        return isolatorStatus;
    }

    public void setIsolatorStatus(List<String> isolatorStatus) {
        this.isolatorStatus = isolatorStatus;
    }

    public String getVoltageOutput() {
        return voltageOutput;
    }

    public void setVoltageOutput(String voltageOutput) {
        this.voltageOutput = voltageOutput;
    }

    public Boolean getTamperPortEnabled() {
        return tamperPortEnabled;
    }

    public void setTamperPortEnabled(Boolean tamperPortEnabled) {
        this.tamperPortEnabled = tamperPortEnabled;
    }

    public Boolean getMovedAlarmEnabled() {
        return movedAlarmEnabled;
    }

    public void setMovedAlarmEnabled(Boolean movedAlarmEnabled) {
        this.movedAlarmEnabled = movedAlarmEnabled;
    }

    public String getPortCfg() {
        return portCfg;
    }

    public void setPortCfg(String portCfg) {
        this.portCfg = portCfg;
    }

    public String getPowerSupply() {
        return powerSupply;
    }

    public void setPowerSupply(String powerSupply) {
        this.powerSupply = powerSupply;
    }

    public String getSmokeDetectorAlarm() {
        return smokeDetectorAlarm;
    }

    public void setSmokeDetectorAlarm(String smokeDetectorAlarm) {
        this.smokeDetectorAlarm = smokeDetectorAlarm;
    }

    public String getSmokeDetectorPowerSupply() {
        return smokeDetectorPowerSupply;
    }

    public void setSmokeDetectorPowerSupply(String smokeDetectorPowerSupply) {
        this.smokeDetectorPowerSupply = smokeDetectorPowerSupply;
    }

    /**
     * The underscore accessor name is what callers must use; there is no get24hZoneStatus.
     */
    public String get_24hZoneStatus() {
        return _24hZoneStatus;
    }

    public void set_24hZoneStatus(String _24hZoneStatus) {
        this._24hZoneStatus = _24hZoneStatus;
    }

    /** 输出模块下继电器的开合状态 */
    public static class ChildRelayStatus {
        /**
         * These are public fields with no accessors. status and seq are text, and relayId is boxed
         * and may be null.
         */
        public String status;
        public String seq;
        public Integer relayId;
    }

    /** 卷帘：上/下行继电器与最长联动时间 */
    public static class Shutter {
        /**
         * Both relay IDs and maxTime are boxed Integers that stay null until they are set.
         */
        public Integer upRelayId;
        public Integer downRelayId;
        public Integer maxTime;
    }

    /** 警号上挂接的附加功能描述 */
    public static class DeviceDescription {
        /**
         * These are public fields read and written directly; update copies all three of them at
         * once.
         */
        public Integer addedID;
        public String addedFunction;
        public String parentDevID;

        /**
         * Takes over all values of another description (the siren status rows copy the matching
         * entry into the holder of its function).
         */
        public void update(DeviceDescription other) {
            // Copies each field into this object, so every holder of this instance sees the new
            // values. If other is null, a NullPointerException is thrown on the first read.
            addedID = other.addedID;
            addedFunction = other.addedFunction;
            parentDevID = other.parentDevID;
        }
    }
}
