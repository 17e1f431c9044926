/*
 * Holds one item of a low-power device property query. It names the device serial, domain
 * identifier, local index, property identifier and resource category. localIndex is a String, not
 * a number, so it is sent exactly as given.
 */
package hik.common.os.axalarmmodule.http.req.hpp;

/**
 * HPP 低功耗设备属性查询项
 */
public class HPPLowPowerMultiDevicePropReq {
    private String deviceSerial;
    private String domainIdentifier;
    private String localIndex;
    private String propIdentifier;
    private String resourceCategory;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDomainIdentifier() {
        return domainIdentifier;
    }

    public void setDomainIdentifier(String domainIdentifier) {
        this.domainIdentifier = domainIdentifier;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    public String getPropIdentifier() {
        return propIdentifier;
    }

    public void setPropIdentifier(String propIdentifier) {
        this.propIdentifier = propIdentifier;
    }

    public String getResourceCategory() {
        return resourceCategory;
    }

    public void setResourceCategory(String resourceCategory) {
        this.resourceCategory = resourceCategory;
    }
}
