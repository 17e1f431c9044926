/*
 * Routes messages from an Android Handler to a static handler method on one target object,
 * choosing the method by callbackType. Types 0 to 7 each map to one target class, and any other
 * type goes to the stuck player detector. The target must be an instance of the class its type
 * names, or the cast throws ClassCastException.
 */
package app.dispatch3;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.StuckPlayerDetector;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;

import hik.common.os.playersdk.stream.local.v2.IPDevicePlaybackPlayer;
import hik.common.os.playersdk.stream.local.v2.IPDevicePreviewPlayer;
import hik.common.os.videoplayer.view.download.presenter.OSVPRecordDownloadPresenter;
import hik.common.os.videoplayer.view.videosynopsis.OSVPVideoSynopsisControl;

/**
 * A handler for message callback.
 */
public final class MediaMessageHandler implements Handler.Callback {

    public final int callbackType;
    public final Object callbackClass;

    public MediaMessageHandler(Object callbackClass, int callbackType) {
        this.callbackType = callbackType;
        this.callbackClass = callbackClass;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        // The boolean returned follows the Handler.Callback contract: true marks the message as
        // handled, so the Handler skips its own handleMessage.
        switch (callbackType) {

            case 0:
                return (DownloadManager.b((DownloadManager) callbackClass, msg));

            case 1:
                return (ConcatenatingMediaSource.b((ConcatenatingMediaSource) callbackClass, msg));

            case 2:
                return (ConcatenatingMediaSource2.b((ConcatenatingMediaSource2) callbackClass, msg));

            case 3:
                return (OSVPRecordDownloadPresenter.handlePlayMessage((OSVPRecordDownloadPresenter) callbackClass, msg));

            case 4:
                return (IPDevicePlaybackPlayer.handleOperateMessage((IPDevicePlaybackPlayer) callbackClass, msg));

            case 5:
                return (IPDevicePreviewPlayer.handleOperateMessage((IPDevicePreviewPlayer) callbackClass, msg));

            case 6:
                return (OSVPVideoSynopsisControl.onPlayThreadMessage((OSVPVideoSynopsisControl) callbackClass, msg));

            case 7:
                return (ListenerSet.b((ListenerSet) callbackClass, msg));

            default:
                // Default covers every type from 8 upward and negative values as well, so an
                // unlisted type reaches this detector rather than failing.
                return (StuckPlayerDetector.a((StuckPlayerDetector) callbackClass, msg));
        }
    }

}
