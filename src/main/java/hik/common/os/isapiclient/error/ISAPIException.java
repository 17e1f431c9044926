/*
 * Carries an error-code string and a message for failures in the request stack. Because it is an
 * IOException, it can be thrown from OkHttp interceptors and caught by their IOException handlers.
 * The code is either passed in ready-made or built from a type or ErrorEnum prefix plus a numeric
 * code.
 */
package hik.common.os.isapiclient.error;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import hik.common.os.errorcode.management.ErrorCode;
import hik.common.os.errorcode.management.ErrorEnum;
import hik.common.os.errorcode.management.ErrorManager;

import java.io.IOException;

public class ISAPIException extends IOException {
    /**
     * 错误码
     */
    private String errorCode;
    /**
     * 错误信息
     */
    private String errorMessage;

    public ISAPIException(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * No constructor passes a message to IOException, so the parent message is empty and callers
     * see errorMessage.
     */
    @Nullable
    @Override
    public String getMessage() {
        String message = super.getMessage();
        return TextUtils.isEmpty(message) ? errorMessage : message;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ISAPIException(@ErrorManager.ErrorType int type, int code, String errorMessage) {
        this.errorCode = ErrorCode.joinPrefixToCode(type, code);
        this.errorMessage = errorMessage;
    }

    public ISAPIException(ErrorEnum errorEnum, int code, String errorMessage) {
        this.errorCode = errorEnum.joinPrefixToCode(code);
        this.errorMessage = errorMessage;
    }
}
