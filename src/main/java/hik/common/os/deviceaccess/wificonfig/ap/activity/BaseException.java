/*
 * Checked exception that carries an integer error code with the usual message, plus an optional
 * result description, retry count and attached object. Every constructor chains down to the
 * five-argument one, so any field not supplied is null or 0. Only the attached object can be
 * replaced after construction, through setObject.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity;

public class BaseException extends Exception {
    private int mErrorCode;
    private String mResultDes;
    private int mRetryCount;
    private Object mObject;

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public Object getObject() {
        return this.mObject;
    }

    public String getResultDes() {
        return this.mResultDes;
    }

    public int getRetryCount() {
        return this.mRetryCount;
    }

    public void setObject(Object object) {
        this.mObject = object;
    }

    public BaseException(int errorCode) {
        this(errorCode, (String)null);
    }

    public BaseException(int errorCode, String resultDes) {
        this((String)null, errorCode, resultDes);
    }

    public BaseException(String message, int errorCode) {
        this(message, errorCode, (String)null);
    }

    public BaseException(String message, int errorCode, String resultDes) {
        this(message, errorCode, resultDes, 0);
    }

    public BaseException(String message, int errorCode, int retryCount) {
        this(message, errorCode, (String)null, retryCount);
    }

    public BaseException(String message, int errorCode, String resultDes, int retryCount) {
        this(message, errorCode, resultDes, retryCount, (Object)null);
    }

    /**
     * Only the message reaches Exception and no cause is passed, so getCause stays null unless
     * initCause is called later.
     */
    public BaseException(String message, int errorCode, String resultDes, int retryCount, Object object) {
        super(message);
        this.mResultDes = resultDes;
        this.mErrorCode = errorCode;
        this.mRetryCount = retryCount;
        this.mObject = object;
    }
}
