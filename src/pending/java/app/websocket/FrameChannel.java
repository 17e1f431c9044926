/*
 * Owns a CancellableJob created from a parent scope. cancel passes Unit to the job's U call and
 * returns that call's boolean result.
 */
package app.websocket;

import app.coroutine.CancellableJob;
import app.coroutine.CoroutineScope2;

import kotlin.Unit;

public final class FrameChannel {
    public final CancellableJob job;

    public FrameChannel(CoroutineScope2 parent) {
        job = new CancellableJob(parent);
    }

    public final boolean cancel() {
        kotlinx.coroutines.d job = this.job;
        job.getClass();
        return job.U(Unit.INSTANCE);
    }
}
