/*
 * Plain mutable holder for a Wi-Fi configuration reply: error code and message, request URL,
 * status code and string, and sub-status code. It has no annotations, so whatever fills it relies
 * on the setter names matching the reply's keys.
 */
package hik.business.os.convergence.model.bean.apconfig;

public class WifiConfigResponse {
    private String errorCode;

    private String errorMsg;

    private String requestURL;

    /**
     * Status codes are kept as strings, so numeric checks must parse them first, and a missing
     * code stays null rather than 0.
     */
    private String statusCode;

    private String statusString;

    private String subStatusCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
