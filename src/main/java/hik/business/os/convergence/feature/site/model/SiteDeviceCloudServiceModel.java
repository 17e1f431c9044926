/*
 * Pairs a device serial with whether its cloud service is enabled.
 */
package hik.business.os.convergence.feature.site.model;

/**
 * 站点设备云服务
 */
public class SiteDeviceCloudServiceModel {

    /**
     * Boxed, so it may be null when unset; unboxing a null returned by getCloudEnable throws.
     */
    private Boolean cloudEnable;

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
