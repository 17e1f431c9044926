/*
 * Holds a device added by IP or domain as returned by a query: serial, address, HTTP and CMP
 * ports, login name and password, plus HTTP and HTTPS switches and an HTTPS port. Jackson fills it
 * and skips unknown keys. Only getHttpPort alters what it returns; every other getter passes its
 * field through unchanged.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * IPDomain添加设备，查询返回的设备属性bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IPDomainDeviceInfoBean {

    private String deviceSerial;
    private String ipdomain;
    private int httpPort;
    private int cmpPort;
    private String username;
    private String password;
    // Read by IpDomainDeviceConfigurer and FetchChannels (isHttpEnable / isHttpsEnable / getHttpsPort) and absent here: added
    // under those names, unset until the reply holds them.
    private boolean httpEnable;
    private boolean httpsEnable;
    private int httpsPort;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getIpdomain() {
        return ipdomain;
    }

    public void setIpdomain(String ipdomain) {
        this.ipdomain = ipdomain;
    }

    public int getHttpPort() {
        // A missing or non-positive port falls back to 80 and is written into the field, so this
        // getter changes state: httpPort 0 or -1 reads as 80 from then on, while 8080 comes back
        // as is.
        if (httpPort <= 0) {
            httpPort = 80;
        }

        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getCmpPort() {
        return cmpPort;
    }

    public void setCmpPort(int cmpPort) {
        this.cmpPort = cmpPort;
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

    public boolean isHttpEnable() {
        return httpEnable;
    }

    public void setHttpEnable(boolean httpEnable) {
        this.httpEnable = httpEnable;
    }

    public boolean isHttpsEnable() {
        return httpsEnable;
    }

    public void setHttpsEnable(boolean httpsEnable) {
        this.httpsEnable = httpsEnable;
    }

    public int getHttpsPort() {
        // Unlike getHttpPort this has no fallback, so an unset HTTPS port reads as 0; cmpPort
        // behaves the same way.
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }
}
