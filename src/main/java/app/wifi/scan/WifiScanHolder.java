package app.wifi.scan;

/**
 * Scan listener holder
 * 扫描监听器持有器
 */
public abstract class WifiScanHolder {

    /**
     * Built with the no-arg constructor, so its target starts as false.
     */
    public static final WifiScanListener instance = new WifiScanListener();

}
