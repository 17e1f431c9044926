/*
 * Holds the two values for a push registration, a device token string and an integer push type,
 * each read and written through a plain getter and setter with no checks.
 */
package hik.business.os.convergence.bean.param;

public class PushRegisterParam {

    /**
     * 设备推送服务id
     */
    private String deviceToken;

    /**
     * 设备推送类型
     */
    private int pushType;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
