/*
 * Adapts eight different scheduling objects to java.util.concurrent.Executor: the target is stored
 * untyped and kind decides how it is cast and how each submitted runnable is handed over. Targets
 * include camera threads, a Choreographer, a media player, Media3 handler helpers, two Guava
 * service bases and a plain Handler. Nothing here runs the task itself; timing and thread depend
 * on the target.
 */
package app.dispatch4;

import android.os.Handler;
import android.view.Choreographer;

import androidx.camera.camera2.impl.UseCaseThreads;
import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.HandlerWrapper;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int kind;
    public final Object target;

    /**
     * kind must agree with the target's class, because execute casts without checking and a
     * mismatch throws ClassCastException on the first submission rather than here.
     */
    public ThreadExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                UseCaseThreads.b((UseCaseThreads) target, runnable);
                return;
            case 1:
                TextInputServiceAndroid_androidKt.a((Choreographer) target, runnable);
                return;
            case 2:
                SimpleBasePlayer.t((SimpleBasePlayer) target, runnable);
                return;
            // Cases 3, 4 and the default call instance methods on the target directly; the other
            // cases go through static helpers that take the target.
            case 3:
                ((BackgroundThreadStateHandler) target).runInBackground(runnable);
                return;
            case 4:
                ((HandlerWrapper) target).post(runnable);
                return;
            case 5:
                AbstractExecutionThreadService.a((AbstractExecutionThreadService) target, runnable);
                return;
            case 6:
                AbstractIdleService.a((AbstractIdleService) target, runnable);
                return;
            // Any kind outside 0 to 6 expects an android.os.Handler.
            default:
                ((Handler) target).post(runnable);
                return;
        }
    }
}
