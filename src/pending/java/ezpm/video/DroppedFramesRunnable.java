/*
 * Runnable that carries a frame count and an elapsed time to one of two static EventDispatcher
 * methods. Which method runs is fixed by the constructor used, since neither constructor takes an
 * index.
 */
package ezpm.video;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DroppedFramesRunnable implements Runnable {

    public final int mCount;

    public final long mElapsedMs;

    public final VideoRendererEventListener.EventDispatcher mEventDispatcher;

    /**
     * Always 0 or 1, as each constructor hardcodes it.
     */
    public final int mIndex;

    /**
     * The constructor taking count before elapsed time sets index 0, so run calls c.
     */
    public DroppedFramesRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long elapsedMs) {
        this.mIndex = 0;
        this.mCount = count;
        this.mElapsedMs = elapsedMs;
        this.mEventDispatcher = eventDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mIndex) {
            case 0:
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.mEventDispatcher;
                int count = this.mCount;
                long elapsedMs = this.mElapsedMs;
                VideoRendererEventListener.EventDispatcher.c(eventDispatcher, count, elapsedMs);
                break;
            default:
                // Both branches pass the count before the elapsed time, whatever the constructor's
                // argument order.
                VideoRendererEventListener.EventDispatcher dispatcher = this.mEventDispatcher;
                long elapsed = this.mElapsedMs;
                int frames = this.mCount;
                VideoRendererEventListener.EventDispatcher.g(dispatcher, frames, elapsed);
                break;
        }
    }

    /**
     * The constructor taking elapsed time before count sets index 1, so run takes the default
     * branch and calls g.
     */
    public DroppedFramesRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long elapsedMs, int count) {
        this.mIndex = 1;
        this.mEventDispatcher = eventDispatcher;
        this.mElapsedMs = elapsedMs;
        this.mCount = count;
    }
}
