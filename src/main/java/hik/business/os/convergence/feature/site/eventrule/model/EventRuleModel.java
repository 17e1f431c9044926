/*
 * Carries one device's linkage rule: the device's identity and capability fields, and its validity
 * window (days, start and end time, time type). It also holds the event types and offline time for
 * the device itself, lists of receiver and receive-method codes, and a SubEvent list with
 * per-channel event types. equals and hashCode take identity from deviceId alone, so sets and maps
 * treat models of the same device as one. hasEditPermission combines the stored configPermission
 * flag with DeviceTypeUtils.supportsIsapiAndOtap, which is handed this model. EventTypeCollector
 * reads SubEvent entries, and its Axiom2 check uses SubEvent.getSubType.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.feature.site.detail.model.ProtocolCapModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.TypedDeviceModel;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.Collections;
import java.util.List;

/**
 * 联动配置模型
 */
public class EventRuleModel implements ProtocolCapModel, TypedDeviceModel {

    /**
     * 是否启用云存储
     */
    private boolean cloudEnable;

    /**
     * 是否有配置权限
     */
    private boolean configPermission;

    /**
     * 配置有效日期
     */
    private List<Integer> days;

    /**
     * 设备大类
     */
    private SiteDeviceCategory deviceCategory;

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 设备型号
     */
    private String deviceModel;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备子类型
     */
    private SiteDeviceSubType deviceSubType;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 配置是否启用
     */
    private Boolean enable;

    /**
     * 有效配置结束时间
     */
    private String endTime;

    /**
     * 事件类型
     */
    private List<Integer> eventTypes;

    /**
     * Kept apart from deviceId. equals and hashCode ignore this field, so two models with
     * different ids but the same deviceId compare equal.
     */
    private String id;


    /**
     * 离线时间
     */
    private Integer offlineTime;

    /**
     * 接收者列表
     */
    private List<Integer> receivePersons;

    /**
     * 接收方式列表
     */
    private List<Integer> receiveTypes;

    /**
     * 站点ID
     */
    private String siteId;

    /**
     * 有效配置开始时间
     */
    private String startTime;

    /**
     * 辅助通道事件列表
     */
    private List<SubEvent> subEvents;

    /**
     * 是否支持Isapi
     */
    private int supportIsapi;

    /**
     * Returned by getSupportOtap as the ProtocolCapModel value, alongside supportIsapi. Both are
     * ints, so an unset model reports 0 for each.
     */
    private int supportOtap;

    /**
     * 联动时段类型
     */
    private Integer timeType;

    /**
     * 设备升级包状态
     */
    private int upgradePackageStatus;

    /**
     * 设备虚拟型号
     */
    private String virtualModel;

    /**
     * {@link EventRuleModel#deviceId} 判同
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // Returns false at once when the other object is not an EventRuleModel or this deviceId is
        // null. A model with a null deviceId therefore equals no object, not even itself.
        if (!(obj instanceof EventRuleModel) || deviceId == null) {
            return false;
        }
        // TextUtils.equals compares content, so "A1" and a separate new String("A1") match. The
        // null check on the other model's deviceId mirrors the check on this one above.
        return ((EventRuleModel) obj).getDeviceId() != null &&
                TextUtils.equals(deviceId, ((EventRuleModel) obj).getDeviceId());
    }

    /**
     * Matches equals: equal models share a non-null deviceId and so get the same hash, and a null
     * deviceId maps to 0.
     */
    @Override
    public int hashCode() {
        return deviceId == null ? 0 : deviceId.hashCode();
    }

    public List<Integer> getDays() {
        return days;
    }

    @Override
    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public SiteDeviceSubType getDeviceSubType() {
        return deviceSubType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Unlike SubEvent.getEventTypes, returns the stored list as is, so it is null until
     * setEventTypes is given a list.
     */
    public List<Integer> getEventTypes() {
        return eventTypes;
    }

    public String getId() {
        return id;
    }

    /**
     * Boxed, so null means no offline time was set. Unboxing a null here into an int throws
     * NullPointerException.
     */
    public Integer getOfflineTime() {
        return offlineTime;
    }

    public List<Integer> getReceivePersons() {
        return receivePersons;
    }

    public List<Integer> getReceiveTypes() {
        return receiveTypes;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored list itself, which may be null, so callers that iterate it must check for
     * null first.
     */
    public List<SubEvent> getSubEvents() {
        return subEvents;
    }

    @Override
    public int getSupportIsapi() {
        return supportIsapi;
    }

    @Override
    public int getSupportOtap() {
        return supportOtap;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public int getUpgradePackageStatus() {
        return upgradePackageStatus;
    }

    public String getVirtualModel() {
        return virtualModel;
    }

    /**
     * 是否有编辑的权限
     */
    public boolean hasEditPermission() {
        // True only when configPermission is set and DeviceTypeUtils.supportsIsapiAndOtap returns
        // false for this model. For example, configPermission true with a helper result of true
        // yields false. Cloud storage plays no part here, unlike
        // PasteDeviceSelectableModel.hasPermissionToPaste.
        return configPermission && !DeviceTypeUtils.supportsIsapiAndOtap(this);
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public boolean isConfigPermission() {
        return configPermission;
    }

    /**
     * Returns the boxed flag, which is null when never set. A caller that tests it directly in an
     * if statement unboxes it and throws NullPointerException on null.
     */
    public Boolean isEnable() {
        return enable;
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

    public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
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

    public void setDeviceSubType(SiteDeviceSubType deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Accepts null, so a rule can carry no enable state at all, distinct from both true and false.
     */
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventTypes(List<Integer> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOfflineTime(Integer offlineTime) {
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubEvents(List<SubEvent> subEvents) {
        this.subEvents = subEvents;
    }

    public void setSupportIsapi(int supportIsapi) {
        this.supportIsapi = supportIsapi;
    }

    public void setSupportOtap(int supportOtap) {
        this.supportOtap = supportOtap;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }

    public void setVirtualModel(String virtualModel) {
        this.virtualModel = virtualModel;
    }

    /**
     * 辅助通道信息类
     */
    public static class SubEvent {
        /**
         * 通道名称
         */
        private String channelName;

        /**
         * 通道号
         */
        private String channelNo;

        /**
         * 通道类型
         */
        private int channelType;

        /**
         * 事件类型
         */
        private List<Integer> eventTypes;

        /**
         * 离线时间
         */
        private Integer offlineTime;

        /**
         * 源类型 {@link SourceType}
         */
        private int sourceType;

        /**
         * 子源类型
         * 用于过滤公理2.0配件异常
         */
        private Integer subType;

        public String getChannelName() {
            return channelName;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public int getChannelType() {
            return channelType;
        }

        @NonNull
        public List<Integer> getEventTypes() {
            // Never returns null. An unset list becomes Collections.emptyList(), which is
            // immutable, so callers can iterate the result, but adding to it throws
            // UnsupportedOperationException.
            return eventTypes == null ? Collections.emptyList() : eventTypes;
        }

        /**
         * Boxed like the rule-level offlineTime, so null means unset.
         */
        public Integer getOfflineTime() {
            return offlineTime;
        }

        /**
         * Holds a SourceType code, and reads 0 (ALL_CHANNEL's code) when never set.
         */
        public int getSourceType() {
            return sourceType;
        }

        /**
         * EventTypeCollector passes this possibly null value to
         * ExceptionConverter.filterAxiom2Accessory, but only when the collector holds a non-null
         * SubEvent.
         */
        public Integer getSubType() {
            return subType;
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

        public void setEventTypes(List<Integer> eventTypes) {
            this.eventTypes = eventTypes;
        }

        public void setOfflineTime(Integer offlineTime) {
            this.offlineTime = offlineTime;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setSubType(Integer subType) {
            this.subType = subType;
        }
    }
}
