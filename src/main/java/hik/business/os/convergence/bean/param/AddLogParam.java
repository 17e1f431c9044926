/*
 * Jackson JSON body describing one logged operation and its outcome; unknown properties in
 * incoming JSON are ignored. loginClient starts at 0, which the field comment maps to Web, so
 * callers only need to set it for the client case.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddLogParam {

    /**
     * loginClient : 1、0：Web、1：客户端
     * errorCode : 错误码
     * siteName : 站点名
     * operationObject : 操作对象
     * operationType : 操作类型
     * operationResult : 操作结果
     */

    @JsonProperty("loginClient")
    private int loginClient = 0;
    @JsonProperty("siteName")
    private String siteName;
    @JsonProperty("operationObject")
    private String operationObject;
    @JsonProperty("operationType")
    private String operationType;
    /**
     * Plain int, so an absent operationResult reads as 0 after deserialization.
     */
    @JsonProperty("operationResult")
    private int operationResult;

    /**
     * No annotation here, but Jackson still binds the name errorCode through the public getter and
     * setter, so it appears in the JSON like the other fields.
     */
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getLoginClient() {
        return loginClient;
    }

    public void setLoginClient(int loginClient) {
        this.loginClient = loginClient;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getOperationObject() {
        return operationObject;
    }

    public void setOperationObject(String operationObject) {
        this.operationObject = operationObject;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public int getOperationResult() {
        return operationResult;
    }

    public void setOperationResult(int operationResult) {
        this.operationResult = operationResult;
    }
}
