package ezpm.util;

/**
 * Hears how a request to join a Wi-Fi network ended: success, or the failure code of the
 * connecting step. CommonUtils2.connectWifi reports through it.
 */
public interface WifiChangeCallback {
    void onWifiChanged(boolean success, int errorCode);
}
