/*
 * Each constructor fixes kind, and the two are told apart by parameter order: player first gives
 * kind 1, and tag first gives kind 0. run passes the same six captured values, in the same order,
 * to a static ReportDelegateImpl method: kind 0 to reportLocalPlayerPlayPreStart, and any other
 * kind to reportEzSeekStart. Nothing is computed; the task only holds the call until whatever code
 * runs it.
 */
package ezpm.report3;

import hik.common.os.playersdk.internal.analysis.IPlayerForStatic;
import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl;

/**
 * {@link Runnable} that forwards its captured arguments to a {@link ReportDelegateImpl} report call;
 * the constructor used selects the call.
 */
public final class PlayerReportTask implements Runnable {
    public final int kind;
    public final IPlayerForStatic player;
    public final String tag;
    public final int type;
    public final int code;
    public final ReportDelegateImpl delegate;
    public final long timestamp;

    public PlayerReportTask(IPlayerForStatic iPlayer, final String tag, int type, int code, ReportDelegateImpl reportDelegateVar, long timestamp) {
        // The player-first signature selects the seek-start report.
        kind = 1;
        this.player = iPlayer;
        this.tag = tag;
        this.type = type;
        this.code = code;
        this.delegate = reportDelegateVar;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ReportDelegateImpl.reportLocalPlayerPlayPreStart(
                        player, tag, type, code, delegate, timestamp);
                return;
            default:
                ReportDelegateImpl reportDelegateVar = delegate;
                long j = timestamp;
                ReportDelegateImpl.reportEzSeekStart(player, tag, type, code, reportDelegateVar, j);
                return;
        }
    }

    public PlayerReportTask(final String tag, int type, int code, ReportDelegateImpl reportDelegateVar, IPlayerForStatic iPlayer, long timestamp) {
        // The tag-first signature selects the pre-start report. The stored fields match those of
        // the other constructor.
        kind = 0;
        this.tag = tag;
        this.type = type;
        this.code = code;
        this.delegate = reportDelegateVar;
        this.player = iPlayer;
        this.timestamp = timestamp;
    }
}
