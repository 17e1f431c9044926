package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One network interface of the panel (ISAPI/System/Network/interfaces/{id}, XML): its IPv4
 * settings and its link (MAC address). The fields keep the element names, as callers read them.
 */
@Root(name = "NetworkInterface", strict = false)
public class NetworkInterfaceResp {
    @Element(name = "id", required = false)
    public String id;

    @Element(name = "IPAddress", required = false)
    public NetworkIPAddressBean IPAddress;

    @Element(name = "Link", required = false)
    public Link Link;

    /** The interface's link: its MAC address. */
    @Root(name = "Link", strict = false)
    public static class Link {
        @Element(name = "MACAddress", required = false)
        public String MACAddress;
    }
}
