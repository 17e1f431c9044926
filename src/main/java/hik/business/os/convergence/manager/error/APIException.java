/*
 * Carries an error as a code string, an optional message, an optional map of extra data and a
 * transfer flag. As an IOException subclass it is a checked exception that fits methods declaring
 * IOException. Constructors fill the code from plain strings, from a Throwable mapped by
 * ErrorMapper, or from this package's ErrorInfo. They can also build it from an int code plus
 * ErrorType, formatted by ErrorMessages.formatErrorCode. Setters can replace the code and message
 * afterwards.
 */
package hik.business.os.convergence.manager.error;

import androidx.annotation.NonNull;

import ezpm.errorcode.ErrorMessages;
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.io.IOException;
import java.util.Map;

/**
 * Description: 公用异常
 */
public class APIException extends IOException {

    public static final String EX_MESSAGE_K = "ex_message_key";

    private String message;
    private Map<String, Object> exMessage;
    private String errorCodeString;
    private boolean isTransfer;

    public APIException(String code, String message) {
        this.errorCodeString = code;
        this.message = message;
    }

    public String getErrorCodeString() {
        return errorCodeString;
    }

    public Map<String, Object> getExMessage() {
        return exMessage;
    }

    /**
     * Overrides Throwable.getMessage, so callers see this field instead of the superclass message,
     * which no constructor passes up. The int-code constructors leave this field null.
     */
    public String getMessage() {
        return message;
    }

    public boolean isTransfer() {
        return isTransfer;
    }

    public void setErrorCodeString(String errorCodeString) {
        this.errorCodeString = errorCodeString;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public APIException(Throwable throwable) {
        // The fully qualified name is needed because this package has its own ErrorInfo class with
        // the same simple name.
        hik.pm.business.hppfoundation.error.ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwable);
        this.errorCodeString = errorInfo.getErrorCodeString();
        this.message = errorInfo.getErrorMessage();
    }

    /**
     * Calling getErrorMessage here looks up the text for the code and also stores that text back
     * into the given ErrorInfo. The isTransfer argument is kept on this exception only; the lookup
     * follows the ErrorInfo's own flag.
     */
    public APIException(ErrorInfo errorInfo, boolean isTransfer) {
        this.errorCodeString = errorInfo.getErrorCodeString();
        this.message = errorInfo.getErrorMessage();
        this.isTransfer = isTransfer;
    }

    public APIException(int errorCodeInt, @NonNull ErrorType type) {
        // The local ErrorType is mapped to the hppfoundation enum by constant name, so valueOf
        // throws IllegalArgumentException if that enum has no constant of the same name.
        this.errorCodeString = ErrorMessages.formatErrorCode(errorCodeInt,
                hik.pm.business.hppfoundation.error.ErrorType.valueOf(type.name()));
    }

    public APIException(int errorCodeInt, @NonNull ErrorType type, Map<String, Object> exMessage) {
        this.errorCodeString = ErrorMessages.formatErrorCode(errorCodeInt,
                hik.pm.business.hppfoundation.error.ErrorType.valueOf(type.name()));
        this.exMessage = exMessage;
    }

    public APIException(String errorCodeString, String message, Map<String, Object> exMessage) {
        this.errorCodeString = errorCodeString;
        this.message = message;
        this.exMessage = exMessage;
    }

    /**
     * SDK exceptions are always tagged with the OBLATIX type here, whatever their code.
     */
    public APIException(@NonNull BaseException e) {
        // Goes through the int-code constructor, so the message and extra map stay null.
        this(e.getErrorCode(), ErrorType.OBLATIX);
    }
}
