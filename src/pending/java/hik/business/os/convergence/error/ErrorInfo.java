/*
 * Wraps an error code string, a message and an optional attachment map in one serializable object.
 * A code of "0" means no error, and getErrorMessage then returns the message as stored. For any
 * other code, the message is rebuilt through ErrorMessageBuilder unless it is flagged as already
 * converted or the code has the LAP prefix. If the result is empty, it falls back to a localized
 * "error code: X" text. getErrorMessage writes its result back into the field.
 */
package hik.business.os.convergence.error;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Des: 错误信息, 把错误信息统一封装成一个对象, 便于管理
 */
public class ErrorInfo implements Serializable {

    /**
     * 一般错误的code string
     */
    private String mErrorCodeString = "0";
    private String mErrorMessage = "";
    private Map<String, Object> mAttachment = null;
    /**
     * 如果自己根据error code string设置了错误提示，即mIsTransfer为真，get ErrorMessage的时候就不会再去转换提示信息
     */
    private boolean mIsTransfer = false;

    public static final String RETRY_COUNT_K = "retry_count_k";

    public ErrorInfo() {
    }

    public ErrorInfo(String errorCodeString) {
        mErrorCodeString = errorCodeString;
    }

    public ErrorInfo(String errorCodeString, String errorMsg) {
        mErrorCodeString = errorCodeString;
        mErrorMessage = errorMsg;
        mIsTransfer = false;
    }

    /**
     * Copies the entries of exMsg into a new HashMap, so later changes to the caller's map do not
     * reach this object. A null exMsg leaves the attachment null. setAttachment, by contrast,
     * stores the given reference directly.
     */
    public ErrorInfo(String errorCodeString, String errorMsg, Map<String, Object> exMsg) {
        mErrorCodeString = errorCodeString;
        mErrorMessage = errorMsg;
        if (exMsg != null) {
            mAttachment = new HashMap<>();
            mAttachment.putAll(exMsg);
        }
    }

    /**
     * errorMsg如果是从下层转换过来的,传入true,errorCodeString同理
     */
    public ErrorInfo(String errorCodeString, String errorMsg, boolean isTransfer) {
        mErrorCodeString = errorCodeString;
        mErrorMessage = errorMsg;
        mIsTransfer = isTransfer;
    }

    public String getErrorCodeString() {
        return mErrorCodeString;
    }

    public String getErrorMessage() {

        // Needs a non-null code string, because equals is called on the field itself.
        if (!mErrorCodeString.equals("0")) {
            // Each call reformats, because mIsTransfer stays false. The current message goes into
            // a temporary APIException for ErrorMessageBuilder.
            if (!mIsTransfer && !mErrorCodeString.startsWith(ErrorType.LAP.getPrefixName())) {
                mErrorMessage = ErrorMessageBuilder.formatMessage(new APIException(mErrorCodeString, mErrorMessage));
            }
            // The fallback reads a string resource through the App singleton's context, so App
            // must already be initialized. Example: an empty message with code "HTTP000404"
            // becomes the localized label followed by ": HTTP000404".
            if (TextUtils.isEmpty(mErrorMessage)) {
                mErrorMessage = App.getInstance().getApplicationContext().getString(R.string.kOSCVGErrorCode)
                        + ": " + mErrorCodeString;
            }
        }
        return mErrorMessage;
    }

    public Map<String, Object> getAttachment() {
        return mAttachment;
    }

    public void setErrorCodeString(String errorCodeString) {
        mErrorCodeString = errorCodeString;
    }

    public void setErrorCodeString(int errorCode, @NonNull ErrorType errorType) {
        // Same format as APIException. Error code 7 with APP gives the APP prefix plus "000007".
        // %06d only pads, so a number with more than six digits is kept whole.
        this.mErrorCodeString = errorType.getPrefixName() + String.format(Locale.US, "%06d", errorCode);
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void setAttachment(Map<String, Object> exMsg) {
        this.mAttachment = exMsg;
    }

    @Override
    public String toString() {
        return "errorCode = [" + mErrorCodeString + "],ErrorMsg = " + mErrorMessage;
    }

}
