/*
 * Gives read-only access to a device reply that the Simple XML framework fills by writing the
 * private fields directly; strict = false skips reply elements not mapped here instead of failing
 * the parse.
 */
package hik.common.os.confignetwork.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The ISAPI "ResponseStatus" a device answers a configuration with: statusCode 1 with
 * subStatusCode "ok" means it was accepted.
 */
@Root(name = "ResponseStatus", strict = false)
public class DeviceIsApiResponseStatus {

    @Element(name = "requestURL", required = false)
    private String requestURL;

    /**
     * A reply without statusCode leaves this at 0, which is not the accepted value 1.
     */
    @Element(name = "statusCode", required = false)
    private int statusCode;

    @Element(name = "statusString", required = false)
    private String statusString;

    @Element(name = "subStatusCode", required = false)
    private String subStatusCode;

    public String getRequestURL() {
        return requestURL;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }
}
