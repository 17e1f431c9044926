/*
 * Simple XML maps the IPAddress element onto this bean in both directions: it ignores child
 * elements it does not know (strict = false) and leaves any absent element's field null (required
 * = false). The address type, address and mask are plain text children. The gateway and the two
 * DNS servers are each wrapped in their own element. Simple does not write null fields, so a
 * request carries only the values that were set.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A network interface's IPv4 settings (ISAPI/System/Network/interfaces/{id}/ipAddress, XML): static or dynamic addressing, the address, mask, gateway and DNS servers. Read inside NetworkInterfaceResp and written alone.
 */
@Root(name = "IPAddress", strict = false)
public class NetworkIPAddressBean {
    /**
     * Element names are matched case-sensitively against the device's XML, which is why
     * addressingType is lowercase but DefaultGateway is capitalised.
     */
    @Element(name = "addressingType", required = false)
    private String addressingType;

    @Element(name = "ipAddress", required = false)
    private String ipAddress;

    @Element(name = "subnetMask", required = false)
    private String subnetMask;

    /**
     * The gateway's address is in the ipAddress child of DefaultGateway, so reading it needs
     * getDefaultGateway().getIpAddress() with a null check at both levels.
     */
    @Element(name = "DefaultGateway", required = false)
    private Address defaultGateway;

    @Element(name = "PrimaryDNS", required = false)
    private Address primaryDNS;

    @Element(name = "SecondaryDNS", required = false)
    private Address secondaryDNS;

    public String getAddressingType() {
        return addressingType;
    }

    public void setAddressingType(String addressingType) {
        this.addressingType = addressingType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public Address getDefaultGateway() {
        return defaultGateway;
    }

    public void setDefaultGateway(Address defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public Address getPrimaryDNS() {
        return primaryDNS;
    }

    public void setPrimaryDNS(Address primaryDNS) {
        this.primaryDNS = primaryDNS;
    }

    public Address getSecondaryDNS() {
        return secondaryDNS;
    }

    public void setSecondaryDNS(Address secondaryDNS) {
        this.secondaryDNS = secondaryDNS;
    }

    /** An address element holding one IPv4 address. */
    public static class Address {
        /**
         * This shares its element name with the outer ipAddress, but it is matched only inside its
         * parent element, so the two do not clash.
         */
        @Element(name = "ipAddress", required = false)
        private String ipAddress;

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

    }
}
