/*
 * Jackson request body filtering which devices to copy to a backup target. It sets a device
 * category, channel subtypes, target source types and whether to check for devices already present
 * at the target. It is Serializable so it can travel through Java serialization.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CopyDevicesParam implements Serializable {
    /**
     * deviceCategory : 设备类型
     * subTypes :  1 数字通道   2 模拟通道
     * checkDevice :备份目标站点或数据域中是否已经存在该设备
     * cameraSourceType :备份目标站点或数据域：0代表设备，3代表域控，4代表级联。
     */

    @JsonProperty("deviceCategory")
    private Integer deviceCategory;
    /**
     * Codes per the field comment, for example 1 for digital and 2 for analog channels; null means
     * the property was absent from the JSON.
     */
    @JsonProperty("subTypes")
    private List<Integer> subTypes;
    /**
     * Primitive boolean, so an absent checkDevice deserializes to false.
     */
    @JsonProperty("checkDevice")
    private boolean checkDevice;
    /**
     * Codes such as 0, 3 or 4 per the field comment; a list, so one request can name several
     * target kinds.
     */
    @JsonProperty("cameraSourceType")
    private List<Integer> cameraSourceType;

    public List<Integer> getCameraSourceType() {
        return cameraSourceType;
    }

    public void setCameraSourceType(List<Integer> cameraSourceType) {
        this.cameraSourceType = cameraSourceType;
    }

    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public boolean isCheckDevice() {
        return checkDevice;
    }

    public void setCheckDevice(boolean checkDevice) {
        this.checkDevice = checkDevice;
    }

    public List<Integer> getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(List<Integer> subTypes) {
        this.subTypes = subTypes;
    }


}
