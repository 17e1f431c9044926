/*
 * Wraps a list of device strings, null until set; the setter keeps the caller's list itself.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

public class DevicesParam {

    private List<String> devices;

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

}
