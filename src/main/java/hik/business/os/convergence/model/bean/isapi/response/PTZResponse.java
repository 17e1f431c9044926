/*
 * Maps the ResponseStatus XML reply to a PTZ command into a URL, status code, status string,
 * sub-status code and error code. Unlike the other status classes, statusCode and statusString are
 * required here, so a reply lacking either fails to parse instead of yielding defaults.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResponseStatus", strict = false)
public class PTZResponse {

    @Element(name = "requestURL", required = false)
    private String requestURL;
    /**
     * This element is required, so parsing throws when it is missing, and a parsed object always
     * carries a code taken from the reply.
     */
    @Element(name = "statusCode")
    private int statusCode;
    @Element(name = "statusString")
    private String statusString;
    @Element(name = "subStatusCode", required = false)
    private String subStatusCode;
    /**
     * This element is optional, and a reply with no errorCode reads as 0.
     */
    @Element(name = "errorCode", required = false)
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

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
        // Prints only the first four fields, so errorCode has to be read through its getter.
        final StringBuilder sb = new StringBuilder("PTZResponse{");
        sb.append("requestURL='").append(requestURL).append('\'');
        sb.append(", statusCode=").append(statusCode);
        sb.append(", statusString='").append(statusString).append('\'');
        sb.append(", subStatusCode='").append(subStatusCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
