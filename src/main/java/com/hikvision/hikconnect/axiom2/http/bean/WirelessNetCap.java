package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The Wi-Fi capability of a network interface (ISAPI/System/Network/interfaces/{id}/wireless/
 * capabilities, XML): the SSID length range (min/max attributes) and, per security kind, the key
 * length option ("min,max" in the opt attribute).
 */
@Root(name = "Wireless", strict = false)
public class WirelessNetCap implements IsapiData {

    @Element(name = "ssid", required = false)
    private LengthRange ssid;

    @Element(name = "WirelessSecurity", required = false)
    private WirelessSecurityCap wirelessSecurity;

    public LengthRange getSsid() {
        return ssid;
    }

    public WirelessSecurityCap getWirelessSecurity() {
        return wirelessSecurity;
    }

    @Root(name = "WirelessSecurity", strict = false)
    public static class WirelessSecurityCap {

        @Element(name = "WPA", required = false)
        private WpaCap wpa;

        @Element(name = "WEP", required = false)
        private WepCap wep;

        /** The offered security modes, comma-separated in the opt attribute. */
        @Element(name = "securityMode", required = false)
        private LengthOption securityMode;

        public WpaCap getWpa() {
            return wpa;
        }

        public WepCap getWep() {
            return wep;
        }

        public LengthOption getSecurityMode() {
            return securityMode;
        }
    }

    @Root(name = "WPA", strict = false)
    public static class WpaCap {

        @Element(name = "wpaKeyLength", required = false)
        private LengthOption wpaKeyLength;

        public LengthOption getWpaKeyLength() {
            return wpaKeyLength;
        }
    }

    @Root(name = "WEP", strict = false)
    public static class WepCap {

        @Element(name = "wepKeyLength", required = false)
        private LengthOption wepKeyLength;

        public LengthOption getWepKeyLength() {
            return wepKeyLength;
        }
    }

    /** An element whose min and max attributes bound a length. */
    @Root(strict = false)
    public static class LengthRange {

        @Attribute(name = "min", required = false)
        private Integer min;

        @Attribute(name = "max", required = false)
        private Integer max;

        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }
    }

    /** An element whose opt attribute gives the allowed lengths as "min,max". */
    @Root(strict = false)
    public static class LengthOption {

        @Attribute(name = "opt", required = false)
        private String opt;

        public String getOpt() {
            return opt;
        }
    }
}
