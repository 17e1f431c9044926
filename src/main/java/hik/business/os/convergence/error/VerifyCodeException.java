/*
 * An APIException for verification-code failures that also holds a remaining-attempts count. The
 * count stays -1 unless the three-argument constructor or the setter supplies a value, so -1 means
 * no count was given.
 */
package hik.business.os.convergence.error;

public class VerifyCodeException extends APIException {

    //还可以操作次数
    private int remainLockDeviceTimes = -1;

    public VerifyCodeException(String errorCodeString, String message) {
        super(errorCodeString, message);
    }

    public VerifyCodeException(String errorCodeString, String message, int remainLockDeviceTimes) {
        super(errorCodeString, message);
        this.remainLockDeviceTimes = remainLockDeviceTimes;
    }

    public int getRemainLockDeviceTimes() {
        return remainLockDeviceTimes;
    }

    public void setRemainLockDeviceTimes(int remainLockDeviceTimes) {
        this.remainLockDeviceTimes = remainLockDeviceTimes;
    }
}
