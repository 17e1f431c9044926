/*
 * Turns a RecordFile into a key via a StartPlaybackTask method chosen by kind. The key can be used
 * to order or compare record files.
 */
package hik.common.os.videoplayer.business;

import hik.common.os.playersdk.record.RecordFile;

import kotlin.jvm.functions.Function1;

public final class RecordFileDispatcher implements Function1 {
    public final int kind;

    public RecordFileDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        RecordFile recordFile = (RecordFile) obj;
        // kind 0 returns sortKey, and every other value returns the record's end-time key.
        switch (this.kind) {
            case 0:
                return OSVPPlaybackControl.StartPlaybackTask.sortKey(recordFile);
            default:
                return OSVPPlaybackControl.StartPlaybackTask.recordEndTimeKey(recordFile);
        }
    }

}
