/*
 * Stores one device's dynamic domain setup as a plain Serializable bean. It holds the serial and
 * IP, the domain, automatic and manual command and HTTP ports, a UPnP mapping mode, a status code,
 * and login credentials. Each value is kept exactly as set, with no checks between fields.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class HikddnsConfigBean implements Serializable {
    /**
     * The port fields are plain ints with no range check. A value outside 0 to 65535 is stored
     * unchanged, and an unset port reads 0.
     */
    private int autoCmdPort;
    private int autoHttpPort;
    /**
     * Both cmdPort and autoCmdPort are kept, and nothing here chooses between them. The same holds
     * for httpPort and autoHttpPort.
     */
    private int cmdPort;
    private String deviceIp;
    private String deviceSerial;
    private String domain;
    private int httpPort;
    /**
     * The password is held as a String and is included whenever the object is serialized.
     */
    private String password;
    /**
     * status and upnpMappingMode are raw int codes. No constants or checks for them are defined in
     * this class.
     */
    private int status;
    private int upnpMappingMode;
    private String username;

    public int getAutoCmdPort() {
        return this.autoCmdPort;
    }

    public int getAutoHttpPort() {
        return this.autoHttpPort;
    }

    public int getCmdPort() {
        return this.cmdPort;
    }

    public String getDeviceIp() {
        return this.deviceIp;
    }

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public String getDomain() {
        return this.domain;
    }

    public int getHttpPort() {
        return this.httpPort;
    }

    public String getPassword() {
        return this.password;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUpnpMappingMode() {
        return this.upnpMappingMode;
    }

    public String getUsername() {
        return this.username;
    }

    public void setAutoCmdPort(int autoCmdPort) {
        this.autoCmdPort = autoCmdPort;
    }

    public void setAutoHttpPort(int autoHttpPort) {
        this.autoHttpPort = autoHttpPort;
    }

    public void setCmdPort(int cmdPort) {
        this.cmdPort = cmdPort;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpnpMappingMode(int upnpMappingMode) {
        this.upnpMappingMode = upnpMappingMode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
