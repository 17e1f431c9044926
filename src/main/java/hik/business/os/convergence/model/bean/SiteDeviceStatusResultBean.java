/*
 * Carries a list of device login statuses read by Jackson under the name loginInfos. Unknown JSON
 * properties are skipped instead of failing deserialisation, and the list stays null if absent.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteDeviceStatusResultBean implements Serializable {

    @JsonProperty("loginInfos")
    private List<DeviceLoginStatus> loginInfos;

    public List<DeviceLoginStatus> getLoginInfos() {
        return loginInfos;
    }

    public void setLoginInfos(List<DeviceLoginStatus> loginInfos) {
        this.loginInfos = loginInfos;
    }


}
