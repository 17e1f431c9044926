/*
 * Jackson-mapped request body that pairs a site id with a list of per-device entries. Each entry
 * gives a device serial and a Boolean flag under the JSON key cloudEnable. Both the outer class
 * and the nested entry ignore unknown JSON keys when reading, so extra fields in the input do not
 * cause errors.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * desc  : 批量 为设备添加/取消云服务权限实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDeviceCloudServiceParam implements Serializable {

    /**
     * The list is stored as passed and the getter returns that same list, so later changes the
     * caller makes to it show through here.
     */
    @JsonProperty("devices")
    private List<DeviceBean> devices;
    @JsonProperty("siteId")
    private String siteId;

    public List<DeviceBean> getDevices() {
        return devices;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeviceBean {

        /**
         * A boxed Boolean, so an entry can leave this null instead of choosing true or false.
         */
        @JsonProperty("cloudEnable")
        Boolean cloudEnable;
        @JsonProperty("deviceSerial")
        String deviceSerial;

        public Boolean getCloudEnable() {
            return cloudEnable;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setCloudEnable(Boolean cloudEnable) {
            this.cloudEnable = cloudEnable;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }
    }
}
