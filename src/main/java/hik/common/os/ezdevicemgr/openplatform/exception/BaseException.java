package hik.common.os.ezdevicemgr.openplatform.exception;

import hik.common.os.errorcode.management.ErrorEnum;

/**
 * Failure of an open-platform request: the error number, the error source it belongs to (its
 * prefix makes the full error code) and, where the server sent one, the response's data.
 */
public class BaseException extends Exception {
    private final int errorCode;
    private final ErrorEnum errorType;
    private Object data;

    public BaseException(String message, int errorCode, ErrorEnum errorType) {
        super(message);
        this.errorCode = errorCode;
        this.errorType = errorType;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public ErrorEnum getErrorType() {
        return this.errorType;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
