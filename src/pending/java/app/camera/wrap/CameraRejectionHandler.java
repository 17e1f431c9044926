/*
 * Handler for tasks a ThreadPoolExecutor refuses. It hands each rejected Runnable, with that pool,
 * to CameraExecutor.a.
 */
package app.camera.wrap;

import androidx.camera.core.CameraExecutor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraRejectionHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {

        CameraExecutor.a(runnable, executor);
    }
}
