/*
 * An IOException subclass that carries a string error code, its own message and an optional map of
 * extra details, so API failures can be caught wherever I/O errors are.
 */
package hik.common.b_os_hpcaccountcapability.model.common;

import java.io.IOException;
import java.util.Map;

public class APIException extends IOException {
    private Map<String, Object> exMessage;
    private String errorCodeString;
    /**
     * The message is kept in this field and not passed to the IOException constructor, so only the
     * getMessage() override below returns it, and setMessage can change it later.
     */
    private String message;
    /**
     * No constructor sets this, so it stays 0 unless setCode is called.
     */
    private int code;

    @Deprecated
    public int getCode() {
        return this.code;
    }

    public String getErrorCodeString() {
        return this.errorCodeString;
    }

    public Map<String, Object> getExMessage() {
        return this.exMessage;
    }

    /**
     * With this constructor exMessage stays null.
     */
    public APIException(String errorCodeString, String message) {
        this.errorCodeString = errorCodeString;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCodeString(String errorCodeString) {
        this.errorCodeString = errorCodeString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public APIException(String errorCodeString, String message, Map<String, Object> exMessage) {
        this.errorCodeString = errorCodeString;
        this.message = message;
        this.exMessage = exMessage;
    }
}
