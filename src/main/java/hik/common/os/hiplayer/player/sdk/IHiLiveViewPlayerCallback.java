/*
 * Receives the events of a live-view player. HiLiveViewPlayer posts didFinishStart,
 * didFinishStreamChanged and didFinishPlay to the main thread after start, changeStreamSmooth and
 * stop return, each with a null error.
 */
package hik.common.os.hiplayer.player.sdk;

import android.view.TextureView;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * Events of a live-view player (the player SDK stand-in; see HiLiveViewPlayer).
 */
public interface IHiLiveViewPlayerCallback {

    void didFinishPlay(HiLiveViewPlayer player, HiPlayerError hiPlayerError);

    void didFinishStart(HiLiveViewPlayer player, TextureView window, HiPlayerError hiPlayerError);

    /**
     * Gets the stream that was passed to changeStreamSmooth, and the player's first window, which
     * is null when the player has no windows.
     */
    void didFinishStreamChanged(HiLiveViewPlayer player, HiLiveViewStream stream, TextureView window,
                                HiPlayerError hiPlayerError);

    long freeDiskSpace(HiLiveViewPlayer player);

    void recordErrorOccurred(HiLiveViewPlayer player, HiPlayerError hiPlayerError);

    String recordNewFile(HiLiveViewPlayer player);
}
