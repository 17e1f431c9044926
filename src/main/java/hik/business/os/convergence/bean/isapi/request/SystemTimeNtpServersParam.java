/*
 * Maps one NTPServer XML element onto four fields for Simple XML; strict = false lets a parsed
 * document carry extra child elements without failing.
 */
package hik.business.os.convergence.bean.isapi.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "NTPServer", strict = false)
public class SystemTimeNtpServersParam {

    /**
     * id : 1
     * addressingFormatType : hostname
     * hostName : a
     * portNo : 1
     */

    @Element(name = "id")
    private String id;
    /**
     * Each of the four elements is required by default, so parsing an NTPServer that lacks any of
     * them raises an error instead of leaving a null.
     */
    @Element(name = "addressingFormatType")
    private String addressingFormatType;
    @Element(name = "hostName")
    private String hostName;
    /**
     * The text must parse as an int, so non-numeric portNo content fails deserialization.
     */
    @Element(name = "portNo")
    private int portNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getPortNo() {
        return portNo;
    }

    public void setPortNo(int portNo) {
        this.portNo = portNo;
    }
}
