/*
 * Holds one alarm-panel device for the lists and status screens. A constructor sets the kind and
 * number (and maybe the name), and then copyFromZone or copyFromExtDev fills it from a status
 * report. Each copy method writes every field it reads, even with null, and leaves the fields it
 * does not read as they were. The subsystem name, linked zone and output lists, related channels,
 * output status and id, enabled flag, module type, connect attribute and related zone id change
 * only through setters. The three predicates read only accessModuleType, and of the two copy
 * methods only copyFromExtDev sets it.
 */
package com.hikvision.hikconnect.axiom2.main.model;

import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanListResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp;
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One device of the alarm panel as the device lists show it (a zone, keypad, siren, remote
 * control, card reader, repeater, output module, output ...): its kind and number, and the status
 * values copied from the panel's zone or external device status. Passed to the status screens as
 * an intent extra.
 */
public class DeviceInfo implements Serializable {

    /**
     * Fixed so the serialization id does not follow the class's shape; with the default computed
     * id, adding or removing a field would make copies written by an earlier build fail to read
     * back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Set by both constructors and by setTypeEnum only; neither copy method touches it, so the
     * kind chosen by the caller survives every status copy.
     */
    private ExtDevType typeEnum;

    /**
     * A primitive, so never null; the copy methods replace it only when the report carries an id.
     */
    private int id;
    private String name;
    private String status;
    private DetectorType detectorType;
    /**
     * Filled by copyFromZone from the zone's linkage subsystem list and by copyFromExtDev from the
     * device's subsystem list.
     */
    private List<Integer> subSysId;
    private String subSysName;
    /**
     * Both this and the output id list are declared as ArrayList and change only through their
     * setters.
     */
    private ArrayList<Integer> externalZoneLidList;
    private ArrayList<Integer> externalOutputIdList;
    private List<RelatedChanListResp> relatedChanList;
    /**
     * Output status and output id change only through their setters; neither copy method writes
     * them.
     */
    private String outputStatus;
    private Integer outputId;
    /**
     * The numeric and text charge values are written together by both copy methods.
     */
    private Integer chargeValue;
    private String charge;
    private String batteryType;
    private String batteryStatus;
    private Integer signal;
    private Integer realSignal;
    private String signalType;
    private Integer temperature;
    private String powerSupplySource;
    private Boolean tamperEvident;
    private Boolean alarm;
    private Boolean bypass;
    private Boolean enabled;
    private String model;
    private String color;
    private String sirenColor;
    /**
     * moduleType changes only through its setter; accessModuleType is the one the predicates below
     * test.
     */
    private String moduleType;
    private String connectAttrib;
    private String accessModuleType;
    private Integer relatedAccessModuleID;
    private Integer relateZoneId;
    private Boolean magnetOpenStatus;
    private String waterDetectorAlarm;
    private Boolean cameraConnected;
    private String zoneType;
    private String videoRecheckStatus;
    private Boolean pollingOptionEnable;
    private List<String> scenarioType;
    private Boolean isSupportAddType;
    private Integer deviceNo;
    private Integer address;
    private Integer sequenceID;
    private String version;
    private Boolean isViaRepeater;

    /**
     * Every field other than the kind and number starts null here until a copy method or a setter
     * writes it.
     */
    public DeviceInfo(ExtDevType typeEnum, int id) {
        this.typeEnum = typeEnum;
        this.id = id;
    }

    /**
     * The name given here is overwritten by either copy method, even with null, because both
     * assign name unconditionally.
     */
    public DeviceInfo(ExtDevType typeEnum, int id, String name) {
        this.typeEnum = typeEnum;
        this.id = id;
        this.name = name;
    }

    /**
     * Copies the zone's reported status. The id is kept when the zone carries none.
     */
    public void copyFromZone(ZoneStatusResp zone) {
        // A null report returns at once and leaves every field unchanged.
        if (zone == null) {
            return;
        }
        // getId returns an Integer, and unboxing a null one into the int field would throw
        // NullPointerException. Example: built with id 5, a zone with no id leaves 5, a zone with
        // id 7 sets 7.
        if (zone.getId() != null) {
            id = zone.getId();
        }
        // From here each assignment is unconditional, so a null in the report clears an earlier
        // value. Fields this method skips (siren colour, colour, scenario types, access module
        // type and id, battery status, add-type support) keep what they had.
        name = zone.getName();
        model = zone.getModel();
        status = zone.getStatus();
        alarm = zone.getAlarm();
        bypass = zone.getBypassed();
        tamperEvident = zone.getTamperEvident();
        signal = zone.getSignal();
        realSignal = zone.getRealSignal();
        signalType = zone.getSignalType();
        temperature = zone.getTemperature();
        powerSupplySource = zone.getPowerSupplySource();
        chargeValue = zone.getChargeValue();
        charge = zone.getCharge();
        batteryType = zone.getBatteryType();
        pollingOptionEnable = zone.getPollingOptionEnable();
        magnetOpenStatus = zone.getMagnetOpenStatus();
        deviceNo = zone.getDeviceNo();
        address = zone.getAddress();
        videoRecheckStatus = zone.getVideoRecheckStatus();
        zoneType = zone.getZoneType();
        // The conversion runs only for a present detector type; a null raw value leaves
        // detectorType null without calling DetectorType.getDetectorType.
        detectorType = zone.getDetectorType() == null ? null : DetectorType.getDetectorType(zone.getDetectorType());
        subSysId = zone.getLinkageSubSystem();
        sequenceID = zone.getSequenceID();
        waterDetectorAlarm = zone.getWaterDetectorAlarm();
        // cameraConnected takes the zone's PIR camera connected flag.
        cameraConnected = zone.getPirCamConnected();
        version = zone.getVersion();
        isViaRepeater = zone.getIsViaRepeater();
    }

    /**
     * Copies an external device's reported status. The id is kept when the device carries none.
     */
    public void copyFromExtDev(AlarmHostStatusResp.ExtDevStatusInfo extDev) {
        // A null report returns at once and leaves every field unchanged.
        if (extDev == null) {
            return;
        }
        // Same guard as in copyFromZone: a null id would throw on unboxing, so the current number
        // stays.
        if (extDev.getId() != null) {
            id = extDev.getId();
        }
        // Each assignment is unconditional here too. Zone-only fields (alarm, bypass, power supply
        // source, battery type, polling option, magnet state, video recheck, zone type, detector
        // type, water alarm, camera connection) keep their earlier values.
        name = extDev.getName();
        status = extDev.getStatus();
        tamperEvident = extDev.getTamperEvident();
        charge = extDev.getCharge();
        chargeValue = extDev.getChargeValue();
        signal = extDev.getSignal();
        realSignal = extDev.getRealSignal();
        signalType = extDev.getSignalType();
        temperature = extDev.getTemperature();
        model = extDev.getModel();
        sirenColor = extDev.getSirenColor();
        color = extDev.getColor();
        scenarioType = extDev.getScenarioType();
        address = extDev.getAddress();
        subSysId = extDev.getSubSystemList();
        // Of the two copy methods, only this one writes accessModuleType, which decides
        // wiredDetector, isLocalSiren and multiTransmitter.
        accessModuleType = extDev.getAccessModuleType();
        relatedAccessModuleID = extDev.getRelatedAccessModuleID();
        batteryStatus = extDev.getBatteryStatus();
        // The report exposes these two flags through is-style getters; both go straight into the
        // Boolean fields, null included.
        isSupportAddType = extDev.isSupportAddType();
        deviceNo = extDev.getDeviceNo();
        sequenceID = extDev.getSequenceID();
        version = extDev.getVersion();
        isViaRepeater = extDev.isViaRepeater();
    }

    /**
     * A device reached through a wired access module (local zone, transmitter, input or output
     * module ...) reports an access module type; a wireless one reports none.
     */
    public boolean wiredDetector() {
        // Only presence counts: any non-null text, even one not listed in AccessModuleTypeEnum,
        // reads as wired. After copyFromZone alone this stays false unless setAccessModuleType was
        // called.
        return accessModuleType != null;
    }

    public boolean isLocalSiren() {
        // The constant's text is the receiver of equals, so a null accessModuleType yields false
        // instead of throwing.
        return AccessModuleTypeEnum.LOCAL_SIREN.getType().equals(accessModuleType);
    }

    /**
     * A transmitter reached through a multi-channel transmitter module; such a transmitter has its
     * own settings page.
     */
    public boolean multiTransmitter() {
        // Null yields false, as in isLocalSiren. A multi-channel transmitter also reads true from
        // wiredDetector, since its type is non-null.
        return AccessModuleTypeEnum.MULTI_TRANSMITTER.getType().equals(accessModuleType);
    }

    public ExtDevType getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(ExtDevType typeEnum) {
        this.typeEnum = typeEnum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DetectorType getDetectorType() {
        return detectorType;
    }

    public void setDetectorType(DetectorType detectorType) {
        this.detectorType = detectorType;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<Integer> getSubSysId() {
        return subSysId;
    }

    public void setSubSysId(List<Integer> subSysId) {
        this.subSysId = subSysId;
    }

    public String getSubSysName() {
        return subSysName;
    }

    public void setSubSysName(String subSysName) {
        this.subSysName = subSysName;
    }

    public ArrayList<Integer> getExternalZoneLidList() {
        return externalZoneLidList;
    }

    public void setExternalZoneLidList(ArrayList<Integer> externalZoneLidList) {
        this.externalZoneLidList = externalZoneLidList;
    }

    public ArrayList<Integer> getExternalOutputIdList() {
        return externalOutputIdList;
    }

    public void setExternalOutputIdList(ArrayList<Integer> externalOutputIdList) {
        this.externalOutputIdList = externalOutputIdList;
    }

    public List<RelatedChanListResp> getRelatedChanList() {
        return relatedChanList;
    }

    public void setRelatedChanList(List<RelatedChanListResp> relatedChanList) {
        this.relatedChanList = relatedChanList;
    }

    public String getOutputStatus() {
        return outputStatus;
    }

    public void setOutputStatus(String outputStatus) {
        this.outputStatus = outputStatus;
    }

    public Integer getOutputId() {
        return outputId;
    }

    public void setOutputId(Integer outputId) {
        this.outputId = outputId;
    }

    public Integer getChargeValue() {
        return chargeValue;
    }

    public void setChargeValue(Integer chargeValue) {
        this.chargeValue = chargeValue;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public Integer getSignal() {
        return signal;
    }

    public void setSignal(Integer signal) {
        this.signal = signal;
    }

    public Integer getRealSignal() {
        return realSignal;
    }

    public void setRealSignal(Integer realSignal) {
        this.realSignal = realSignal;
    }

    public String getSignalType() {
        return signalType;
    }

    public void setSignalType(String signalType) {
        this.signalType = signalType;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getPowerSupplySource() {
        return powerSupplySource;
    }

    public void setPowerSupplySource(String powerSupplySource) {
        this.powerSupplySource = powerSupplySource;
    }

    /**
     * Boolean getters like this return the wrapper, which is null until a copy or setter supplies
     * a value; unboxing it to boolean without a check throws NullPointerException.
     */
    public Boolean getTamperEvident() {
        return tamperEvident;
    }

    public void setTamperEvident(Boolean tamperEvident) {
        this.tamperEvident = tamperEvident;
    }

    public Boolean getAlarm() {
        return alarm;
    }

    public void setAlarm(Boolean alarm) {
        this.alarm = alarm;
    }

    public Boolean getBypass() {
        return bypass;
    }

    public void setBypass(Boolean bypass) {
        this.bypass = bypass;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSirenColor() {
        return sirenColor;
    }

    public void setSirenColor(String sirenColor) {
        this.sirenColor = sirenColor;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getConnectAttrib() {
        return connectAttrib;
    }

    public void setConnectAttrib(String connectAttrib) {
        this.connectAttrib = connectAttrib;
    }

    public String getAccessModuleType() {
        return accessModuleType;
    }

    public void setAccessModuleType(String accessModuleType) {
        this.accessModuleType = accessModuleType;
    }

    public Integer getRelatedAccessModuleID() {
        return relatedAccessModuleID;
    }

    public void setRelatedAccessModuleID(Integer relatedAccessModuleID) {
        this.relatedAccessModuleID = relatedAccessModuleID;
    }

    public Integer getRelateZoneId() {
        return relateZoneId;
    }

    public void setRelateZoneId(Integer relateZoneId) {
        this.relateZoneId = relateZoneId;
    }

    public Boolean getMagnetOpenStatus() {
        return magnetOpenStatus;
    }

    public void setMagnetOpenStatus(Boolean magnetOpenStatus) {
        this.magnetOpenStatus = magnetOpenStatus;
    }

    public String getWaterDetectorAlarm() {
        return waterDetectorAlarm;
    }

    public void setWaterDetectorAlarm(String waterDetectorAlarm) {
        this.waterDetectorAlarm = waterDetectorAlarm;
    }

    public Boolean getCameraConnected() {
        return cameraConnected;
    }

    public void setCameraConnected(Boolean cameraConnected) {
        this.cameraConnected = cameraConnected;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    public String getVideoRecheckStatus() {
        return videoRecheckStatus;
    }

    public void setVideoRecheckStatus(String videoRecheckStatus) {
        this.videoRecheckStatus = videoRecheckStatus;
    }

    public Boolean getPollingOptionEnable() {
        return pollingOptionEnable;
    }

    public void setPollingOptionEnable(Boolean pollingOptionEnable) {
        this.pollingOptionEnable = pollingOptionEnable;
    }

    public List<String> getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(List<String> scenarioType) {
        this.scenarioType = scenarioType;
    }

    /**
     * Written by copyFromExtDev or this class's setter only, so a device filled from a zone report
     * leaves it null.
     */
    public Boolean getIsSupportAddType() {
        return isSupportAddType;
    }

    public void setIsSupportAddType(Boolean isSupportAddType) {
        this.isSupportAddType = isSupportAddType;
    }

    public Integer getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Integer deviceNo) {
        this.deviceNo = deviceNo;
    }

    public Integer getAddress() {
        return address;
    }

    public void setAddress(Integer address) {
        this.address = address;
    }

    public Integer getSequenceID() {
        return sequenceID;
    }

    public void setSequenceID(Integer sequenceID) {
        this.sequenceID = sequenceID;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Written by both copy methods, so it follows whichever report was copied last.
     */
    public Boolean getIsViaRepeater() {
        return isViaRepeater;
    }

    public void setIsViaRepeater(Boolean isViaRepeater) {
        this.isViaRepeater = isViaRepeater;
    }
}
