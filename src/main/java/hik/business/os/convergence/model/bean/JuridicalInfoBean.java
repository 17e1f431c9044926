package hik.business.os.convergence.model.bean;

/**
 * The account that a device's alarm host service runs under: the user's e-mail and real name,
 * the user type ("1" the installer admin) and the device's password digest.
 */
public class JuridicalInfoBean {

    private String email;
    private String realName;
    private String userType;
    private String digestDevice;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDigestDevice() {
        return digestDevice;
    }

    public void setDigestDevice(String digestDevice) {
        this.digestDevice = digestDevice;
    }

}
