/*
 * Describes an error by a code string, message text, an optional attachment map and a transfer
 * flag, with "0" meaning no error. For a nonzero code, getErrorMessage turns the code into
 * readable text through ErrorMessages. It skips that lookup when the transfer flag is set or the
 * code has the LAP prefix. When no text results, it falls back to a localized label followed by
 * the code. That lookup writes its result into the message field, so toString shows the looked-up
 * text only after getErrorMessage has run. As a Serializable class, an instance serializes only if
 * its attachment values do too.
 */
package hik.business.os.convergence.manager.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

import ezpm.errorcode.ErrorMessages;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 异常信息类
 */
public class ErrorInfo implements Serializable {
    public static final String RETRY_COUNT_K = "retry_count_k";

    /**
     * 0 表示无错误
     */
    private String mErrorCodeString;

    private String mErrorMessage;
    //存放额外信息
    private Map<String, Object> mAttachment;
    //为 true 时不转换错误信息
    private boolean mIsTransfer;

    /**
     * With this default, getErrorMessage takes the "0" branch and returns the empty message
     * unchanged.
     */
    public ErrorInfo() {
        this.mErrorCodeString = "0";
        this.mErrorMessage = "";
        this.mAttachment = null;
        this.mIsTransfer = false;
    }

    public Map<String, Object> getAttachment() {
        return mAttachment;
    }

    public String getErrorCodeString() {
        return mErrorCodeString;
    }

    //把错误码转为文字描述
    public String getErrorMessage() {
        // The code is read without a null check, so it must be set before this runs. This method
        // overwrites mErrorMessage with the text looked up for the code. toString and later calls
        // then see that text.
        if (!mErrorCodeString.equals("0")) {
            //LAP 错误码透传
            if (!mIsTransfer && !mErrorCodeString.startsWith(ErrorType.LAP.getPrefixName())) {
                // The lookup replaces any message passed to a constructor. For example, code
                // "LAP12" with message "x" keeps "x", while a code without that prefix and without
                // the transfer flag gets the looked-up text instead.
                mErrorMessage = ErrorMessages.getErrorString2(mErrorCodeString);
            }
            // TextUtils.isEmpty covers both null and "", so a null or empty message at this point
            // falls back to the label form, such as "<label>: OSCVG7", where the label is the
            // kOSCVGErrorCode string resource.
            if (TextUtils.isEmpty(mErrorMessage)) {
                // Requires App.instance to be initialized, since its application context supplies
                // the string resource.
                mErrorMessage = App.instance.getApplicationContext().getString(R.string.kOSCVGErrorCode) + ": " + mErrorCodeString;
            }
        } else {
            if (mErrorCodeString.startsWith(ErrorType.EVZ.getPrefixName()))
                return ErrorMessages.getErrorString2(mErrorCodeString);
        }
        return mErrorMessage;
    }

    //提供给额外的转递的数据
    public void setAttachment(Map<String, Object> errorMessageK) {
        // Stores the map reference as given, unlike the three-argument constructor, which copies
        // the entries.
        this.mAttachment = errorMessageK;
    }

    public void setErrorCodeString(String errorCode) {
        this.mErrorCodeString = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setIsTransfer(boolean isTransfer) {
        this.mIsTransfer = isTransfer;
    }

    //拼接异常信息
    @Override
    public String toString() {
        // Prints the stored message, which holds the looked-up text only if getErrorMessage ran
        // earlier.
        return "errorCode = [" + mErrorCodeString + "]" + "," + "ErrorMsg = " + mErrorMessage;
    }

    /**
     * Maps the local ErrorType to the hppfoundation enum by constant name; valueOf throws
     * IllegalArgumentException when that name is absent there.
     */
    public void setErrorCodeString(int errorCodeInt, @NonNull ErrorType type) {
        this.mErrorCodeString = ErrorMessages.formatErrorCode(errorCodeInt,
                hik.pm.business.hppfoundation.error.ErrorType.valueOf(type.name()));
    }

    public ErrorInfo(String errorCode, String errorMessage) {
        this.mErrorCodeString = errorCode;
        this.mErrorMessage = errorMessage;
        this.mAttachment = null;
        this.mIsTransfer = false;
    }

    public ErrorInfo(String errorCode, String errorMessage, Map<String, Object> attachment) {
        this.mErrorCodeString = errorCode;
        this.mErrorMessage = errorMessage;
        // A null attachment leaves the field null. Otherwise the entries go into a new HashMap, so
        // later puts or removals on the caller's map do not reach this object, though the value
        // objects themselves are shared.
        if (attachment != null) {
            this.mAttachment = new HashMap<>();
            this.mAttachment.putAll(attachment);
        }
        this.mIsTransfer = false;
    }

    /**
     * With isTransfer true, getErrorMessage keeps this message for any nonzero code instead of
     * looking one up.
     */
    public ErrorInfo(String errorCode, String errorMessage, boolean isTransfer) {
        this.mErrorCodeString = errorCode;
        this.mErrorMessage = errorMessage;
        this.mAttachment = null;
        this.mIsTransfer = isTransfer;
    }

    public ErrorInfo(String errorCode) {
        this.mErrorCodeString = errorCode;
        this.mErrorMessage = "";
        this.mAttachment = null;
        this.mIsTransfer = false;
    }
}
