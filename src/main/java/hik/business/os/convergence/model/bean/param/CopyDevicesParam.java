/*
 * Jackson-mapped request settings that list camera source types and sub types, with an optional
 * device category and a checkDevice flag. The lists and the category are boxed and may be null.
 * setSubTypes differs from the other setters because it ignores null.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 复制设备授权
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CopyDevicesParam implements Serializable {

    @JsonProperty("cameraSourceType")
    private List<Integer> cameraSourceType;

    @JsonProperty("checkDevice")
    private boolean checkDevice;

    /**
     * A boxed Integer, so an unset category stays null rather than 0.
     */
    @JsonProperty("deviceCategory")
    private Integer deviceCategory;

    @JsonProperty("subTypes")
    private List<Integer> subTypes;

    public List<Integer> getCameraSourceType() {
        return cameraSourceType;
    }

    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    public List<Integer> getSubTypes() {
        return subTypes;
    }

    public boolean isCheckDevice() {
        return checkDevice;
    }

    public void setCameraSourceType(List<Integer> cameraSourceType) {
        this.cameraSourceType = cameraSourceType;
    }

    public void setCheckDevice(boolean checkDevice) {
        this.checkDevice = checkDevice;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    /**
     * A null argument leaves the current list in place, so a stored list cannot be cleared through
     * this setter, though an empty list is still accepted. Example: setSubTypes([1,2]) followed by
     * setSubTypes(null) keeps [1,2].
     */
    public void setSubTypes(List<Integer> subTypes) {
        if (subTypes != null) {
            this.subTypes = subTypes;
        }
    }
}
