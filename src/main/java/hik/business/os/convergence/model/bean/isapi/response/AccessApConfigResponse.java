/*
 * Maps a ResponseStatus XML reply from an access point configuration request into a plain object.
 * Simple XML fills the four fields, and because the root is not strict, it skips unknown elements.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ap配置响应
 */
@Root(name = "ResponseStatus",strict = false)
public class AccessApConfigResponse {

    @Element(name = "requestURL",required = false)
    private String requestURL;
    @Element(name = "statusCode",required = false)
    private int    statusCode;
    @Element(name = "statusString",required = false)
    private String statusString;
    @Element(name = "subStatusCode",required = false)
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
        // Builds one log line of the form PTZResponse{requestURL='...', statusCode=...,
        // statusString='...', subStatusCode='...'}, and null strings print as null.
        final StringBuilder sb = new StringBuilder("PTZResponse{");
        sb.append("requestURL='").append(requestURL).append('\'');
        sb.append(", statusCode=").append(statusCode);
        sb.append(", statusString='").append(statusString).append('\'');
        sb.append(", subStatusCode='").append(subStatusCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
