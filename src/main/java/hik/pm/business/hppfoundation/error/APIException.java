/*
 * An IOException that carries a string error code, a message, an optional map of extra details and
 * a transfer flag. The constructors fill these from plain strings, from ErrorMapper's mapping of a
 * throwable, from an ErrorInfo, or from a numeric code plus an ErrorType that
 * ErrorMessages.formatErrorCode turns into the code string. The message lives in its own field,
 * not in the superclass.
 */
package hik.pm.business.hppfoundation.error;

import androidx.annotation.NonNull;

import ezpm.errorcode.ErrorMessages;

import java.io.IOException;
import java.util.Map;

public class APIException extends IOException {
    private String errorCodeString;
    private Map<String, Object> exMessage;
    public static final String EX_MESSAGE_K = "ex_message_key";

    private String message;
    private boolean isTransfer;

    public String getErrorCodeString() {
        return errorCodeString;
    }

    public Map<String, Object> getExMessage() {
        return exMessage;
    }

    @Override
    public String getMessage() {
        // This returns the class's own field. The constructors that take an int code never set it,
        // so for them it is null until setMessage is called.
        return message;
    }

    public boolean isTransfer() { return isTransfer; }

    public void setErrorCodeString(String errorCodeString) {
        this.errorCodeString = errorCodeString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public APIException(String errorCodeString, String message) {
        this.errorCodeString = errorCodeString;
        this.message = message;
    }

    public APIException(String errorCodeString, String message, Map<String, Object> exMessage) {
        this.errorCodeString = errorCodeString;
        this.message = message;
        this.exMessage = exMessage;
    }

    /**
     * Code and message come from ErrorMapper's mapping. The throwable itself is not kept as the
     * cause.
     */
    public APIException(Throwable throwable) {
        ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
        errorCodeString = errorInfo.getErrorCodeString();
        message = errorInfo.getErrorMessage();
    }

    /**
     * isTransfer is true only when a caller passes it through this constructor. Every other
     * constructor leaves it false.
     */
    public APIException(ErrorInfo errorInfo, boolean isTransfer) {
        this.errorCodeString = errorInfo.getErrorCodeString();
        this.message = errorInfo.getErrorMessage();
        this.isTransfer = isTransfer;
    }

    public APIException(int errorCode, @NonNull ErrorType type) {
        // Only the code string is set here. The message and exMessage stay null.
        this.errorCodeString = ErrorMessages.formatErrorCode(errorCode, type);
    }

    public APIException(int errorCode, @NonNull ErrorType type, Map<String, Object> exMessage) {
        this.errorCodeString = ErrorMessages.formatErrorCode(errorCode, type);
        this.exMessage = exMessage;
    }
}
