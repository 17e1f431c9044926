/*
 * Carries one zone's status and settings as parsed from the single-zone status reply, where
 * ZoneStatusInfoResp holds it under "ZoneStatus". Every scalar is a boxed type, so a key the reply
 * leaves out stays null instead of becoming 0 or false, and callers must check for null before
 * unboxing. Unknown keys are skipped during a Jackson parse rather than failing it. The class has
 * no logic: each private field has a plain getter and setter, and the public CODetector has only a
 * getter.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Status and configuration of one zone as the single-zone status query returns it: identity and
 * zone settings (type, delays, attribute), connection/alarm state and readings, and the
 * detector-specific block of its detector type (only the one matching the type is present).
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZoneStatusInfo {

    /**
     * Boxed, so a reply without "id" leaves it null and getId() returns null, not 0.
     */
    private Integer id;

    /**
     * Held as zoneName; ZoneStatusResp has no zoneName field, only name, so the two classes don't
     * line up key for key.
     */
    private String zoneName;

    /**
     * zoneType and detectorType are plain strings with no enum check, so any value the reply sends
     * is stored as it is.
     */
    private String zoneType;

    private String detectorType;

    /**
     * Kept as the raw string; nothing here parses or checks it.
     */
    private String zoneAttrib;

    /**
     * enterDelay and exitDelay are boxed, so an absent delay (null) stays distinct from a delay of
     * 0.
     */
    private Integer enterDelay;

    private Integer exitDelay;

    private String model;

    /**
     * Raw connection state; unlike ZoneStatusResp, this class has no helper that turns it into an
     * online flag.
     */
    private String status;

    /**
     * Three states: true, false, or null when the key was absent; unboxing a null value throws
     * NullPointerException.
     */
    private Boolean alarm;

    private String reason;

    private Boolean bypassed;

    private Boolean tamperEvident;

    private Integer temperature;

    /**
     * signal and realSignal are separate keys, each null unless sent; nothing here derives one
     * from the other.
     */
    private Integer signal;

    private Integer realSignal;

    private String signalType;

    /**
     * chargeValue (a number) and charge (a string) arrive as separate keys and nothing keeps them
     * in step.
     */
    private Integer chargeValue;

    private String charge;

    private String powerSupplySource;

    private String batteryType;

    /**
     * isViaRepeater and repeaterName are independent values; either may be present without the
     * other.
     */
    private Boolean isViaRepeater;

    private String repeaterName;

    /**
     * A nested object rather than a scalar, and separate from the magnetShockDetector block
     * further down; null when absent.
     */
    private MagnetShockCurrentStatus magnetShockCurrentStatus;

    private Boolean magnetOpenStatus;

    private Integer deviceNo;

    private String version;

    private Integer address;

    /**
     * abnormalOrNot and abnormalReason are independent, so a reason string may be present while
     * the flag is null.
     */
    private Boolean abnormalOrNot;

    private String abnormalReason;

    private Boolean isMasking;

    private String sensorStatus;

    private String videoRecheckStatus;

    /**
     * Boxed like the other numbers; null when the reply has no sequenceID.
     */
    private Integer sequenceID;

    /**
     * First of the detector blocks. Each is its own nested object, and nothing in this class links
     * a block to detectorType or checks how many are set, so picking the right block is left to
     * the caller.
     */
    private PassiveInfraredDetectorItem passiveInfraredDetector;

    private PircamItem pircam;

    private MagneticContactItem magneticContact;

    private SlimMagneticContactItem slimMagneticContact;

    private PanicButtonItem panicButton;

    private IndoorDualTechnologyDetectorItem indoorDualTechnologyDetector;

    private CurtainInfraredDetectorItem curtainInfraredDetector;

    private GlassBreakDetectorItem glassBreakDetector;

    private MagnetShockItem magnetShockDetector;

    private WaterLeakItem waterLeakDetector;

    /**
     * Has a different type from glassBreakDetector; the two are separate keys and blocks.
     */
    private WirelessGlassBreakItem wirelessGlassDetector;

    private WirelessSmokeItem wirelessSmokeDetector;

    private TemperatureHumidityDetectorItem temperatureHumidityDetector;

    private HeatDetectorItem heatDetector;

    /**
     * The outdoor block uses OutdoorResp rather than an Item class like the other blocks.
     */
    private OutdoorResp outdoorDetector;

    /**
     * The CO detector block, under its wire name.
     */
    public COItem CODetector;

    /**
     * Returns the stored value with no default; null when the reply omitted id.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Setters only store the value; nothing checks ranges or keeps related fields in step.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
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

    public String getZoneAttrib() {
        return zoneAttrib;
    }

    public void setZoneAttrib(String zoneAttrib) {
        this.zoneAttrib = zoneAttrib;
    }

    public Integer getEnterDelay() {
        return enterDelay;
    }

    public void setEnterDelay(Integer enterDelay) {
        this.enterDelay = enterDelay;
    }

    public Integer getExitDelay() {
        return exitDelay;
    }

    public void setExitDelay(Integer exitDelay) {
        this.exitDelay = exitDelay;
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
     * Returns the boxed value as stored; Boolean.TRUE.equals(getAlarm()) treats null as false
     * without risking an unboxing NullPointerException.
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

    /**
     * Boxed Integer: compare with equals, not ==, because == compares object identity for Integer.
     */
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

    /**
     * May be null when the reply has no sequenceID; a caller needing a number must supply its own
     * default.
     */
    public Integer getSequenceID() {
        return sequenceID;
    }

    public void setSequenceID(Integer sequenceID) {
        this.sequenceID = sequenceID;
    }

    public PassiveInfraredDetectorItem getPassiveInfraredDetector() {
        return passiveInfraredDetector;
    }

    public void setPassiveInfraredDetector(PassiveInfraredDetectorItem passiveInfraredDetector) {
        this.passiveInfraredDetector = passiveInfraredDetector;
    }

    public PircamItem getPircam() {
        return pircam;
    }

    public void setPircam(PircamItem pircam) {
        this.pircam = pircam;
    }

    public MagneticContactItem getMagneticContact() {
        return magneticContact;
    }

    public void setMagneticContact(MagneticContactItem magneticContact) {
        this.magneticContact = magneticContact;
    }

    public SlimMagneticContactItem getSlimMagneticContact() {
        return slimMagneticContact;
    }

    public void setSlimMagneticContact(SlimMagneticContactItem slimMagneticContact) {
        this.slimMagneticContact = slimMagneticContact;
    }

    public PanicButtonItem getPanicButton() {
        return panicButton;
    }

    public void setPanicButton(PanicButtonItem panicButton) {
        this.panicButton = panicButton;
    }

    public IndoorDualTechnologyDetectorItem getIndoorDualTechnologyDetector() {
        return indoorDualTechnologyDetector;
    }

    public void setIndoorDualTechnologyDetector(IndoorDualTechnologyDetectorItem indoorDualTechnologyDetector) {
        this.indoorDualTechnologyDetector = indoorDualTechnologyDetector;
    }

    public CurtainInfraredDetectorItem getCurtainInfraredDetector() {
        return curtainInfraredDetector;
    }

    public void setCurtainInfraredDetector(CurtainInfraredDetectorItem curtainInfraredDetector) {
        this.curtainInfraredDetector = curtainInfraredDetector;
    }

    public GlassBreakDetectorItem getGlassBreakDetector() {
        return glassBreakDetector;
    }

    public void setGlassBreakDetector(GlassBreakDetectorItem glassBreakDetector) {
        this.glassBreakDetector = glassBreakDetector;
    }

    public MagnetShockItem getMagnetShockDetector() {
        return magnetShockDetector;
    }

    public void setMagnetShockDetector(MagnetShockItem magnetShockDetector) {
        this.magnetShockDetector = magnetShockDetector;
    }

    public WaterLeakItem getWaterLeakDetector() {
        return waterLeakDetector;
    }

    public void setWaterLeakDetector(WaterLeakItem waterLeakDetector) {
        this.waterLeakDetector = waterLeakDetector;
    }

    public WirelessGlassBreakItem getWirelessGlassDetector() {
        return wirelessGlassDetector;
    }

    public void setWirelessGlassDetector(WirelessGlassBreakItem wirelessGlassDetector) {
        this.wirelessGlassDetector = wirelessGlassDetector;
    }

    public WirelessSmokeItem getWirelessSmokeDetector() {
        return wirelessSmokeDetector;
    }

    public void setWirelessSmokeDetector(WirelessSmokeItem wirelessSmokeDetector) {
        this.wirelessSmokeDetector = wirelessSmokeDetector;
    }

    public TemperatureHumidityDetectorItem getTemperatureHumidityDetector() {
        return temperatureHumidityDetector;
    }

    public void setTemperatureHumidityDetector(TemperatureHumidityDetectorItem temperatureHumidityDetector) {
        this.temperatureHumidityDetector = temperatureHumidityDetector;
    }

    public HeatDetectorItem getHeatDetector() {
        return heatDetector;
    }

    public void setHeatDetector(HeatDetectorItem heatDetector) {
        this.heatDetector = heatDetector;
    }

    /**
     * Returns the nested block as stored; null whenever the reply has no outdoor block.
     */
    public OutdoorResp getOutdoorDetector() {
        return outdoorDetector;
    }

    public void setOutdoorDetector(OutdoorResp outdoorDetector) {
        this.outdoorDetector = outdoorDetector;
    }

    /**
     * Only accessor for the public CODetector field; there is no setter, so code writes the field
     * directly.
     */
    public COItem getCoDetector() {
        return CODetector;
    }
}
