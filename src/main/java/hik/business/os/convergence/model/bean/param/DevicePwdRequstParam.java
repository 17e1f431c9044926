/*
 * Request body holding a public list of device entries, each with a serial and a source string.
 * The list is set through setDevices and written under the JSON key devices.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * desc  :批量修改设备密码
 */
public class DevicePwdRequstParam implements Serializable {

    public void setDevices(List<Devices> devices) {
        this.devices = devices;
    }

    @JsonProperty("devices")
    public List<Devices> devices;

    public static class Devices {

        /**
         * The nested fields are package-private and have setters only, so code outside this
         * package can set them but not read them back.
         */
        String deviceSerial;
        String source;

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setSource(String source) {
            this.source = source;
        }

    }

}
