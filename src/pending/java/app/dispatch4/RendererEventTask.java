/*
 * Shares one runnable type between a camera request listener and the video and audio renderer
 * event dispatchers, each receiving a target, an argument and two long values. kind picks the
 * static method and the casts, and the longs go through in first, second order.
 */
package app.dispatch4;

import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererEventTask implements Runnable {
    public final Object target;
    public final long firstValue;
    public final long secondValue;
    public final Object argument;
    public final int kind;

    /**
     * Parameter order differs from the field layout: target, argument, kind, then the two longs;
     * the argument must be RequestMetadata for kind 0 and a String otherwise, matching the casts
     * in run.
     */
    public RendererEventTask(Object target, Object argument, int kind, long firstValue, long secondValue) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long second = this.secondValue;
        Object argument = this.argument;
        long first = this.firstValue;
        Object target = this.target;
        // Kinds 0 and 1 are matched; any other kind, like 2, is treated as the audio dispatcher,
        // so a wrong target type fails only when run casts it.
        switch (kind) {
            case 0:
                ComboRequestListener.e((Request.Listener) target, (RequestMetadata) argument, first, second);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) target, (String) argument, first, second);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.m((AudioRendererEventListener.EventDispatcher) target, (String) argument, first, second);
                return;
        }
    }
}
