/*
 * Jackson-mapped request body that bundles a device serial with a user name, password, company id
 * and a delegate flag for a test query.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 保存用户数据的测试查询接口参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnauthTestParam {


    /**
     * delegate : false
     * userName : setter
     * password : <password>
     * deviceSerial : Y96060
     */

    @JsonProperty("delegate")
    private boolean delegate;
    /**
     * Starts with a fixed default, so a body built without calling setUserName, or read from JSON
     * that has no userName key, still carries that value.
     */
    @JsonProperty("userName")
    private String userName = "setter";
    @JsonProperty("password")
    private String password;
    @JsonProperty("deviceSerial")
    private String deviceSerial;
    @JsonProperty("companyId")
    private String companyId;

    /**
     * @return the companyId
     */
    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Primitive, so it stays false unless it is set or arrives as true in the JSON.
     */
    public boolean isDelegate() {
        return delegate;
    }

    /**
     * @param companyId the companyId to set
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDelegate(boolean delegate) {
        this.delegate = delegate;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
