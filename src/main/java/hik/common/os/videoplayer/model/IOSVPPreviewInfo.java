package hik.common.os.videoplayer.model;

/**
 * Preview source of a resource (see IOSVPPlayResource.requestPreviewInfo): stream mode 1 is a P2P
 * source (IOSVPP2PPreviewInfo), any other a direct-address one (IOSVPIPPreviewInfo).
 */
public interface IOSVPPreviewInfo {
    int getChannelNo();

    String getDeviceSerial();

    String getErrorCode();

    int getPlayerStreamMode();

    String getPreViewUrl();

    String getStreamSecretKey();

    int getVideoQuality();
}
