/*
 * Carries device serials as one list, which is null until set and which the setter stores without
 * copying.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

public class IPDomainDeviceAccountParam {

    private List<String> deviceSerials;

    public List<String> getDeviceSerials() {
        return deviceSerials;
    }

    public void setDeviceSerials(List<String> deviceSerials) {
        this.deviceSerials = deviceSerials;
    }

}
