package hik.common.os.deviceaccess.base.ap.http;

import androidx.annotation.Keep;

/**
 * Body of the AP Wi-Fi configuration request (serialized with Gson): the authorization worked out
 * from the device's SecurityInfo, and the Wi-Fi to join with its encrypted password. The JSON key
 * of WifiInfo is capitalized, as the field is (the shape of convergence's WifiConfigParam).
 */
@Keep
public class ApConfigReq {

    public String authorization;

    public WifiInfo WifiInfo;

    @Keep
    public static class WifiInfo {

        public String ssid;

        public String password;
    }
}
