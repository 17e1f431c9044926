/*
 * Holds the fields of one SADP device entry as a serializable bean, with a getter and setter for
 * each field and no logic beyond storing values.
 */
package hik.business.os.convergence.feature.device.batchconfig.model;

import java.io.Serializable;

public class SADPDeviceBean implements Serializable {
    /**
     * The upper-case name is used as is; its accessors are getDHCPEnable and setDHCPEnable, and
     * its type is int, not boolean.
     */
    private int DHCPEnable;
    /**
     * Like every int field here, it reads 0 until its setter runs, while the String fields read
     * null.
     */
    private int deviceEnumType;
    private int deviceSubType;
    private String deviceType;
    /**
     * Stored apart from port; the two values are never derived from each other.
     */
    private int httpPort;
    private String ipv4Address;
    private String ipv4Gateway;
    private String ipv4SubnetMask;
    /**
     * Read through isActived and written through setActived, so tools that expect getIsActived
     * will not match; it defaults to false.
     */
    private boolean isActived;
    private String macAddress;
    private int port;
    private String serialNo;
    private String softwareVersion;

    public int getDHCPEnable() {
        return this.DHCPEnable;
    }

    public int getDeviceEnumType() {
        return this.deviceEnumType;
    }

    public int getDeviceSubType() {
        return this.deviceSubType;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public int getHttpPort() {
        return this.httpPort;
    }

    public String getIpv4Address() {
        return this.ipv4Address;
    }

    public String getIpv4Gateway() {
        return this.ipv4Gateway;
    }

    public String getIpv4SubnetMask() {
        return this.ipv4SubnetMask;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public int getPort() {
        return this.port;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public boolean isActived() {
        return this.isActived;
    }

    public void setActived(boolean isActived) {
        this.isActived = isActived;
    }

    public void setDHCPEnable(int dhcpEnable) {
        this.DHCPEnable = dhcpEnable;
    }

    public void setDeviceEnumType(int deviceEnumType) {
        this.deviceEnumType = deviceEnumType;
    }

    public void setDeviceSubType(int deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setIpv4Address(String ipv4Address) {
        this.ipv4Address = ipv4Address;
    }

    public void setIpv4Gateway(String ipv4Gateway) {
        this.ipv4Gateway = ipv4Gateway;
    }

    public void setIpv4SubnetMask(String ipv4SubnetMask) {
        this.ipv4SubnetMask = ipv4SubnetMask;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
