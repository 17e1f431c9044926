/*
 * Generic envelope for server replies. The payload sits in data, typed by T, next to status
 * values: an int code, several message and error strings, class-name strings, and three Boolean
 * flags. Callers pick T, so the same envelope wraps any of the beans beside it.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class BaseObjectBean<T> implements Serializable {

    /**
     * A primitive, so it reads as 0 when absent.
     */
    private int code;
    private String errorMessage;
    private String failData;
    private String failMsg;
    private String failMsgType;
    private String expMsg;
    private String voClass;
    private String requestUrl;
    private String sysConfig;
    private String errorCode;
    private String genericsClass;
    /**
     * Java serialization of the envelope succeeds only when the object held here is itself
     * Serializable.
     */
    private T data;
    private String dtoClass;
    private String message;
    /**
     * Boolean wrappers, so a flag missing from the reply stays null, which is distinct from false.
     */
    private Boolean success;
    private Boolean failed;
    private Boolean error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFailData() {
        return failData;
    }

    public void setFailData(String failData) {
        this.failData = failData;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public String getFailMsgType() {
        return failMsgType;
    }

    public void setFailMsgType(String failMsgType) {
        this.failMsgType = failMsgType;
    }

    public String getExpMsg() {
        return expMsg;
    }

    public void setExpMsg(String expMsg) {
        this.expMsg = expMsg;
    }

    public String getVoClass() {
        return voClass;
    }

    public void setVoClass(String voClass) {
        this.voClass = voClass;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getSysConfig() {
        return sysConfig;
    }

    public void setSysConfig(String sysConfig) {
        this.sysConfig = sysConfig;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getGenericsClass() {
        return genericsClass;
    }

    public void setGenericsClass(String genericsClass) {
        this.genericsClass = genericsClass;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getDtoClass() {
        return dtoClass;
    }

    public void setDtoClass(String dtoClass) {
        this.dtoClass = dtoClass;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getFailed() {
        return failed;
    }

    public void setFailed(Boolean failed) {
        this.failed = failed;
    }

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }
}
