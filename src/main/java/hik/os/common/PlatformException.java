/*
 * Carries a platform error code and message, plus optional data and meta payloads, as an
 * IOException. Only the constructor that takes a Throwable passes the message and cause up to
 * IOException. The other constructors rely on getMessage falling back to the stored errorMessage.
 */
package hik.os.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * 平台内部统一异常
 */
public class PlatformException extends IOException {

    /**
     * 错误码
     */
    private String errorCode;

    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * Payload attached to the error. It is set by the data constructors or setData and is null
     * otherwise.
     */
    private Object data;

    /**
     * meta
     */
    private Object meta;

    /**
     * Because super() leaves the IOException message null, getMessage returns errorMessage for
     * this form.
     */
    public PlatformException(String errorCode, @Nullable String errorMessage, @Nullable Object data) {
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public PlatformException(String errorCode, @Nullable String errorMessage, @Nullable Object data, @Nullable Object meta) {
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
        this.meta = meta;
    }

    /**
     * Data and meta stay null here. Since the message also reaches IOException, later edits cannot
     * change what getMessage returns.
     */
    public PlatformException(String errorCode, @Nullable String errorMessage, @Nullable Throwable fillInStackTrace) {
        super(errorMessage, fillInStackTrace);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public PlatformException(String errorCode, @Nullable String errorMessage) {
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Object getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    @Nullable
    public String getMessage() {
        // A non-empty IOException message takes precedence, and errorMessage is used otherwise.
        // For example, new PlatformException("E1", "timeout") has a null super message, so
        // getMessage returns "timeout".
        String superMessage = super.getMessage();
        return TextUtils.isEmpty(superMessage) ? errorMessage : superMessage;
    }

    public Object getMeta() {
        return meta;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }
}
