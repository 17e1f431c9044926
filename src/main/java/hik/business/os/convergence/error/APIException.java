/*
 * An IOException that carries a text error code, an optional message and an optional map of extra
 * details. The int-based constructors build the code as the ErrorType prefix plus the number
 * zero-padded to six digits: 42 with HTTP gives "HTTP000042". Those constructors set no message,
 * so getMessage returns null until setMessage is called. The deprecated int code is filled only
 * through setCode.
 */
package hik.business.os.convergence.error;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public class APIException extends IOException {

    private int code;
    private String message;
    private String errorCodeString;
    private Map<String, Object> exMessage;

    public APIException(String errorCodeString, String message) {
        this.errorCodeString = errorCodeString;
        this.message = message;
    }

    public APIException(int errorCode, @NonNull ErrorType errorType) {
        this.errorCodeString = errorType.getPrefixName() + String.format(Locale.US, "%06d", errorCode);
    }

    public APIException(int errorCode, @NonNull ErrorType errorType, Map<String, Object> exMessage) {
        this.errorCodeString = errorType.getPrefixName() + String.format(Locale.US, "%06d", errorCode);
        this.exMessage = exMessage;
    }

    @Deprecated
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCodeString() {
        return errorCodeString;
    }


    public void setErrorCodeString(String errorCodeString) {
        this.errorCodeString = errorCodeString;
    }

    public Map<String, Object> getExMessage() {
        return exMessage;
    }
}
