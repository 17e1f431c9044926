/*
 * Holds one device serial for a request; the value is stored as given, with no checks.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestDeviceArcRelevanceParam {

    private String deviceSerial;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
