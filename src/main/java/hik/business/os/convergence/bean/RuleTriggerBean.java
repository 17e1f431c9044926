/*
 * Carries one rule trigger tied to a device, read from and written to JSON by Jackson. Most fields
 * name their JSON key explicitly, and the trigger's type is stored under the key actionType.
 * Fields without @JsonProperty are mapped through their getter and setter names. Null triggerId,
 * eventType and sourceType are left out when the object is written.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleTriggerBean {
    @JsonProperty("deviceId")
    private String deviceId;
    /**
     * The annotation renames the whole property, getter and setter included. So the trigger type
     * is read from and written as actionType, and a triggerType key is skipped as unknown.
     */
    @JsonProperty("actionType")
    private int triggerType;
    /**
     * Omitted on write while null. This lets a trigger that has no id yet be sent without the key.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("triggerId")
    private String triggerId;
    @JsonProperty("triggerName")
    private String triggerName;
    /**
     * Boxed so that absence can be told apart from event type 0. It is left out of the output
     * while null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("eventType")
    private Integer eventType;
    @JsonProperty("deviceName")
    private String deviceName;
    @JsonProperty("deviceStatus")
    private int deviceStatus;
    @JsonProperty("localLinkage")
    private boolean localLinkage;
    /**
     * Mapped by its getter and setter name as sourceType. It is dropped from the output when null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String sourceType;
    /**
     * A primitive is never null, so NON_NULL does not stop this value from being written. It reads
     * as 0 when absent.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private int deviceType;
    /**
     * Starts as true. A payload that lacks hasSupportDevice leaves it true, and because it is a
     * primitive it is always written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private boolean hasSupportDevice = true;
    /**
     * Both flags are primitives, so a missing key reads as false.
     */
    @JsonProperty("deviceEnable")
    private boolean deviceEnable;
    @JsonProperty("deviceMaintenance")
    private boolean deviceMaintenance;

    /**
     * Mapped by getter and setter name as deviceAccess. It defaults to 0 when absent.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private int deviceAccess;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public String getTriggerId() {
        return triggerId;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    @JsonIgnore
    public boolean isLocalLinkage() {
        return localLinkage;
    }

    public void setLocalLinkage(boolean localLinkage) {
        this.localLinkage = localLinkage;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    public boolean isHasSupportDevice() {
        return hasSupportDevice;
    }

    public void setHasSupportDevice(boolean hasSupportDevice) {
        this.hasSupportDevice = hasSupportDevice;
    }

    public boolean isDeviceEnable() {
        return deviceEnable;
    }

    public void setDeviceEnable(boolean deviceEnable) {
        this.deviceEnable = deviceEnable;
    }

    public boolean isDeviceMaintenance() {
        return deviceMaintenance;
    }

    public void setDeviceMaintenance(boolean deviceMaintenance) {
        this.deviceMaintenance = deviceMaintenance;
    }

    public int getDeviceAccess() {
        return deviceAccess;
    }

    public void setDeviceAccess(int deviceAccess) {
        this.deviceAccess = deviceAccess;
    }
}
