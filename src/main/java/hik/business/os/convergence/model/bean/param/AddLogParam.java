/*
 * Operation-log record sent as JSON. It holds the app version, a device serial, the operation's
 * object, type and integer result, the site it happened on, and a login-client number. siteId and
 * siteName are dropped from output when null. loginClient starts at 0 unless setLoginClient
 * changes it. errorCode has no annotation and is mapped through its getter and setter.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddLogParam {

    @JsonProperty("appVersion")
    private String appVersion;

    @JsonProperty("deviceSerial")
    private String deviceSerial;

    @JsonProperty("operationObject")
    private String operationObject;

    /**
     * A primitive int, so a record built without calling setOperationResult reports 0.
     */
    @JsonProperty("operationResult")
    private int operationResult;

    @JsonProperty("operationType")
    private String operationType;

    /**
     * Both site fields are optional. A log entry with no site leaves both null, and neither key is
     * written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("siteId")
    private String siteId;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("siteName")
    private String siteName;

    /**
     * The explicit 0 matches the int default. It only documents the starting value, and
     * setLoginClient replaces it.
     */
    @JsonProperty("loginClient")
    private int loginClient = 0;

    /**
     * Not annotated, unlike the other fields. Jackson still finds it through getErrorCode and
     * setErrorCode under the key errorCode. It is a String, while operationResult is an int.
     */
    private String errorCode;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getLoginClient() {
        return loginClient;
    }

    public String getOperationObject() {
        return operationObject;
    }

    public int getOperationResult() {
        return operationResult;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLoginClient(int loginClient) {
        this.loginClient = loginClient;
    }

    public void setOperationObject(String operationObject) {
        this.operationObject = operationObject;
    }

    public void setOperationResult(int operationResult) {
        this.operationResult = operationResult;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
