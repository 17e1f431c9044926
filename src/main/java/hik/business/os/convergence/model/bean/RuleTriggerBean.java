/*
 * Describes a rule trigger and the device behind it for Jackson: device identity, name, status,
 * access and type values, plus trigger id, name, event and source fields. Most fields map to JSON
 * keys of the same name, but triggerType reads and writes the key actionType, and unknown keys are
 * ignored on read. Several fields carry NON_NULL, but on primitive fields it never omits anything,
 * so only eventType, sourceType and triggerId can drop out of written JSON.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleTriggerBean {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private int         deviceAccess;
    /**
     * The JSON key keeps the spelling deviceCapbility, and the getter and setter use the same
     * spelling, so all three must stay in step.
     */
    @JsonProperty("deviceCapbility")
    private boolean     deviceCapbility;
    @JsonProperty("deviceEnable")
    private boolean     deviceEnable;
    @JsonProperty("deviceId")
    private String      deviceId;
    @JsonProperty("deviceMaintenance")
    private boolean     deviceMaintenance;
    @JsonProperty("deviceName")
    private String      deviceName;
    @JsonProperty("deviceStatus")
    private int         deviceStatus;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private int         deviceType;
    /**
     * Integer so a missing event type stays null and, under NON_NULL, is left out of written JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("eventType")
    private Integer     eventType;
    @JsonProperty("localLinkage")
    private boolean     localLinkage;
    /**
     * Initialised to true, so a payload without this key leaves it true; false only comes from the
     * key or from the setter. Jackson takes the name hasSupportDevice from the getter
     * isHasSupportDevice.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private boolean     hasSupportDevice = true;   //设备是否支持此功能，默认设备支持
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String      sourceType;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("triggerId")
    private String      triggerId;
    @JsonProperty("triggerName")
    private String      triggerName;
    /**
     * Mapped to the JSON key actionType, not triggerType; getTriggerType and setTriggerType share
     * that key because Jackson joins them to this field by name.
     */
    @JsonProperty("actionType")
    private int         triggerType;

    public int getDeviceAccess() {
        return this.deviceAccess;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getDeviceStatus() {
        return this.deviceStatus;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public Integer getEventType() {
        return this.eventType;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public String getTriggerId() {
        return this.triggerId;
    }

    public String getTriggerName() {
        return this.triggerName;
    }

    public int getTriggerType() {
        return this.triggerType;
    }

    public boolean isDeviceCapbility() {
        return this.deviceCapbility;
    }

    public boolean isDeviceEnable() {
        return this.deviceEnable;
    }

    public boolean isDeviceMaintenance() {
        return this.deviceMaintenance;
    }

    public boolean isHasSupportDevice() {
        return hasSupportDevice;
    }

    @JsonIgnore
    public boolean isLocalLinkage() {
        return this.localLinkage;
    }

    public void setDeviceAccess(int deviceAccess) {
        this.deviceAccess = deviceAccess;
    }

    public void setDeviceCapbility(boolean deviceCapbility) {
        this.deviceCapbility = deviceCapbility;
    }

    public void setDeviceEnable(boolean deviceEnable) {
        this.deviceEnable = deviceEnable;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMaintenance(boolean deviceMaintenance) {
        this.deviceMaintenance = deviceMaintenance;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public void setHasSupportDevice(boolean hasSupportDevice) {
        this.hasSupportDevice = hasSupportDevice;
    }

    public void setLocalLinkage(boolean localLinkage) {
        this.localLinkage = localLinkage;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }
}
