package hik.pm.business.hppfoundation.error;

import java.io.IOException;

/**
 * A response whose code is not "200": the converters of the open platform throw it with the
 * server's code and message, and ErrorMapper turns it into an EVZ-prefixed error code.
 */
public class OblatixException extends IOException {
    private final String errorCode;

    public OblatixException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return this.errorCode;
    }
}
