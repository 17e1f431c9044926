/*
 * Runnable that hands a stored event dispatcher and decoder counters to one of two static
 * EventDispatcher methods. The index given at construction picks which one, so one class serves
 * both events.
 */
package ezpm.video;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderCountersRunnable implements Runnable {

    public final VideoRendererEventListener.EventDispatcher mEventDispatcher;

    public final DecoderCounters mDecoderCounters;

    public final int mIndex;

    public DecoderCountersRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int index) {
        this.mIndex = index;
        this.mEventDispatcher = eventDispatcher;
        this.mDecoderCounters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 calls e; any other index calls d. Both get the same dispatcher and counters.
        switch (this.mIndex) {
            case 0:
                VideoRendererEventListener.EventDispatcher.e(this.mEventDispatcher, this.mDecoderCounters);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.d(this.mEventDispatcher, this.mDecoderCounters);
                break;
        }
    }
}
