package hik.common.os.videoplayer.model;

import hik.common.os.ezdevicemgr.model.account.AccountInfo;

/**
 * P2P preview source: the base preview info plus the account the stream is opened with.
 */
public interface IOSVPP2PPreviewInfo extends IOSVPPreviewInfo {
    AccountInfo getAccountInfo();
}
