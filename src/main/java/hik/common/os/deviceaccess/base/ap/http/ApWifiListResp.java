package hik.common.os.deviceaccess.base.ap.http;

import androidx.annotation.Keep;

/**
 * The device's reply to the AP Wi-Fi list request (parsed with Gson): its status and the
 * SecurityInfo (challenge, iterations, salt) that the Wi-Fi password is encrypted with. The JSON
 * key of SecurityInfo is capitalized, as the field is.
 */
@Keep
public class ApWifiListResp {

    public SecurityInfo SecurityInfo;

    public int statusCode;

    @Keep
    public static class SecurityInfo {

        public String challenge;

        public int iterations;

        public String salt;
    }
}
