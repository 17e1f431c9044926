/*
 * Describes what a playback source supplies: device serial, channel, playback URL, stream mode,
 * stream key and an error code.
 */
package hik.common.os.videoplayer.model;

public interface IOSVPPlaybackInfo {
    default int getRealChannelNo() {
        return getChannelNo();
    }

    /**
     * The default holds no real serial: the getter returns null and the setter discards its
     * argument unless an implementation overrides both.
     */
    default String getRealDeviceSerial() {
        return null;
    }

    default void setRealDeviceSerial(String realDeviceSerial) {
    }

    int getChannelNo();

    String getDeviceSerial();

    String getErrorCode();

    String getPlayBackUrl();

    int getPlayerStreamMode();

    String getStreamSecretKey();
}
