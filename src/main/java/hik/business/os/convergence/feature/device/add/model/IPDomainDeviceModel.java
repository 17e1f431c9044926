/*
 * Plain holder for reaching a device by IP address or domain: name, address, port, login, HTTP and
 * HTTPS ports with their enable flags, and WAN IP. Ports are kept as strings, and only the two
 * web-port setters change their input, replacing placeholder values with the standard ports.
 */
package hik.business.os.convergence.feature.device.add.model;

public class IPDomainDeviceModel {

    private String deviceName;
    private String deviceAddress;
    private String devicePort;
    private String deviceUserName;
    private String deviceUserPassword;
    private String deviceHttpPort;
    /**
     * The enable flags are independent of the port values, and setting a port never changes either
     * flag.
     */
    private boolean deviceHttpEnable;
    private boolean deviceHttpsEnable;
    private String deviceHttpsPort;
    private String wanIp;

    public String getWanIp() {
        return wanIp;
    }

    public void setWanIp(String wanIp) {
        this.wanIp = wanIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public String getDeviceUserPassword() {
        return deviceUserPassword;
    }

    public String getDeviceHttpPort() {
        return deviceHttpPort;
    }

    public boolean isDeviceHttpEnable() {
        return deviceHttpEnable;
    }

    public boolean isDeviceHttpsEnable() {
        return deviceHttpsEnable;
    }

    public String getDeviceHttpsPort() {
        return deviceHttpsPort;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }

    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }

    public void setDeviceUserPassword(String deviceUserPassword) {
        this.deviceUserPassword = deviceUserPassword;
    }

    /**
     * Stores the value first, then replaces "-1" or "0" with "80", so "0" becomes "80" while
     * "8080" stays. A null stays null, because equals is called on the literals.
     */
    public void setDeviceHttpPort(String deviceHttpPort) {
        this.deviceHttpPort = deviceHttpPort;
        if ("-1".equals(deviceHttpPort) || "0".equals(deviceHttpPort)) {
            this.deviceHttpPort = "80";
        }

    }

    public void setDeviceHttpEnable(boolean deviceHttpEnable) {
        this.deviceHttpEnable = deviceHttpEnable;
    }

    public void setDeviceHttpsEnable(boolean deviceHttpsEnable) {
        this.deviceHttpsEnable = deviceHttpsEnable;
    }

    /**
     * Unlike the HTTP setter, this one also replaces null: null, "-1" and "0" all become "443".
     * Any other string, such as "8443", is kept without being parsed or range-checked.
     */
    public void setDeviceHttpsPort(String deviceHttpsPort) {
        if (deviceHttpsPort == null || "-1".equals(deviceHttpsPort) || "0".equals(deviceHttpsPort)) {
            this.deviceHttpsPort = "443";
        } else {
            this.deviceHttpsPort = deviceHttpsPort;
        }

    }
}
