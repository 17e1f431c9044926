package com.cydalin.log.sdk

import androidx.annotation.Keep

/**
 * One sub step of a playback report: built from the master event and merged with one of the
 * stream client's sub-statistics JSON strings (ReportLogTask). Written from its caller; it carries
 * the master's device serial and trace id, which tie the step to its session.
 * Placeholder: the log server's systemName of this sub event is in no file, so it is empty.
 */
@Keep
class AppPlaybackSubEvent(masterEvent: AppPlaybackMasterEvent) {
    val systemName: String = ""

    /** The device serial of the session (the master's sn). */
    var sn: String = masterEvent.sn

    /** The trace id of the session (the master's traceId). */
    var traceId: String = masterEvent.traceId
}
