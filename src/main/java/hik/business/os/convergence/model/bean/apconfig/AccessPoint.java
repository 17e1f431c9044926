/*
 * Describes one scanned access point by network mode, security mode, signal strength and SSID. It
 * can be read from JSON through Jackson or from XML through Simple XML, and both readers skip
 * content they do not map.
 */
package hik.business.os.convergence.model.bean.apconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@JsonIgnoreProperties(ignoreUnknown = true)
@Root(strict = false)
public class AccessPoint {
    @Element(name = "networkMode")
    private String networkMode;

    @Element(name = "securityMode")
    private String securityMode;

    @Element(name = "signalStrength")
    private int signalStrength;

    @Element(name = "ssid")
    private String ssid;

    public String getNetworkMode() {
        return networkMode;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public String getSsid() {
        return ssid;
    }

    public void setNetworkMode(String networkMode) {
        this.networkMode = networkMode;
    }

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
