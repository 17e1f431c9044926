/*
 * Receives the events of a playback player. HiPlaybackPlayer posts each event to the main thread
 * after its call returns: start, pause, resume and changePlaySpeed report a null error, stop
 * reports didFinishPlayBack only while a stream is set, and download reports didFinishDownload
 * with the no-stream-data error.
 */
package hik.common.os.hiplayer.player.sdk;

import android.view.TextureView;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.stream.HiPlaybackStream;

/**
 * Events of a playback player (the player SDK stand-in; see HiPlaybackPlayer).
 */
public interface IHiPlaybackPlayerCallback {

    HiPlaybackStream getNextPlayBackStream(HiPlaybackPlayer player);

    long freeDiskSpace(HiPlaybackPlayer player);

    String recordNewFile(HiPlaybackPlayer player);

    void recordErrorOccurred(HiPlaybackPlayer player, HiPlayerError error);

    /**
     * Gets the window given to the player's constructor, which is null for the windowless download
     * player.
     */
    void didFinishStart(HiPlaybackPlayer player, TextureView playWindow, HiPlayerError error);

    void didFinishPause(HiPlaybackPlayer player, HiPlayerError error);

    void didFinishResume(HiPlaybackPlayer player, HiPlayerError error);

    void didFinishSeek(HiPlaybackPlayer player, HiPlayerError error);

    void didFinishOpenSycGroup(HiPlaybackPlayer player, TextureView playWindow, HiPlayerError error);

    /**
     * Called before the debug callback's downloadFinish(false) for the same download.
     */
    void didFinishDownload(HiPlaybackPlayer player, HiPlayerError error);

    void didFinishPlayBack(HiPlaybackPlayer player, HiPlayerError error);

    void didFinishCloseSycGroup(HiPlaybackPlayer player);

    void didFinishChangeSpeed(HiPlaybackPlayer player, HiPlayerError error);
}
