/*
 * Defers a by-type lookup of valid rows for one device key and channel until an SQLiteConnection
 * is given, and chooses between the event DAO and the file DAO by kind.
 */
package db;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl;
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RecordFileCountFunction implements Function1 {
    public final int kind;
    public final String key;
    public final int channel;
    public final int type;

    /**
     * Here kind is the last parameter, after type, and since both are ints, swapping them still
     * compiles.
     */
    public RecordFileCountFunction(String key, int channel, int type, int kind) {
        this.kind = kind;
        this.key = key;
        this.channel = channel;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 queries events, and any other value queries files.
        switch (this.kind) {
            case 0: {
                int type = this.type;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runGetValidEventsByType(this.key, this.channel, type, connection);
            }
            default: {
                int type = this.type;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runGetValidFilesByType(this.key, this.channel, type, connection);
            }
        }
    }
}
