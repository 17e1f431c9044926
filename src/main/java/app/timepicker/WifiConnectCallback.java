/*
 * Receives the outcome of a connection attempt: success(), or onError with a ConnectionErrorCode.
 */
package app.timepicker;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

public interface WifiConnectCallback {
    public void onError(ConnectionErrorCode connectionErrorCode);

    public void success();
}
