/*
 * Runnable that, when run, fires one VideoSink.Listener event picked by the index given at
 * construction.
 */
package ezpm.video;

import androidx.media3.exoplayer.video.VideoSink;

public final class VideoSinkEventRunnable implements Runnable {

    public final VideoSink.Listener mListener;

    public final int mIndex;

    public VideoSinkEventRunnable(VideoSink.Listener listener, int index) {
        this.mIndex = index;
        this.mListener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 reports a dropped frame and 1 the first rendered frame. Any other value reports
        // a frame available for rendering.
        switch (this.mIndex) {
            case 0:
                this.mListener.onFrameDropped();
                break;
            case 1:
                this.mListener.onFirstFrameRendered();
                break;
            default:
                this.mListener.onFrameAvailableForRendering();
                break;
        }
    }
}
