/*
 * Request body for device sharing permission. It names the device by serial and carries email,
 * phone and customNo strings. Fields left unset stay null.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 设备分享权限请求
 */
public class OtapPermissionReq {
    private String deviceSerial;
    private String email;
    private String phone;
    private String customNo;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomNo() {
        return customNo;
    }

    public void setCustomNo(String customNo) {
        this.customNo = customNo;
    }
}
