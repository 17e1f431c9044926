/*
 * Holds a mutable copy of a HikddnsConfigBean's DDNS settings. The constructor copies every field
 * from a bean, the setters change them, and convert builds a fresh bean from the current values. A
 * null bean leaves all fields at their defaults: null strings and zero ints. The HTTP port getter
 * puts 80 in place of a zero or negative port and stores that value.
 */
package hik.business.os.convergence.feature.device.ddns.model;

import hik.business.os.convergence.model.bean.HikddnsConfigBean;

public class HikDdnsConfigModel {
    private int cmdPort;
    private String deviceIp;
    private String deviceSerial;
    private String domain;
    private int httpPort;
    private String password;
    private int status;
    /**
     * The config activity sets 1 for manual mapping and 0 for automatic.
     */
    private int upnpMappingMode;
    private String username;

    public HikDdnsConfigModel(HikddnsConfigBean hikddnsConfigBean) {
        if (hikddnsConfigBean != null) {
            this.deviceSerial = hikddnsConfigBean.getDeviceSerial();
            this.status = hikddnsConfigBean.getStatus();
            this.upnpMappingMode = hikddnsConfigBean.getUpnpMappingMode();
            this.domain = hikddnsConfigBean.getDomain();
            this.deviceIp = hikddnsConfigBean.getDeviceIp();
            this.httpPort = hikddnsConfigBean.getHttpPort();
            this.cmdPort = hikddnsConfigBean.getCmdPort();
            this.username = hikddnsConfigBean.getUsername();
            this.password = hikddnsConfigBean.getPassword();
        }
    }

    public int getUpnpMappingMode() {
        return this.upnpMappingMode;
    }

    public void setUpnpMappingMode(int upnpMappingMode) {
        this.upnpMappingMode = upnpMappingMode;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDeviceIp() {
        return this.deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    // Falls back to port 80 when no valid port is set
    public int getHttpPort() {
        // The default is written back to the field, so httpPort 0 or -5 both become 80 here and
        // stay 80 afterwards.
        if (this.httpPort <= 0) {
            this.httpPort = 80;
        }
        return this.httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getCmdPort() {
        return this.cmdPort;
    }

    public void setCmdPort(int cmdPort) {
        this.cmdPort = cmdPort;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads httpPort directly, without the port 80 fallback, so a zero port is copied as 0 unless
     * getHttpPort ran first.
     */
    public HikddnsConfigBean convert() {
        HikddnsConfigBean hikddnsConfigBean = new HikddnsConfigBean();
        hikddnsConfigBean.setDeviceSerial(this.deviceSerial);
        hikddnsConfigBean.setStatus(this.status);
        hikddnsConfigBean.setUpnpMappingMode(this.upnpMappingMode);
        hikddnsConfigBean.setDomain(this.domain);
        hikddnsConfigBean.setDeviceIp(this.deviceIp);
        hikddnsConfigBean.setHttpPort(this.httpPort);
        hikddnsConfigBean.setCmdPort(this.cmdPort);
        hikddnsConfigBean.setUsername(this.username);
        hikddnsConfigBean.setPassword(this.password);
        return hikddnsConfigBean;
    }
}
