/*
 * Request body holding a WifiInfoParam and an authorization string; the Wi-Fi block is written
 * under the capitalised key WifiInfo through the field, because both of its accessors are excluded
 * from Jackson.
 */
package hik.business.os.convergence.model.bean.apconfig;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WifiConfigParam {
    @JsonProperty
    private WifiInfoParam WifiInfo;

    private String authorization;

    public String getAuthorization() {
        return authorization;
    }

    @JsonIgnore
    public WifiInfoParam getWifiInfo() {
        return WifiInfo;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @JsonIgnore
    public void setWifiInfo(WifiInfoParam wifiInfo) {
        WifiInfo = wifiInfo;
    }
}
