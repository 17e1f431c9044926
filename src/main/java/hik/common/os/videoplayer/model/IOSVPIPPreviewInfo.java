/*
 * Extends the preview contract with the same direct-connection fields as the IP playback variant,
 * including a stream secret key; the boxed getters such as byHttps and timeoutSeconds can return
 * null.
 */
package hik.common.os.videoplayer.model;

public interface IOSVPIPPreviewInfo extends IOSVPPreviewInfo {
    Byte byHttps();

    Byte byLoginMode();

    Byte byReconnect();

    int getChannelType();

    String getIpAddress();

    int getIpPort();

    String getPass();

    String getStreamId();

    String getStreamSecretKey();

    int getTransModle();

    String getUserName();

    boolean isUserDeviceData();

    Integer protoType();

    String securityKey();

    Integer timeoutSeconds();

    Integer transMode();
}
