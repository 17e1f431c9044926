/*
 * Holds one operation-log entry: the client, the content, type and result codes, the object acted
 * on, an error code and a site id. Jackson reads and writes it under fixed JSON keys.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * When this is read from JSON, keys that have no matching field are skipped, so extra keys never
 * make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationAddLogParam {
    @JsonProperty(value = "errorCode")
    private String errorCode;
    /**
     * The int fields default to 0 and are always written, because a primitive has no null. The
     * String fields can be null when never set.
     */
    @JsonProperty(value = "loginClient")
    private int loginClient;
    @JsonProperty(value = "operationContent")
    private int operationContent;
    @JsonProperty(value = "operationObject")
    private String operationObject;
    @JsonProperty(value = "operationResult")
    private int operationResult;
    @JsonProperty(value = "operationType")
    private int operationType;
    @JsonProperty(value = "siteId")
    private String siteId;

    public String getErrorCode() {
        return errorCode;
    }

    public int getLoginClient() {
        return loginClient;
    }

    public int getOperationContent() {
        return operationContent;
    }

    public String getOperationObject() {
        return operationObject;
    }

    public int getOperationResult() {
        return operationResult;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLoginClient(int loginClient) {
        this.loginClient = loginClient;
    }

    public void setOperationContent(int operationContent) {
        this.operationContent = operationContent;
    }

    public void setOperationObject(String operationObject) {
        this.operationObject = operationObject;
    }

    public void setOperationResult(int operationResult) {
        this.operationResult = operationResult;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
