/*
 * Plain bean with a device serial, username, password and an integer setIsupStatus, matching the
 * field template in its comment.
 */
package hik.business.os.convergence.model.bean.param;

public class DeviceSetIsUpParam {

    /**
     * deviceSerial : string
     * password : string
     * setIsupStatus : 0
     * username : string
     */

    String deviceSerial;
    String password;
    /**
     * An int, so it defaults to 0 when never set. The template gives 0 as its sample value.
     */
    int setIsupStatus;
    String username;

    /**
     * The fields are package-private, so same-package code can read and write them without these
     * accessors.
     */
    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getPassword() {
        return password;
    }

    public int getSetIsupStatus() {
        return setIsupStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSetIsupStatus(int setIsupStatus) {
        this.setIsupStatus = setIsupStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
