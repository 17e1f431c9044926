/*
 * Packs a device key, a channel and a start/end time range into a Function1 that, when invoked
 * with an SQLiteConnection, runs one of seven static range operations on either the record-event
 * or the record-file DAO. Unlike the entity and list wrappers, it holds no DAO instance, because
 * every target is a static helper that takes these four values plus the connection. The kind
 * chosen at construction fixes the operation for the object's whole life.
 */
package db;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl;
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RecordEventRangeFunction implements Function1 {
    public final int kind;
    public final String key;
    public final int channel;
    public final long startTime;
    public final long endTime;

    /**
     * Kind is the third parameter, between channel and startTime, so it must not be passed last as
     * RecordQueryFunction expects.
     */
    public RecordEventRangeFunction(String key, int channel, int kind, long startTime, long endTime) {
        this.kind = kind;
        this.key = key;
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 go to RecordEventDao_Impl and 3 to 5 go to RecordFileDao_Impl. Kind 6, or
        // any unlisted value including a negative one, ends in runGetFilesByTimeRange.
        switch (this.kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runDeleteByTimeRange(this.key, this.channel, this.startTime, this.endTime, connection);
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runSetAllInvalidByDeviceAndChannel(this.key, this.channel, this.startTime, this.endTime, connection);
            }
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runGetEventsByTimeRange(this.key, this.channel, this.startTime, this.endTime, connection);
            }
            case 3: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runDeleteByTimeRange(this.key, this.channel, this.startTime, this.endTime, connection);
            }
            case 4: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runSetAllInvalidByDeviceAndChannel(this.key, this.channel, this.startTime, this.endTime, connection);
            }
            case 5: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runGetValidRecordFilesByTimeRange(this.key, this.channel, this.startTime, this.endTime, connection);
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runGetFilesByTimeRange(this.key, this.channel, this.startTime, this.endTime, connection);
            }
        }
    }
}
