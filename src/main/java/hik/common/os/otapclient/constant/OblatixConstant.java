package hik.common.os.otapclient.constant;

public class OblatixConstant {

    /**
     * EZO header: token
     */
    public static final String HEADER_KEY_EZO_ACCESS_TOKEN = "accessToken";

    /**
     * EZO header: serial
     */
    public static final String HEADER_KEY_EZO_DEVICE_SERIAL = "deviceSerial";

    /**
     * NVR channel_picture
     */
    public static final String NVR_CHANNEL_PICTURE = "/Picture";

    /**
     * picture channel
     */
    public static final String CHANNEL_PICTURE = "/picture";

}
