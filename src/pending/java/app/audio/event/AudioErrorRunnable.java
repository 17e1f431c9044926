/*
 * Runnable that carries an EventDispatcher and an Exception so the event can be delivered later.
 * run passes both to EventDispatcher.h for kind 0, or l for any other kind.
 */
package app.audio.event;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    public AudioErrorRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.h(dispatcher, error);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.l(dispatcher, error);
                break;
        }
    }
}
