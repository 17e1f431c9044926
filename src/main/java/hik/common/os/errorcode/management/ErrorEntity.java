/*
 * An error value that pairs a code string with an optional attachment map. Constructors either
 * take a ready code or build one by joining a prefix to an integer through ErrorCode or an
 * ErrorEnum. getErrorEnum and getErrorString look the current code up through ErrorEnum and the
 * ErrorManager singleton, so they reflect any later setCode.
 */
package hik.common.os.errorcode.management;

import androidx.annotation.Nullable;

import java.util.Map;

public class ErrorEntity {
    /**
     * 错误码, 包括: prefix + 错误码
     */
    private String code;

    /**
     * 带着错误码附带其他的数据
     */
    private Map<String, Object> attachment;

    /**
     * The attachment starts out null here, so callers of getAttachment must handle null.
     */
    public ErrorEntity(String code) {
        this.code = code;
        attachment = null;
    }

    public ErrorEntity(String code, @Nullable Map<String, Object> attachment) {
        this.code = code;
        this.attachment = attachment;
    }

    public ErrorEntity(int errorCode, @ErrorManager.ErrorType int errorType, @Nullable Map<String, Object> attachment) {
        this.code = ErrorCode.joinPrefixToCode(errorType, errorCode);
        this.attachment = attachment;
    }

    /**
     * {@link ErrorEnum#joinPrefixToCode}
     */
    public ErrorEntity(int errorCode, ErrorEnum errorEnum, @Nullable Map<String, Object> attachment) {
        this.code = errorEnum.joinPrefixToCode(errorCode);
        this.attachment = attachment;
    }

    public Map<String, Object> getAttachment() {
        return attachment;
    }

    public String getCode() {
        return code;
    }

    public ErrorEnum getErrorEnum() {
        return ErrorEnum.getEnumByCode(code);
    }


    public String getErrorString() {
        return ErrorManager.getInstance().getErrorMessage(this);
    }

    public void setAttachment(Map<String, Object> attachment) {
        this.attachment = attachment;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
