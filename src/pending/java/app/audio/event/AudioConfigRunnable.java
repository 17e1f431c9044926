/*
 * Runnable that carries an EventDispatcher and an AudioSink.AudioTrackConfig so the event can be
 * posted and run later. run passes both to the dispatcher's static helper j for kind 0, or g for
 * any other kind.
 */
package app.audio.event;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioConfigRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioConfigRunnable(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig config, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public final void run() {
        // Only 0 is special: 1, negative values and anything else take the default branch.
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.j(dispatcher, config);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.g(dispatcher, config);
                break;
        }
    }
}
