package hik.common.os.hiplayer.player.sdk;

/**
 * Raw stream data of a download (the player SDK stand-in; see HiPlaybackPlayer.download).
 */
public interface IHiStreamDebugDelegateCallback {

    void downloadData(byte[] data, int finish, int type);

    void downloadFinish(boolean isSuccess);
}
