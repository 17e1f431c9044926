/*
 * Reads a userCheck XML reply into a numeric status and a lock state, and turns them into three
 * yes/no checks.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 本地设备安全验证
 */
@Root (name = "userCheck", strict = false )
public class LocalDeviceUserCheckBean {
    /**
     * 200:正常状态码,401:异常状态码
     */
    @Element(name ="statusValue", required = false)
    private int statusValue;

    /**
     *锁定状态
     */
    @Element(name ="lockStatus", required = false)
    private String lockStatus;

    /**
     * 判断是否正常
     */
    public boolean isOk(){
        // This is an exact match. A missing statusValue reads as 0, so isOk and isUnauthorized
        // both return false and the reply counts as neither.
        return statusValue == 200;
    }

    /**
     * @return 是否已锁定
     */
    public boolean isLock(){
        // Calling equals on the literal keeps this null-safe. A missing lockStatus, or any other
        // text such as "LOCK", gives false.
        return "lock".equals(lockStatus);
    }

    /**
     * @return 是否已未授权
     */
    public boolean isUnauthorized(){
        return statusValue == 401;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }
}
