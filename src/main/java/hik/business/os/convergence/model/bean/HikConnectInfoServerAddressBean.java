/*
 * Maps the server address element inside the connection settings XML to two strings, the
 * addressing format type and the host name. Empty and two-argument constructors match
 * HikConnectInfoBean.
 */
package hik.business.os.convergence.model.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets extra child elements under this element be skipped instead of rejected.
 */
@Root(name = "info", strict = false)
public class HikConnectInfoServerAddressBean {
    /**
     * Both elements are required by default, so a server address without addressingFormatType or
     * hostName fails to parse.
     */
    @Element(name = "addressingFormatType")
    private String addressingFormatType;
    @Element(name = "hostName")
    private String hostName;

    public String getAddressingFormatType() {
        return addressingFormatType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setAddressingFormatType(String addressingFormatType) {
        this.addressingFormatType = addressingFormatType;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Needed so Simple XML can instantiate the class before filling its fields.
     */
    public HikConnectInfoServerAddressBean() {
    }

    public HikConnectInfoServerAddressBean(String addressingFormatType, String hostName) {
        this.addressingFormatType = addressingFormatType;
        this.hostName = hostName;
    }
}
