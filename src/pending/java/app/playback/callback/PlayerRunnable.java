/*
 * Packs an int and a choice of player callback into a Runnable, and run passes the int captured at
 * construction to the chosen static method. Variants 0 to 4 map to AbsEzDevicePlayer, Media file
 * end, Media display frame, OSVPDownloadStatusListener and IPlayer; any other value goes to
 * ReportDelegateImpl.
 */
package app.playback.callback;

import hik.common.os.playersdk.IPlayer;
import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl;
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlayer;
import hik.common.os.playersdk.stream.frame.media.Media;
import hik.common.os.videoplayer.view.download.listener.OSVPDownloadStatusListener;

/**
 * Runnable that passes {@code argument} to one of several player callbacks, selected by {@code variant}.
 */
public final class PlayerRunnable implements Runnable {
    public final int variant;
    public final int argument;

    public PlayerRunnable(int argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:  AbsEzDevicePlayer.setAudioAnrStreamCb(argument); break;
            case 1:  Media.handleFileEnd(argument); break;
            case 2:  Media.handleDisplayFrame(argument); break;
            case 3:  OSVPDownloadStatusListener.notifyJoinDownloadList(argument); break;
            case 4:  IPlayer.onAudioAnrTimeout(argument); break;
            // Negative or unknown variants fall through to the persistent cache report call.
            default: ReportDelegateImpl.reportPersistentCacheNumber(argument); break;
        }
    }
}
