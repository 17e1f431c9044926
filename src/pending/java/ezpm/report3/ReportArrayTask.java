package ezpm.report3;

import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl;

/**
 * {@link Runnable} that passes a batch of strings to a {@link ReportDelegateImpl} call.
 */
public final class ReportArrayTask implements Runnable {
    public final int kind;
    public final String[] items;

    /**
     * Keeps the caller's array without copying, so changes made to it before run() are reported.
     */
    public ReportArrayTask(String[] strArr, int kind) {
        this.kind = kind;
        items = strArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 decodes a log batch; any other kind decodes a group log batch.
        switch (kind) {
            case 0:
                ReportDelegateImpl.decodeEzLogBatch(items);
                return;
            default:
                ReportDelegateImpl.decodeEzGroupLogBatch(items);
                return;
        }
    }
}
