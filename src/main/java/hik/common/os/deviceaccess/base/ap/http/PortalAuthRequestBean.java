package hik.common.os.deviceaccess.base.ap.http;

import androidx.annotation.Keep;

/**
 * Body of the AP portal-authentication Wi-Fi request (serialized with Gson), written from its one
 * caller, BaseApConnectUseCase.putWifiPortalAuth: the Wi-Fi to join and its password. The device's
 * key names are in no file; the fields take ApConfigReq.WifiInfo's names.
 */
@Keep
public class PortalAuthRequestBean {

    public String ssid;

    public String password;

    public PortalAuthRequestBean(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }
}
