/*
 * Runnable that holds an EventDispatcher and a DecoderCounters so the call can run on another
 * thread. run passes both to EventDispatcher.c when kind is 0, and to d otherwise.
 */
package app.audio.event;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioCountersRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioCountersRunnable(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        // kind is fixed at construction, so repeated runs make the same call.
        switch (kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.c(dispatcher, counters);
                break;
            default:
                AudioRendererEventListener.EventDispatcher.d(dispatcher, counters);
                break;
        }
    }
}
