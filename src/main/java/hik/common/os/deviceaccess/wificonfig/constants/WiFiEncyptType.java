/*
 * Constant labels for Wi-Fi security modes and the inclusive port range 1 to 65535.
 */
package hik.common.os.deviceaccess.wificonfig.constants;

public class WiFiEncyptType {

    public final static String PROTOCOL_TYPE_WPA = "WPA/WPA2";

    public final static String PROTOCOL_TYPE_WEP = "WEP";

    public final static String PROTOCOL_TYPE_NONE = "NONE";

    public static final int MIN_PORT = 1;
    public static final int MAX_PORT = 65535;

    public enum PASSWORD_ENCRYPTION_TYPE_INDEX {WEP, WPA, NONE}

    /**
     * Order matches PASSWORD_ENCRYPTION_TYPE_INDEX, so WPA.ordinal() of 1 picks "WPA/WPA2".
     */
    public final static String[] PASSWORD_ENCRYPTION_TYPE = {PROTOCOL_TYPE_WEP, PROTOCOL_TYPE_WPA, PROTOCOL_TYPE_NONE};
}
