package hik.common.os.videoplayer.model;

import hik.common.os.ezdevicemgr.model.account.AccountInfo;

/**
 * P2P playback source: the base playback info plus the account the stream is opened with.
 */
public interface IOSVPP2PPlaybackInfo extends IOSVPPlaybackInfo {
    AccountInfo getAccountInfo();
}
