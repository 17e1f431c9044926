/*
 * Maps the server address element nested in HikConnectInfoBean: an addressingFormatType string and
 * a hostName string, both kept exactly as read, with no parsing.
 */
package hik.business.os.convergence.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "info", strict = false)
public class HikConnectInfoServerAddressBean {

    /**
     * Both elements are required under Simple XML's default, so an address element that lacks
     * either one fails the read.
     */
    @Element(name = "addressingFormatType")
    private String addressingFormatType;
    @Element(name = "hostName")
    private String hostName;

    public String getAddressingFormatType() {
        return addressingFormatType;
    }

    public void setAddressingFormatType(String addressingFormatType) {
        this.addressingFormatType = addressingFormatType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public HikConnectInfoServerAddressBean() {
    }

    public HikConnectInfoServerAddressBean(String addressingFormatType, String hostName) {
        this.addressingFormatType = addressingFormatType;
        this.hostName = hostName;
    }
}
