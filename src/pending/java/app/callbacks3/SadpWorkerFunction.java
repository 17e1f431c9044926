/*
 * Forwards one argument, with the held worker, to a SadpWorker static method chosen by kind. Kind
 * 0 goes to sadpStartTimer$lambda33, and all other kinds go to handleSadpStartStatus$lambda15.
 */
package app.callbacks3;

import hik.common.os.deviceaccess.netconnect.reconfig.wokers.SadpWorker;

import kotlin.jvm.functions.Function1;

public final class SadpWorkerFunction implements Function1 {
    public final int kind;
    public final SadpWorker worker;

    public SadpWorkerFunction(SadpWorker sadpWorker, int i) {
        this.kind = i;
        this.worker = sadpWorker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Long and other kinds expect a Boolean, so a mismatched argument
                // throws ClassCastException.
                return SadpWorker.sadpStartTimer$lambda33(this.worker, (Long) obj);
            default:
                return SadpWorker.handleSadpStartStatus$lambda15(this.worker, (Boolean) obj);
        }
    }
}
