/*
 * Holds a RecordFileDao_Impl and a list of file records so that a batch write can run later on the
 * SQLiteConnection passed to invoke.
 */
package db;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecordFileListFunction implements Function1 {
    public final int kind;
    public final RecordFileDao_Impl dao;
    public final List list;

    public RecordFileListFunction(RecordFileDao_Impl recordFileDao_Impl, List list, int kind) {
        this.kind = kind;
        this.dao = recordFileDao_Impl;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 uses runInsertAll, and every other value uses runInsertOrUpdateValidRecordFiles,
        // so an unexpected kind still writes, only by the second path.
        switch (this.kind) {
            case 0: {
                List list = this.list;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runInsertAll(this.dao, list, connection);
            }
            default: {
                List list = this.list;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runInsertOrUpdateValidRecordFiles(this.dao, list, connection);
            }
        }
    }
}
