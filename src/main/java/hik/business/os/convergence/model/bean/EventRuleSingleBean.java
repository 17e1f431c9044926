/*
 * Holds one event rule for a device or channel on a site as a plain mutable bean: every field is
 * reached only through its getter and setter, and nothing is derived or validated. It implements
 * TypedDeviceModel by serving the stored category and sub type through the two overridden getters.
 * Code that builds a rule view can pass the bean wherever a TypedDeviceModel is expected. No
 * setter depends on another being called first. Unset object fields read as null and unset numbers
 * read as 0. The one exception is cloudEnable, which starts true.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.TypedDeviceModel;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.List;

public class EventRuleSingleBean implements TypedDeviceModel {
    private String channelName;
    private String channelNo;
    private int channelType;
    /**
     * cloudEnable starts true, so a bean built without calling setCloudEnable reports true. The
     * booleans enable and configPermission start false.
     */
    private boolean cloudEnable = true;
    private boolean configPermission;
    /**
     * The list setters for days, eventTypes, receivePersons and receiveTypes keep the caller's
     * list reference, and the getters return that same reference. A change made through either
     * side is seen by the other, and a list never set stays null.
     */
    private List<Integer> days;
    private SiteDeviceCategory deviceCategory;
    private String deviceId;
    private String deviceModel;
    private String deviceName;
    /**
     * deviceSubType is separate from the Integer subType field below. setDeviceSubType and
     * setSubType each write only their own field, so the two can disagree.
     */
    private SiteDeviceSubType deviceSubType;
    private int deviceType;
    private boolean enable;
    /**
     * startTime and endTime are kept as the raw strings given, with no parsing or ordering check
     * between them.
     */
    private String endTime;
    private int eventRuleTimeType;
    private List<Integer> eventTypes;
    private String id;
    private int offlineTime;
    private List<Integer> receivePersons;
    private List<Integer> receiveTypes;
    private String siteId;
    private int sourceType;
    private String startTime;
    /**
     * subType is a boxed Integer, so it can be null when never set. The primitive int fields
     * cannot be null and read 0 instead.
     */
    private Integer subType;
    private int supportIsapi;
    private int supportOtap;
    private int upgradePackageStatus;

    public String getChannelName() {
        return this.channelName;
    }

    public String getChannelNo() {
        return this.channelNo;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public List<Integer> getDays() {
        return this.days;
    }

    /**
     * Satisfies TypedDeviceModel with whatever setDeviceCategory last stored, or null if it was
     * never called.
     */
    @Override
    public SiteDeviceCategory getDeviceCategory() {
        return this.deviceCategory;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * Satisfies TypedDeviceModel from the deviceSubType field, not from the Integer subType.
     */
    @Override
    public SiteDeviceSubType getDeviceSubType() {
        return this.deviceSubType;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    /**
     * Uses the get prefix for a boolean, while cloudEnable and configPermission use is.
     */
    public boolean getEnable() {
        return this.enable;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public int getEventRuleTimeType() {
        return this.eventRuleTimeType;
    }

    public List<Integer> getEventTypes() {
        return this.eventTypes;
    }

    public String getId() {
        return this.id;
    }

    public int getOfflineTime() {
        return this.offlineTime;
    }

    public List<Integer> getReceivePersons() {
        return this.receivePersons;
    }

    public List<Integer> getReceiveTypes() {
        return this.receiveTypes;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public Integer getSubType() {
        return this.subType;
    }

    public int getSupportIsapi() {
        return this.supportIsapi;
    }

    public int getSupportOtap() {
        return this.supportOtap;
    }

    public int getUpgradePackageStatus() {
        return this.upgradePackageStatus;
    }

    public boolean isCloudEnable() {
        return this.cloudEnable;
    }

    public boolean isConfigPermission() {
        return this.configPermission;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public void setConfigPermission(boolean configPermission) {
        this.configPermission = configPermission;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setDeviceCategory(SiteDeviceCategory siteDeviceCategory) {
        this.deviceCategory = siteDeviceCategory;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSubType(SiteDeviceSubType siteDeviceSubType) {
        this.deviceSubType = siteDeviceSubType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventRuleTimeType(int eventRuleTimeType) {
        this.eventRuleTimeType = eventRuleTimeType;
    }

    public void setEventTypes(List<Integer> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOfflineTime(int offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setReceivePersons(List<Integer> receivePersons) {
        this.receivePersons = receivePersons;
    }

    public void setReceiveTypes(List<Integer> receiveTypes) {
        this.receiveTypes = receiveTypes;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public void setSupportIsapi(int supportIsapi) {
        this.supportIsapi = supportIsapi;
    }

    public void setSupportOtap(int supportOtap) {
        this.supportOtap = supportOtap;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }
}
