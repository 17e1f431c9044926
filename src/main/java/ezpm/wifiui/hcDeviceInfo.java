package ezpm.wifiui;

/**
 * The scan-results callback of a WifiConnector (kind 27, the only one built): the connector's
 * WifiScanReceiver reads the connector it belongs to from here.
 */
public final class hcDeviceInfo {
    public final Object connector;
    public final int kind;

    public hcDeviceInfo(Object connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }
}
