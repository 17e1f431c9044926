/*
 * Defers one of five static calls that each take a captured long until run is called; the
 * constructor's kind picks the call, and run casts target to that call's type.
 */
package app.dispatch2;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.cydalin.stream.source.internal.StopTimeFromSourcePlaybackSource;

import hik.common.os.arinfodisplay.view.ARInfoDisplayView;
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper;

import kotlin.jvm.functions.Function1;

public final class LongTaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final long longValue;
    /**
     * Kind-0 shortcut: the view becomes target, so run passes it with longValue to showJankTip.
     */
    public LongTaskRunner(long longValue, ARInfoDisplayView view) {
        this.kind = 0;
        this.longValue = longValue;
        this.target = view;
    }
    /**
     * Nothing checks here that target matches kind; a mismatch only surfaces as a
     * ClassCastException in run.
     */
    public LongTaskRunner(Object target, long longValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.longValue = longValue;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                { ARInfoDisplayView view = (ARInfoDisplayView)target; ARInfoDisplayView.showJankTip(longValue, view); }
                return;
            case 1:
                PreloadMediaSource.e((PreloadMediaSource)target, longValue);
                return;
            case 2:
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher)target, longValue);
                return;
            case 3:
                { Function1 f = (Function1)target; StopTimeFromSourcePlaybackSource.deliverStopTime(longValue, f); }
                return;
            // Any kind outside 0 to 3, negatives included, casts target to AbsPlayCtrlWrapper.
            default:
                AbsPlayCtrlWrapper.recordRenderFrameOf((AbsPlayCtrlWrapper)target, longValue);
                return;
        }
    }
}
