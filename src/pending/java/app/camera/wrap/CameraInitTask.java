package app.camera.wrap;

import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * Runnable that carries everything a CameraX initialization step needs: the CameraX, context,
 * executor, an int option, a future Completer and a timeout. run passes all six to CameraX.e or
 * CameraX.f. The branch is fixed by which constructor built the task, since the two overloads
 * differ only in parameter order and neither takes a mode.
 */
public final class CameraInitTask implements Runnable {

    /**
     * Never passed in: the context-second constructor sets 1 and the executor-second one sets 0,
     * so only those two values occur.
     */
    public final int mode;

    public final CameraX cameraX;

    public final Context context;
    public final CallbackToFutureAdapter.Completer completer;

    public final Executor executor;

    public final int option;

    public final long timeoutMillis;

    /**
     * Putting context second selects mode 1, so run calls CameraX.f.
     */
    public CameraInitTask(CameraX cameraX, Context context, Executor executor, int option, CallbackToFutureAdapter.Completer completer, long timeoutMillis) {
        mode = 1;

        this.cameraX = cameraX;
        this.context = context;
        this.executor = executor;
        this.option = option;
        this.completer = completer;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Putting executor second and timeoutMillis third selects mode 0, so run calls CameraX.e.
     */
    public CameraInitTask(CameraX cameraX, Executor executor, long timeoutMillis, int option, Context context, CallbackToFutureAdapter.Completer completer) {
        mode = 0;

        this.cameraX = cameraX;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
        this.option = option;
        this.context = context;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Both calls use the same argument order whichever overload filled the fields, so
                // swapping overloads changes only the helper called.
                CameraX.e(cameraX, context, executor, option, completer, timeoutMillis);
                return;
            default:
                CameraX.f(cameraX, context, executor, option, completer, timeoutMillis);
                return;
        }
    }
}
