/*
 * APIException subtype carrying a remaining-times count alongside the code and message.
 */
package hik.business.os.convergence.manager.error;

import hik.pm.business.hppfoundation.error.APIException;

public class VerifyCodeException extends APIException{

    /**
     * Stays -1 when the two-argument constructor is used and the setter is never called, so -1
     * marks a count that was not supplied.
     */
    private int remainLockDeviceTimes = -1;

    public VerifyCodeException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public int getRemainLockDeviceTimes() {
        return remainLockDeviceTimes;
    }

    public void setRemainLockDeviceTimes(int remainLockDeviceTimes) {
        this.remainLockDeviceTimes = remainLockDeviceTimes;
    }

    public VerifyCodeException(String errorCode, String errorMessage, int remainLockDeviceTimes) {
        super(errorCode, errorMessage);
        this.remainLockDeviceTimes = remainLockDeviceTimes;
    }
}
