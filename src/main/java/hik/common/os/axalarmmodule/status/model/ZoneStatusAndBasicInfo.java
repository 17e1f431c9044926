/*
 * A mutable holder for one zone's status page. Every field is a String or a boxed type that starts
 * as null, and its getter and setter return and store the value unchanged, with no checks,
 * defaults or conversions. Because nothing is primitive, null stands for a value never set, apart
 * from 0 or false. Two Boolean fields each have both an is-form and a get-form reader over the
 * same field. The class has no synchronization, so sharing one instance across threads needs
 * outside coordination.
 */
package hik.common.os.axalarmmodule.status.model;

/**
 * 探测器(防区)状态页数据：防区状态与基础信息合并后的一份快照，由 ExtDeviceInfo.applyToZoneStatusAndBasicInfo 生成，
 * 刷新推送时按字段更新。
 */
public class ZoneStatusAndBasicInfo {
    /**
     * Status values are kept as whatever text the caller supplies, and this class neither
     * validates nor normalizes them.
     */
    private String onlineStatus;
    private String heartbeatStatus;
    private String alarmStatus;
    private String batteryStatus;
    /**
     * Boxed Integer: unboxing a never-set value into an int throws NullPointerException, so
     * compare it against null first.
     */
    private Integer batteryValue;
    private String batteryType;
    private String powerSupplySource;
    /**
     * The signal value and level are independent fields. Neither setter updates the other, so a
     * caller changing one must set the other itself if both are shown.
     */
    private Integer signalIntensityValue;
    private Integer signalIntensityLevel;
    /**
     * The temperature number and its status text are likewise set separately, and no range check
     * applies to the number.
     */
    private Integer temperatureValue;
    private String temperatureStatus;
    private String triggerStatus;
    private String deactivationMode;
    private String oneTimeDeactivationMode;
    private String zoneName;
    private String serialNumber;
    private String model;
    private String detectorType;
    private String zoneType;
    /**
     * Boolean flags are boxed, so each has three states: true, false and null for not set. Using a
     * null one in a condition throws on unboxing.
     */
    private Boolean alwaysActive;
    private Boolean firstExternalContactEnable;
    private Boolean secExternalContactEnable;
    /**
     * deviceNo is an Integer while mainDeviceNo below is a String, so moving a number between them
     * needs an explicit conversion such as toString.
     */
    private Integer deviceNo;
    private String version;
    private String magnetOpenStatus;
    /**
     * No lower bound is enforced, so a negative count is stored as given.
     */
    private Integer faultNum;
    /**
     * The enter and exit delays are plain Integers whose unit this class does not fix, so writers
     * and readers must agree on it.
     */
    private Integer enterDelay;
    private Integer exitDelay;
    /**
     * This is-prefixed field backs three accessors: isViaRepeater(), getViaRepeater() and
     * setViaRepeater(). Renaming it means keeping all three in step.
     */
    private Boolean isViaRepeater;
    private String repeaterName;
    private String maskingStatus;
    private String mountingType;
    private String accessAttrib;
    private String videoRecheckStatus;
    private String pircamConnected;
    /**
     * The four mainDevice fields are all text, the number included, and stay null until set.
     */
    private String mainDeviceName;
    private String mainDeviceNo;
    private String mainDeviceSerial;
    private String mainDeviceModel;
    private Integer rs485DIPAddr;
    /**
     * Like isViaRepeater, this field is read through both is24hClass() and get24hClass() and
     * written through set24hClass().
     */
    private Boolean is24hClass;
    private Integer channelNumber;
    private Integer busNum;
    private Integer inputVoltage;
    private String paramStatus;
    private String addedStatus;
    /**
     * Kept as text rather than Boolean. For external devices, the Kotlin mapping writes abnormal,
     * normal or null into ExtDevStatusInfo's field of the same name.
     */
    private String antiDismantle;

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

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public Integer getBatteryValue() {
        return batteryValue;
    }

    /**
     * Stores any value, null or out of range included, without checks.
     */
    public void setBatteryValue(Integer batteryValue) {
        this.batteryValue = batteryValue;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public String getPowerSupplySource() {
        return powerSupplySource;
    }

    public void setPowerSupplySource(String powerSupplySource) {
        this.powerSupplySource = powerSupplySource;
    }

    public Integer getSignalIntensityValue() {
        return signalIntensityValue;
    }

    public void setSignalIntensityValue(Integer signalIntensityValue) {
        this.signalIntensityValue = signalIntensityValue;
    }

    public Integer getSignalIntensityLevel() {
        return signalIntensityLevel;
    }

    public void setSignalIntensityLevel(Integer signalIntensityLevel) {
        this.signalIntensityLevel = signalIntensityLevel;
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

    public String getTriggerStatus() {
        return triggerStatus;
    }

    public void setTriggerStatus(String triggerStatus) {
        this.triggerStatus = triggerStatus;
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

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDetectorType() {
        return detectorType;
    }

    public void setDetectorType(String detectorType) {
        this.detectorType = detectorType;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    public Boolean getAlwaysActive() {
        return alwaysActive;
    }

    public void setAlwaysActive(Boolean alwaysActive) {
        this.alwaysActive = alwaysActive;
    }

    public Boolean getFirstExternalContactEnable() {
        return firstExternalContactEnable;
    }

    public void setFirstExternalContactEnable(Boolean firstExternalContactEnable) {
        this.firstExternalContactEnable = firstExternalContactEnable;
    }

    public Boolean getSecExternalContactEnable() {
        return secExternalContactEnable;
    }

    public void setSecExternalContactEnable(Boolean secExternalContactEnable) {
        this.secExternalContactEnable = secExternalContactEnable;
    }

    /**
     * Returns the stored Integer itself. A caller needing an int must handle null.
     */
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

    public String getMagnetOpenStatus() {
        return magnetOpenStatus;
    }

    public void setMagnetOpenStatus(String magnetOpenStatus) {
        this.magnetOpenStatus = magnetOpenStatus;
    }

    public Integer getFaultNum() {
        return faultNum;
    }

    public void setFaultNum(Integer faultNum) {
        this.faultNum = faultNum;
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

    /**
     * Returns the same field as getViaRepeater(). For a boxed Boolean, java.beans introspection
     * treats only the get-form as the property reader.
     */
    public Boolean isViaRepeater() {
        return isViaRepeater;
    }

    /**
     * The get-form reader is the one that pairs with setViaRepeater under JavaBean naming, giving
     * the property viaRepeater.
     */
    public Boolean getViaRepeater() {
        return isViaRepeater;
    }

    /**
     * Named without the is-prefix, so the bean property is viaRepeater, not isViaRepeater.
     */
    public void setViaRepeater(Boolean isViaRepeater) {
        this.isViaRepeater = isViaRepeater;
    }

    public String getRepeaterName() {
        return repeaterName;
    }

    public void setRepeaterName(String repeaterName) {
        this.repeaterName = repeaterName;
    }

    public String getMaskingStatus() {
        return maskingStatus;
    }

    public void setMaskingStatus(String maskingStatus) {
        this.maskingStatus = maskingStatus;
    }

    public String getMountingType() {
        return mountingType;
    }

    public void setMountingType(String mountingType) {
        this.mountingType = mountingType;
    }

    public String getAccessAttrib() {
        return accessAttrib;
    }

    public void setAccessAttrib(String accessAttrib) {
        this.accessAttrib = accessAttrib;
    }

    public String getVideoRecheckStatus() {
        return videoRecheckStatus;
    }

    public void setVideoRecheckStatus(String videoRecheckStatus) {
        this.videoRecheckStatus = videoRecheckStatus;
    }

    public String getPircamConnected() {
        return pircamConnected;
    }

    public void setPircamConnected(String pircamConnected) {
        this.pircamConnected = pircamConnected;
    }

    public String getMainDeviceName() {
        return mainDeviceName;
    }

    public void setMainDeviceName(String mainDeviceName) {
        this.mainDeviceName = mainDeviceName;
    }

    public String getMainDeviceNo() {
        return mainDeviceNo;
    }

    /**
     * Takes text, so a numeric parent number must be converted by the caller first.
     */
    public void setMainDeviceNo(String mainDeviceNo) {
        this.mainDeviceNo = mainDeviceNo;
    }

    public String getMainDeviceSerial() {
        return mainDeviceSerial;
    }

    public void setMainDeviceSerial(String mainDeviceSerial) {
        this.mainDeviceSerial = mainDeviceSerial;
    }

    public String getMainDeviceModel() {
        return mainDeviceModel;
    }

    public void setMainDeviceModel(String mainDeviceModel) {
        this.mainDeviceModel = mainDeviceModel;
    }

    public Integer getRs485DIPAddr() {
        return rs485DIPAddr;
    }

    public void setRs485DIPAddr(Integer rs485DIPAddr) {
        this.rs485DIPAddr = rs485DIPAddr;
    }

    /**
     * Same field as get24hClass(), and the same introspection rule applies: only the get-form
     * counts as the bean reader for a boxed Boolean.
     */
    public Boolean is24hClass() {
        return is24hClass;
    }

    public Boolean get24hClass() {
        return is24hClass;
    }

    /**
     * The setter drops the is-prefix, so the bean property is named 24hClass.
     */
    public void set24hClass(Boolean is24hClass) {
        this.is24hClass = is24hClass;
    }

    public Integer getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(Integer channelNumber) {
        this.channelNumber = channelNumber;
    }

    public Integer getBusNum() {
        return busNum;
    }

    public void setBusNum(Integer busNum) {
        this.busNum = busNum;
    }

    public Integer getInputVoltage() {
        return inputVoltage;
    }

    public void setInputVoltage(Integer inputVoltage) {
        this.inputVoltage = inputVoltage;
    }

    public String getParamStatus() {
        return paramStatus;
    }

    public void setParamStatus(String paramStatus) {
        this.paramStatus = paramStatus;
    }

    public String getAddedStatus() {
        return addedStatus;
    }

    public void setAddedStatus(String addedStatus) {
        this.addedStatus = addedStatus;
    }

    public String getAntiDismantle() {
        return antiDismantle;
    }

    /**
     * Stores the text as given, and any true/false-to-text mapping must happen before this call.
     */
    public void setAntiDismantle(String antiDismantle) {
        this.antiDismantle = antiDismantle;
    }

}
