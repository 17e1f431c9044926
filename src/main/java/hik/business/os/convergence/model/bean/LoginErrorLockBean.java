/*
 * Holds two counters of attempts left before a lock, one for the device and one for the account;
 * both read 0 until set. It implements Serializable, so it can be passed through Java
 * serialization.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class LoginErrorLockBean implements Serializable {
    private int remainLockDeviceTimes;
    private int remainLockAccountTimes;

    public int getRemainLockDeviceTimes() {
        return remainLockDeviceTimes;
    }

    public void setRemainLockDeviceTimes(int remainLockDeviceTimes) {
        this.remainLockDeviceTimes = remainLockDeviceTimes;
    }

    public int getRemainLockAccountTimes() {
        return remainLockAccountTimes;
    }

    public void setRemainLockAccountTimes(int remainLockAccountTimes) {
        this.remainLockAccountTimes = remainLockAccountTimes;
    }
}
