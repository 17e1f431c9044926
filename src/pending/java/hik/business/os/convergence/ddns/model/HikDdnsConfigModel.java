/*
 * Holds one device's DDNS settings (serial, status, UPnP mapping mode, domain, IP, HTTP and
 * command ports, login) as a mutable model that is built from a HikddnsConfigBean and turned back
 * into a new bean by convert. Values come in through the constructor, can be edited through the
 * setters, and go out through convert. Nothing is validated except the HTTP port default applied
 * in its getter.
 */
package hik.business.os.convergence.ddns.model;

import hik.business.os.convergence.bean.HikddnsConfigBean;

public class HikDdnsConfigModel {
    private String deviceSerial;
    private int status;

    private int upnpMappingMode;
    private String domain;
    private String deviceIp;
    private int httpPort;
    private int cmdPort;
    private String username;
    private String password;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHttpPort() {
        // A zero or negative port, including the int default 0 left when the bean had none, is
        // replaced by 80 and written back into the field. After the first call the field itself
        // holds 80, so a bean port of -1 reads as 80.
        if(httpPort<=0){
            httpPort = 80;
        }
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getCmdPort() {
        return cmdPort;
    }

    public void setCmdPort(int cmdPort) {
        this.cmdPort = cmdPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public int getUpnpMappingMode() {
        return upnpMappingMode;
    }

    public void setUpnpMappingMode(int upnpMappingMode) {
        this.upnpMappingMode = upnpMappingMode;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * With a null bean no field is assigned, so strings stay null and ints stay 0, and getHttpPort
     * then reports 80.
     */
    public HikDdnsConfigModel(HikddnsConfigBean hikddnsConfigBean){
        if(hikddnsConfigBean != null){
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
    /**
     * Builds a fresh bean from the raw fields. httpPort is read directly, not through getHttpPort,
     * so a non-positive port goes out unchanged unless the getter was called earlier and stored
     * 80.
     */
    public HikddnsConfigBean convert(){
        HikddnsConfigBean modelBean = new HikddnsConfigBean();
        modelBean.setDeviceSerial(deviceSerial);
        modelBean.setStatus(status);
        modelBean.setUpnpMappingMode(upnpMappingMode);
        modelBean.setDomain(domain);
        modelBean.setDeviceIp(deviceIp);
        modelBean.setHttpPort(httpPort);
        modelBean.setCmdPort(cmdPort);
        modelBean.setUsername(username);
        modelBean.setPassword(password);
        return modelBean;
    }
}
