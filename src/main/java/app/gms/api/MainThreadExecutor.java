package app.gms.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Executor of two kinds, fixed by the constructor. Kind 0 (no arguments) runs each task on the
 * main thread, posted to the main looper: the task executor's main-thread executor
 * (ezpm.tasks.TaskExecutors). Kind 1 hands each task to the given delegate and logs, rather than
 * throws, an exception the task raises, so one failing background task does not end the
 * delegate's thread: the transport runtime's background executor (ezpm.devicesetting
 * ActionDispatcher).
 */
public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Executor delegate;
    public final Handler handler;

    public MainThreadExecutor() {
        this.kind = 0;
        this.delegate = null;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(Executor delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.handler = null;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                this.handler.post(runnable);
                return;
            default:
                this.delegate.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            Log.e("Executor", "Background execution failure.", e);
                        }
                    }
                });
                return;
        }
    }
}
