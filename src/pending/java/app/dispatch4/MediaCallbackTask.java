/*
 * One runnable type serves four unrelated callbacks: a camera capture callback, a camera request
 * listener, a video renderer event dispatcher and a player analysis reporter. Each takes a target,
 * an argument and a long time; kind decides which static method receives them and how the two
 * Object fields are cast.
 */
package app.dispatch4;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import hik.common.os.playersdk.internal.analysis.IPlayerForStatic;
import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl;

public final class MediaCallbackTask implements Runnable {
    public final Object target;
    public final long time;
    public final Object argument;
    public final int kind;

    /**
     * Here kind comes first and time second, unlike the other tasks; target and argument must
     * match the types that kind's branch casts to, or run throws ClassCastException.
     */
    public MediaCallbackTask(int kind, long time, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 2 are explicit; every other value, e.g. 3, reaches the reporting call. In
        // case 2 the argument is passed as a plain Object without a cast.
        switch (this.kind) {
            case 0:
                CameraCallbackMap.k((CameraUseCaseAdapter.CaptureCallbackContainer) this.target, (CameraCaptureSession) this.argument, this.time);
                return;
            case 1:
                ComboRequestListener.a((Request.Listener) this.target, (RequestMetadata) this.argument, this.time);
                return;
            case 2:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.target, this.argument, this.time);
                return;
            default:
                ReportDelegateImpl.reportEzPlayAftStart((ReportDelegateImpl) this.target, (IPlayerForStatic) this.argument, this.time);
                return;
        }
    }
}
