/*
 * Wraps a worker call as a no-argument function that returns a Boolean. The kind chosen at
 * construction selects the error-path or the response-path disconnectIfIdle helper.
 */
package hik.common.os.playersdk.record.cover;

import kotlin.jvm.functions.Function0;

public final class RecordCoverFetchAction implements Function0 {
    public final RecordCoverFetchWorker worker;

    @Override
    public final Object invoke() {
        boolean result;
        // Kind 0 takes the error path; every other value takes the response path.
        switch (this.kind) {
            case 0:
                result = RecordCoverFetchWorker$fetchCallback$1$onError$2.disconnectIfIdle(worker);
                break;
            default:
                result = RecordCoverFetchWorker$fetchCallback$1$onRespData$2.disconnectIfIdle(worker);
        }
        return result;
    }

    public final int kind;

    public RecordCoverFetchAction(RecordCoverFetchWorker worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }
}
