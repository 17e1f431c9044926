/*
 * Handler callback that passes each message, with the stored request code, to the live-view or
 * playback session's operate-message routine. It returns that routine's handled flag.
 */
package app.stream.handler;

import android.os.Handler;
import android.os.Message;

import hik.common.os.playersdk.stream.frame.session.AbsPlaySession;
import hik.common.os.playersdk.stream.frame.session.LiveViewSession;
import hik.common.os.playersdk.stream.frame.session.PlaybackSession;

public final class StreamSessionHandler implements Handler.Callback {

    public final int kind;

    public final AbsPlaySession session;

    public final int requestCode;

    public StreamSessionHandler(AbsPlaySession session, int requestCode, int kind) {
        this.kind = kind;
        this.session = session;
        this.requestCode = requestCode;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean result;
        switch (kind) {
            // Kind 0 casts the session to LiveViewSession and any other kind to PlaybackSession. A
            // session of the wrong type throws ClassCastException.
            case 0 -> result = LiveViewSession.handleOperateMessage((LiveViewSession) session, requestCode, message);
            default -> result = PlaybackSession.handleOperateMessage((PlaybackSession) session, requestCode, message);
        }
        return result;
    }
}
