/*
 * Wi-Fi network name and password pair, held as plain strings that stay null until set and are
 * never checked here.
 */
package hik.business.os.convergence.model.bean.apconfig;

public class WifiInfoParam {

    private String ssid;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
