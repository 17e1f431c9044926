/*
 * Holds one event rule as a flat set of fields: the device and channel it watches, the event
 * types, the days and start and end time strings of its schedule, who receives notices and by
 * which means, and device traits such as category, ISAPI support and upgrade status. Each field is
 * read and written only through its own getter and setter, with no checks or conversions, so the
 * bean simply carries values between the code that fills it and the code that reads it.
 */
package hik.business.os.convergence.bean;

import java.util.List;

public class EventRuleSingleBean {
    private String channelName;
    private String channelNo;
    /**
     * The list setters keep the caller's list object itself and the getters hand back that same
     * list, so changing that list afterwards also changes this rule.
     */
    private List<Integer> days;
    private String deviceId;
    private String deviceName;
    /**
     * Starts as false, so a freshly built rule is off until setEnable(true) is called.
     */
    private boolean enable;
    private String endTime;
    /**
     * Like every int field here this starts at 0, so a rule that was never given a time type reads
     * back as 0, the same as one explicitly set to 0.
     */
    private int eventRuleTimeType;
    private List<Integer> eventTypes;
    private String id;
    private int offlineTime;
    private List<Integer> receivePersons;
    private List<Integer> receiveTypes;
    private String siteId;
    private int sourceType;
    /**
     * startTime and endTime are kept as raw strings; no format is checked or parsed here, and
     * nothing compares one with the other.
     */
    private String startTime;
    private int deviceType;
    /**
     * Integer rather than int, so an unset subType stays null instead of reading as 0; code that
     * unboxes it to int has to allow for null.
     */
    private Integer subType;
    private int deviceCategory;
    private boolean configPermission;
    private int deviceSubType;
    /**
     * Same names and int type as the supportIsapi and upgradePackageStatus fields of the device
     * detect result beans; this class keeps whatever number it is given.
     */
    private int supportIsapi;
    private int upgradePackageStatus;
    private int channelType;
    /**
     * The only field with a non-default start value: cloud use is on unless setCloudEnable(false)
     * is called, while enable and configPermission start false.
     */
    private boolean cloudEnable =true;

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public List<Integer> getDays() {
        return days;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Uses a get prefix, unlike isConfigPermission and isCloudEnable; it still just returns the
     * enable field.
     */
    public boolean getEnable() {
        return enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEventRuleTimeType(int eventRuleTimeType) {
        this.eventRuleTimeType = eventRuleTimeType;
    }

    public int getEventRuleTimeType() {
        return eventRuleTimeType;
    }

    public void setEventTypes(List<Integer> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public List<Integer> getEventTypes() {
        return eventTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOfflineTime(int offlineTime) {
        this.offlineTime = offlineTime;
    }

    public int getOfflineTime() {
        return offlineTime;
    }

    public void setReceivePersons(List<Integer> receivePersons) {
        this.receivePersons = receivePersons;
    }

    public List<Integer> getReceivePersons() {
        return receivePersons;
    }

    public void setReceiveTypes(List<Integer> receiveTypes) {
        this.receiveTypes = receiveTypes;
    }

    public List<Integer> getReceiveTypes() {
        return receiveTypes;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public boolean isConfigPermission() {
        return configPermission;
    }

    public void setConfigPermission(boolean configPermission) {
        this.configPermission = configPermission;
    }

    public int getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(int deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public int getSupportIsapi() {
        return supportIsapi;
    }

    public void setSupportIsapi(int supportIsapi) {
        this.supportIsapi = supportIsapi;
    }

    public int getUpgradePackageStatus() {
        return upgradePackageStatus;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }
}
