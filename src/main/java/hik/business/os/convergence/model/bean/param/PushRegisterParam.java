/*
 * Holds the values for a push registration: a device token, the device language, a push type and
 * the app version. They are plain fields with getters and setters.
 */
package hik.business.os.convergence.model.bean.param;

public class PushRegisterParam {
    private String deviceToken;
    private String language; //设备语言
    /**
     * The type is a bare int that defaults to 0 if never set. No set of allowed values is enforced
     * here.
     */
    private int pushType;
    private String version; //app版本号

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getLanguage() {
        return language;
    }

    public int getPushType() {
        return pushType;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
