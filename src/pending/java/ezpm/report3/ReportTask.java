/*
 * The kind given at construction picks the report: 0 calls reportEzPlayStartEx, and any other
 * value calls reportEzPlayStreamType. Each receives the captured delegate, player and int value in
 * that order.
 */
package ezpm.report3;

import hik.common.os.playersdk.internal.analysis.IPlayerForStatic;
import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl;

/**
 * {@link Runnable} that forwards a player and a value to a {@link ReportDelegateImpl} report call.
 */
public final class ReportTask implements Runnable {
    public final int kind;
    public final ReportDelegateImpl delegate;
    public final IPlayerForStatic player;
    public final int value;

    public ReportTask(ReportDelegateImpl delegate, IPlayerForStatic iPlayer, int i, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.player = iPlayer;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The delegate is passed as an argument to a static method, not used as the receiver.
            case 0 -> ReportDelegateImpl.reportEzPlayStartEx(delegate, player, value);
            default -> ReportDelegateImpl.reportEzPlayStreamType(delegate, player, value);
        }
    }
}
