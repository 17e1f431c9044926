/*
 * Wraps a list of device entries for an upgrade progress query. Jackson writes it under the key
 * deviceInfo.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDeviceUpgradeProgress {

    /**
     * The element type is borrowed from RequestDeviceUpgradeStatus. Any change to DeviceInfoBean
     * therefore also changes this payload and the one in RequestDeviceUpgradeUpdate.
     */
    @JsonProperty("deviceInfo")
    private List<RequestDeviceUpgradeStatus.DeviceInfoBean> deviceInfo;

    public List<RequestDeviceUpgradeStatus.DeviceInfoBean> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(
            List<RequestDeviceUpgradeStatus.DeviceInfoBean> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

}
