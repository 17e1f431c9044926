/*
 * Jackson body for a delegated-authentication test against one device. The device is identified by
 * vendor and serial number, and the body carries the credentials that apply once delegation is on.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnauthTestParam {

    /**
     * companyId : 设备厂商
     * deviceSerial : 设备序列号（注册必填）
     * userName : 用户名，默认“setter”（开启委托后必填）
     * password : 密码（开启委托后必填）
     * delegate : 是否开启委托（测试必传true)（修改委托开关，请调用enauthentication接口）
     */

    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("deviceSerial")
    private String deviceSerial;
    /**
     * Defaults to "setter"; Jackson replaces it only when the JSON carries userName.
     */
    @JsonProperty("userName")
    private String userName = "setter";
    /**
     * Credential for the delegated account; it stays null unless set.
     */
    @JsonProperty("password")
    private String password;
    /**
     * Primitive boolean that defaults to false, while the field comment requires true for the test
     * call.
     */
    @JsonProperty("delegate")
    private boolean delegate;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isDelegate() {
        return delegate;
    }

    public void setDelegate(boolean delegate) {
        this.delegate = delegate;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
