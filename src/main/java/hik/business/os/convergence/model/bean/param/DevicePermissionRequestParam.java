/*
 * Request body that pairs a group id and a permission string with a list of device strings, a
 * description and a time type. Jackson maps each to a JSON key equal to its field name and ignores
 * unknown keys.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DevicePermissionRequestParam {

    @JsonProperty("describe")
    private String describe;

    /**
     * Devices are plain strings rather than objects, so each entry is only an identifier. The list
     * is stored as given.
     */
    @JsonProperty("devices")
    private List<String> devices;

    @JsonProperty("groupId")
    private String groupId;

    /**
     * permission and timeType are free strings. This class enforces no set of allowed values.
     */
    @JsonProperty("permission")
    private String permission;

    @JsonProperty("timeType")
    private String timeType;

    public String getDescribe() {
        return describe;
    }

    public List<String> getDevices() {
        return devices;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPermission() {
        return permission;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
