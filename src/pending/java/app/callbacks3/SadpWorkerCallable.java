/*
 * When called, runs one of two SadpWorker static methods on the held worker, chosen by kind. Kind
 * 0 calls sadpStartTimer$lambda32, any other value calls sadpRetryTickTimer$lambda35, and the
 * result is returned.
 */
package app.callbacks3;

import hik.common.os.deviceaccess.netconnect.reconfig.wokers.SadpWorker;

import java.util.concurrent.Callable;

public final class SadpWorkerCallable implements Callable {
    public final int kind;
    public final SadpWorker worker;

    public SadpWorkerCallable(SadpWorker sadpWorker, int i) {
        this.kind = i;
        this.worker = sadpWorker;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return SadpWorker.sadpStartTimer$lambda32(this.worker);
            default:
                return SadpWorker.sadpRetryTickTimer$lambda35(this.worker);
        }
    }
}
