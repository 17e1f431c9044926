/*
 * Holds the main Handler and the app logger, both taken from a ServiceHolder at construction.
 * ProgressUpdateRunnable reaches the logger's channel through this bridge.
 */
package ezpm.transcode.progress;

import android.os.Handler;

import app.logging.Logger2;
import app.services.ServiceHolder;

public final class TranscodeProgressBridge {
    public final Handler handler;
    public final Logger2 bridge;

    public TranscodeProgressBridge(ServiceHolder services) {
        this.handler = services.mainHandler;
        this.bridge = services.appLogger;
    }
}
