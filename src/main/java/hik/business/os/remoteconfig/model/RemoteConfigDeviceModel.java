/*
 * Mutable holder for one device's identity in the configuration center: index, serial, type enum,
 * model text, how it was added, proxy box serial and version. It has plain getters and setters and
 * no logic, so every field reads null until its setter runs.
 */
package hik.business.os.remoteconfig.model;

/**
 * <p>配置中心 -> 设备信息对象</p>
 */
public class RemoteConfigDeviceModel {
    // 设备索引
    private String deviceIndex;
    // 设备序列号
    private String deviceSerial;
    // 设备类型
    private RemoteConfigDeviceType deviceType;
    // 设备型号
    private String deviceTypeDes;
    // 设备添加方式
    private RemoteConfigAccessType accessType;
    // 代理盒子序列号
    private String proxyBoxSerial;
    // 设备版本
    private String deviceVersion;

    public RemoteConfigAccessType getAccessType() {
        return accessType;
    }

    public String getDeviceIndex() {
        return deviceIndex;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public RemoteConfigDeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeDes() {
        return deviceTypeDes;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getProxyBoxSerial() {
        return proxyBoxSerial;
    }

    /**
     * Setters store the value as given, null included, with no check against the other fields.
     */
    public void setAccessType(RemoteConfigAccessType accessType) {
        this.accessType = accessType;
    }

    public void setDeviceIndex(String deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceType(RemoteConfigDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeDes(String deviceTypeDes) {
        this.deviceTypeDes = deviceTypeDes;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setProxyBoxSerial(String proxyBoxSerial) {
        this.proxyBoxSerial = proxyBoxSerial;
    }
}
