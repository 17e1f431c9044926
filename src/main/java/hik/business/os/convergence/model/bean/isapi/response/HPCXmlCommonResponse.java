/*
 * Maps a generic ResponseStatus XML reply into a request URL, status code, status string and
 * sub-status code. Every element is optional and unknown ones are ignored, so a reply that lacks
 * any of them still parses.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResponseStatus", strict = false)
public class HPCXmlCommonResponse{
    @Element(name = "requestURL", required = false)
    private String requestURL;
    /**
     * An absent statusCode leaves the default 0 instead of failing the parse, so a 0 here may only
     * mean the element was missing.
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

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }


    @Override
    public String toString() {
        // Produces text labelled PTZResponse{...} with the four fields in declaration order, and
        // null strings appear as null.
        final StringBuilder sb = new StringBuilder("PTZResponse{");
        sb.append("requestURL='").append(requestURL).append('\'');
        sb.append(", statusCode=").append(statusCode);
        sb.append(", statusString='").append(statusString).append('\'');
        sb.append(", subStatusCode='").append(subStatusCode).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
