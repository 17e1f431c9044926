/*
 * Captures a device key, channel, type and start/end time that identify one record. When invoked
 * with an SQLiteConnection, it deletes that record, marks matching rows invalid or fetches it,
 * from the event DAO or the file DAO as kind directs. All six targets are static helpers that take
 * the same five values in the same order, so only the dispatch differs between them.
 */
package db;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl;
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RecordQueryFunction implements Function1 {
    public final int kind;
    public final String key;
    public final int channel;
    public final int type;
    public final long startTime;
    public final long endTime;

    /**
     * In this overload, type comes before the two times and kind is last.
     */
    public RecordQueryFunction(String key, int channel, int type, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.key = key;
        this.channel = channel;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Sets the same fields as the other constructor, but with type moved after the times. Java
     * picks the overload by where the long arguments sit, and a call whose numeric arguments are
     * all int matches both overloads equally, so it is ambiguous and does not compile.
     */
    public RecordQueryFunction(String key, int channel, long startTime, long endTime, int type, int kind) {
        this.kind = kind;
        this.key = key;
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 target RecordEventDao_Impl and kinds 3 and 4 target RecordFileDao_Impl.
        // Kind 5 and every other value reach runGetFile.
        switch (this.kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runDelete(this.key, this.channel, this.type, this.startTime, this.endTime, connection);
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runSetAllInvalidByType(this.key, this.channel, this.type, this.startTime, this.endTime, connection);
            }
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runGetEvent(this.key, this.channel, this.type, this.startTime, this.endTime, connection);
            }
            case 3: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runDelete(this.key, this.channel, this.type, this.startTime, this.endTime, connection);
            }
            case 4: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runSetAllInvalidByType(this.key, this.channel, this.type, this.startTime, this.endTime, connection);
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runGetFile(this.key, this.channel, this.type, this.startTime, this.endTime, connection);
            }
        }
    }
}
