/*
 * Wraps a batch write of record-event rows as a Function1 over an SQLiteConnection. The DAO and
 * list are held until invoke supplies the connection, and the list reference captured at
 * construction is the one written.
 */
package db;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecordEventListFunction implements Function1 {
    public final int kind;
    public final RecordEventDao_Impl dao;
    public final List list;

    public RecordEventListFunction(RecordEventDao_Impl recordEventDao_Impl, List list, int kind) {
        this.kind = kind;
        this.dao = recordEventDao_Impl;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls runInsertAll, and any other kind calls runInsertOrUpdateValidRecordEvents
        // with the same list.
        switch (this.kind) {
            case 0: {
                List list = this.list;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runInsertAll(this.dao, list, connection);
            }
            default: {
                List list = this.list;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runInsertOrUpdateValidRecordEvents(this.dao, list, connection);
            }
        }
    }
}
