/*
 * Holds one zone's live status as parsed from the panel, and in ZoneResp and ZoneSearchResp each
 * list entry (ZoneItemResp) wraps one of these. Besides plain accessors it has two helpers that
 * read status and a merge method. getOnlineStatus and getStatusStrId both test status against
 * "offline", so any other value, null included, counts as online and gets the online label.
 * update(other) copies every non-null field of another, possibly partial, status onto this one, so
 * a later partial report refines a stored object without erasing values it left out. A field can
 * never be set back to null this way.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.hikvision.hikconnect.axiom2.R;

import java.util.List;

/**
 * Status of one zone (detector) as the panel reports it: connection and alarm state, the
 * bypass/shield/arm/tamper flags, readings (temperature, humidity, signal, battery), the repeater
 * it is reached through, its magnet contact state and its identity (number, version, address).
 * A field the device leaves out stays null.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZoneStatusResp {

    /**
     * Boxed: when a partial report leaves id out it stays null, and update() treats null as no
     * change.
     */
    private Integer id;

    private String name;

    private String model;

    /**
     * Compared only against the exact lowercase "offline"; any other spelling or case counts as
     * online.
     */
    private String status;

    private Boolean alarm;

    private String reason;

    /**
     * bypassed, shielded and armed are independent flags; nothing here makes them exclusive.
     */
    private Boolean bypassed;

    private Boolean shielded;

    private Boolean armed;

    private Boolean tamperEvident;

    /**
     * Readings are boxed integers; null means not reported, and update() keeps the previous
     * reading in that case.
     */
    private Integer temperature;

    private Integer humidity;

    private Integer signal;

    private Integer realSignal;

    private String signalType;

    /**
     * chargeValue and charge are merged one at a time, so after update() they may come from
     * different reports.
     */
    private Integer chargeValue;

    private String charge;

    private String powerSupplySource;

    private String batteryType;

    /**
     * If a report sets isViaRepeater to false but omits repeaterName, update() leaves the old
     * repeaterName in place.
     */
    private Boolean isViaRepeater;

    private String repeaterName;

    private Boolean pollingOptionEnable;

    private MagnetShockCurrentStatus magnetShockCurrentStatus;

    private Boolean magnetOpenStatus;

    /**
     * deviceNo, version and address merge one by one, so a report carrying only version keeps the
     * old deviceNo and address.
     */
    private Integer deviceNo;

    private String version;

    private Integer address;

    private Boolean abnormalOrNot;

    private String abnormalReason;

    private Boolean isMasking;

    private String sensorStatus;

    private String videoRecheckStatus;

    private String zoneType;

    private String detectorType;

    /**
     * Stored by reference: update() takes the other object's list itself, so later changes to that
     * list also show here.
     */
    private List<Integer> linkageSubSystem;

    private Integer sequenceID;

    /**
     * healthStatus, waterDetectorAlarm, smokeDetectedExceed and temperatureExceed are strings kept
     * exactly as sent.
     */
    private String healthStatus;

    private String waterDetectorAlarm;

    private String smokeDetectedExceed;

    private String temperatureExceed;

    /**
     * A Boolean wrapper like the other flags; null means not reported.
     */
    private Boolean pirCamConnected;

    /** The inputs bound to this zone (each names its input zone by inputZoneID). */
    private List<InputItem> inputList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * May return null; assigning it straight to a boolean throws NullPointerException.
     */
    public Boolean getAlarm() {
        return alarm;
    }

    public void setAlarm(Boolean alarm) {
        this.alarm = alarm;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Boolean getBypassed() {
        return bypassed;
    }

    public void setBypassed(Boolean bypassed) {
        this.bypassed = bypassed;
    }

    public Boolean getShielded() {
        return shielded;
    }

    public void setShielded(Boolean shielded) {
        this.shielded = shielded;
    }

    public Boolean getArmed() {
        return armed;
    }

    public void setArmed(Boolean armed) {
        this.armed = armed;
    }

    public Boolean getTamperEvident() {
        return tamperEvident;
    }

    public void setTamperEvident(Boolean tamperEvident) {
        this.tamperEvident = tamperEvident;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    /**
     * ZoneStatusResp has a humidity field and ZoneStatusInfo does not.
     */
    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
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

    public Boolean getIsViaRepeater() {
        return isViaRepeater;
    }

    public void setIsViaRepeater(Boolean isViaRepeater) {
        this.isViaRepeater = isViaRepeater;
    }

    public String getRepeaterName() {
        return repeaterName;
    }

    public void setRepeaterName(String repeaterName) {
        this.repeaterName = repeaterName;
    }

    /**
     * Null when never reported; a caller needing a default must supply it.
     */
    public Boolean getPollingOptionEnable() {
        return pollingOptionEnable;
    }

    public void setPollingOptionEnable(Boolean pollingOptionEnable) {
        this.pollingOptionEnable = pollingOptionEnable;
    }

    public MagnetShockCurrentStatus getMagnetShockCurrentStatus() {
        return magnetShockCurrentStatus;
    }

    public void setMagnetShockCurrentStatus(MagnetShockCurrentStatus magnetShockCurrentStatus) {
        this.magnetShockCurrentStatus = magnetShockCurrentStatus;
    }

    public Boolean getMagnetOpenStatus() {
        return magnetOpenStatus;
    }

    public void setMagnetOpenStatus(Boolean magnetOpenStatus) {
        this.magnetOpenStatus = magnetOpenStatus;
    }

    public Integer getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Integer deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getAddress() {
        return address;
    }

    public void setAddress(Integer address) {
        this.address = address;
    }

    public Boolean getAbnormalOrNot() {
        return abnormalOrNot;
    }

    public void setAbnormalOrNot(Boolean abnormalOrNot) {
        this.abnormalOrNot = abnormalOrNot;
    }

    public String getAbnormalReason() {
        return abnormalReason;
    }

    public void setAbnormalReason(String abnormalReason) {
        this.abnormalReason = abnormalReason;
    }

    public Boolean getIsMasking() {
        return isMasking;
    }

    public void setIsMasking(Boolean isMasking) {
        this.isMasking = isMasking;
    }

    public String getSensorStatus() {
        return sensorStatus;
    }

    public void setSensorStatus(String sensorStatus) {
        this.sensorStatus = sensorStatus;
    }

    public String getVideoRecheckStatus() {
        return videoRecheckStatus;
    }

    public void setVideoRecheckStatus(String videoRecheckStatus) {
        this.videoRecheckStatus = videoRecheckStatus;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    public String getDetectorType() {
        return detectorType;
    }

    public void setDetectorType(String detectorType) {
        this.detectorType = detectorType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it modifies this
     * object.
     */
    public List<Integer> getLinkageSubSystem() {
        return linkageSubSystem;
    }

    public void setLinkageSubSystem(List<Integer> linkageSubSystem) {
        this.linkageSubSystem = linkageSubSystem;
    }

    public Integer getSequenceID() {
        return sequenceID;
    }

    public void setSequenceID(Integer sequenceID) {
        this.sequenceID = sequenceID;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public String getWaterDetectorAlarm() {
        return waterDetectorAlarm;
    }

    public void setWaterDetectorAlarm(String waterDetectorAlarm) {
        this.waterDetectorAlarm = waterDetectorAlarm;
    }

    public String getSmokeDetectedExceed() {
        return smokeDetectedExceed;
    }

    public void setSmokeDetectedExceed(String smokeDetectedExceed) {
        this.smokeDetectedExceed = smokeDetectedExceed;
    }

    public String getTemperatureExceed() {
        return temperatureExceed;
    }

    public void setTemperatureExceed(String temperatureExceed) {
        this.temperatureExceed = temperatureExceed;
    }

    public Boolean getPirCamConnected() {
        return pirCamConnected;
    }

    public void setPirCamConnected(Boolean pirCamConnected) {
        this.pirCamConnected = pirCamConnected;
    }

    /**
     * Same sharing as getLinkageSubSystem: the stored list is returned, not a copy.
     */
    public List<InputItem> getInputList() {
        return inputList;
    }

    public void setInputList(List<InputItem> inputList) {
        this.inputList = inputList;
    }

    /**
     * Any status other than "offline" (including null) counts as online.
     */
    public boolean getOnlineStatus() {
        // Example: "online" gives true, null gives true, "offline" gives false. The constant is
        // the receiver of equals, so a null status cannot throw.
        return !"offline".equals(status);
    }

    /**
     * The label of the connection state: offline only for the exact status "offline".
     */
    public int getStatusStrId() {
        // Returns an Android string resource id, not text. With status "Offline" (capital O) the
        // result is the online label, because the match is exact.
        return "offline".equals(status) ? R.string.offline_text : R.string.online_str;
    }

    /**
     * Merges a newer status into this one: every field that [other] carries (non-null) replaces
     * the value here; a field it leaves out keeps the current value. A null [other] changes
     * nothing.
     */
    public void update(ZoneStatusResp other) {
        // Guard so that update(null) does nothing instead of throwing on other.id.
        if (other == null) {
            return;
        }

        // Every field follows this rule: copy only when the other report has it. Example: stored
        // temperature 21 and other temperature null keeps 21; other temperature 23 makes it 23.
        if (other.id != null) {
            id = other.id;
        }

        if (other.name != null) {
            name = other.name;
        }

        if (other.model != null) {
            model = other.model;
        }

        // status merges like any other field, so a report without status keeps the previous result
        // of getOnlineStatus().
        if (other.status != null) {
            status = other.status;
        }

        // A report with alarm false overwrites a stored true, because only null is skipped and
        // false is a real value.
        if (other.alarm != null) {
            alarm = other.alarm;
        }

        if (other.reason != null) {
            reason = other.reason;
        }

        if (other.bypassed != null) {
            bypassed = other.bypassed;
        }

        if (other.shielded != null) {
            shielded = other.shielded;
        }

        if (other.armed != null) {
            armed = other.armed;
        }

        if (other.tamperEvident != null) {
            tamperEvident = other.tamperEvident;
        }

        if (other.temperature != null) {
            temperature = other.temperature;
        }

        if (other.humidity != null) {
            humidity = other.humidity;
        }

        // signal and realSignal are checked separately, so one can change while the other keeps an
        // older value.
        if (other.signal != null) {
            signal = other.signal;
        }

        if (other.realSignal != null) {
            realSignal = other.realSignal;
        }

        if (other.signalType != null) {
            signalType = other.signalType;
        }

        if (other.chargeValue != null) {
            chargeValue = other.chargeValue;
        }

        if (other.charge != null) {
            charge = other.charge;
        }

        if (other.powerSupplySource != null) {
            powerSupplySource = other.powerSupplySource;
        }

        if (other.batteryType != null) {
            batteryType = other.batteryType;
        }

        if (other.isViaRepeater != null) {
            isViaRepeater = other.isViaRepeater;
        }

        if (other.repeaterName != null) {
            repeaterName = other.repeaterName;
        }

        if (other.pollingOptionEnable != null) {
            pollingOptionEnable = other.pollingOptionEnable;
        }

        // The whole MagnetShockCurrentStatus object is replaced, not merged field by field.
        if (other.magnetShockCurrentStatus != null) {
            magnetShockCurrentStatus = other.magnetShockCurrentStatus;
        }

        if (other.magnetOpenStatus != null) {
            magnetOpenStatus = other.magnetOpenStatus;
        }

        if (other.deviceNo != null) {
            deviceNo = other.deviceNo;
        }

        if (other.version != null) {
            version = other.version;
        }

        if (other.address != null) {
            address = other.address;
        }

        if (other.abnormalOrNot != null) {
            abnormalOrNot = other.abnormalOrNot;
        }

        if (other.abnormalReason != null) {
            abnormalReason = other.abnormalReason;
        }

        if (other.isMasking != null) {
            isMasking = other.isMasking;
        }

        if (other.sensorStatus != null) {
            sensorStatus = other.sensorStatus;
        }

        if (other.videoRecheckStatus != null) {
            videoRecheckStatus = other.videoRecheckStatus;
        }

        if (other.zoneType != null) {
            zoneType = other.zoneType;
        }

        if (other.detectorType != null) {
            detectorType = other.detectorType;
        }

        // The list reference is taken, not its contents. An empty list in other still replaces the
        // stored one, because only null is skipped.
        if (other.linkageSubSystem != null) {
            linkageSubSystem = other.linkageSubSystem;
        }

        if (other.sequenceID != null) {
            sequenceID = other.sequenceID;
        }

        if (other.healthStatus != null) {
            healthStatus = other.healthStatus;
        }

        if (other.waterDetectorAlarm != null) {
            waterDetectorAlarm = other.waterDetectorAlarm;
        }

        if (other.smokeDetectedExceed != null) {
            smokeDetectedExceed = other.smokeDetectedExceed;
        }

        if (other.temperatureExceed != null) {
            temperatureExceed = other.temperatureExceed;
        }

        if (other.pirCamConnected != null) {
            pirCamConnected = other.pirCamConnected;
        }

        // Last field merged. A field added to the class is not merged unless a matching check is
        // added to this method.
        if (other.inputList != null) {
            inputList = other.inputList;
        }

    }
}
