/*
 * Extends the playback contract with the fields used to reach a device directly by address, port
 * and credentials; the boxed getters can return null, unlike the primitive ones.
 */
package hik.common.os.videoplayer.model;

public interface IOSVPIPPlaybackInfo extends IOSVPPlaybackInfo {
    Byte byHttps();

    Byte byLoginMode();

    Byte byReconnect();

    int getChannelType();

    String getIpAddress();

    int getIpPort();

    String getPass();

    String getStreamId();

    int getTransModle();

    String getUserName();

    boolean isUserDeviceData();

    Integer protoType();

    String securityKey();

    Integer timeoutSeconds();

    Integer transMode();
}
