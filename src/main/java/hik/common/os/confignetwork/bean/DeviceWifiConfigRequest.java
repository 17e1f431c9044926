/*
 * The caller builds it through setters, and the Simple framework writes it as XML with
 * WirelessSecurity and, inside that, Wpa as child elements; strict = false also lets a device's
 * own Wireless reply be read into it, with unknown elements skipped.
 */
package hik.common.os.confignetwork.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The ISAPI "Wireless" body that joins the device to a Wi-Fi network: the network's SSID, mode
 * and security (WPA key, or securityMode "disable" for an open network). Absent parts are left out
 * of the written XML.
 */
@Root(name = "Wireless", strict = false)
public class DeviceWifiConfigRequest {

    /**
     * A primitive boolean is never null, so this element is always written: false unless
     * setEnabled(true) was called.
     */
    @Element(name = "enabled", required = false)
    private boolean enabled;

    /**
     * A null SSID leaves the element out. The value is written as given, with no trimming or check
     * here.
     */
    @Element(name = "ssid", required = false)
    private String ssid;

    @Element(name = "wirelessNetworkMode", required = false)
    private String wirelessNetworkMode;

    /**
     * Null here leaves out the whole WirelessSecurity element, so no security mode is sent.
     */
    @Element(name = "WirelessSecurity", required = false)
    private WirelessSecurity wirelessSecurity;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getWirelessNetworkMode() {
        return wirelessNetworkMode;
    }

    public void setWirelessNetworkMode(String wirelessNetworkMode) {
        this.wirelessNetworkMode = wirelessNetworkMode;
    }

    public WirelessSecurity getWirelessSecurity() {
        return wirelessSecurity;
    }

    public void setWirelessSecurity(WirelessSecurity wirelessSecurity) {
        this.wirelessSecurity = wirelessSecurity;
    }

    @Root(name = "WirelessSecurity", strict = false)
    public static class WirelessSecurity {

        @Element(name = "securityMode", required = false)
        private String securityMode;

        /**
         * For an open network this can stay null, so only securityMode goes into the XML.
         */
        @Element(name = "WPA", required = false)
        private Wpa wpa;

        public String getSecurityMode() {
            return securityMode;
        }

        public void setSecurityMode(String securityMode) {
            this.securityMode = securityMode;
        }

        public Wpa getWpa() {
            return wpa;
        }

        public void setWpa(Wpa wpa) {
            this.wpa = wpa;
        }
    }

    @Root(name = "WPA", strict = false)
    public static class Wpa {

        @Element(name = "algorithmType", required = false)
        private String algorithmType;

        @Element(name = "sharedKey", required = false)
        private String sharedKey;

        /**
         * Integer rather than int, so a null length is left out of the XML instead of being
         * written as 0.
         */
        @Element(name = "wpaKeyLength", required = false)
        private Integer wpaKeyLength;

        public String getAlgorithmType() {
            return algorithmType;
        }

        public void setAlgorithmType(String algorithmType) {
            this.algorithmType = algorithmType;
        }

        public String getSharedKey() {
            return sharedKey;
        }

        public void setSharedKey(String sharedKey) {
            this.sharedKey = sharedKey;
        }

        public Integer getWpaKeyLength() {
            return wpaKeyLength;
        }

        public void setWpaKeyLength(Integer wpaKeyLength) {
            this.wpaKeyLength = wpaKeyLength;
        }
    }
}
