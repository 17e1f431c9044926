/*
 * Binds a RecordFileDao_Impl and one RecordFileEntity into a Function1. invoke casts its argument
 * to SQLiteConnection and passes all three to a static DAO helper, so an argument of the wrong
 * type fails with ClassCastException before any database work.
 */
package db;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl;
import hik.common.os.videoplayer.repository.db.entity.RecordFileEntity;

import kotlin.jvm.functions.Function1;

public final class RecordFileEntityFunction implements Function1 {
    public final int kind;
    public final RecordFileDao_Impl dao;
    public final RecordFileEntity entity;

    public RecordFileEntityFunction(RecordFileDao_Impl recordFileDao_Impl, RecordFileEntity recordFileEntity, int kind) {
        this.kind = kind;
        this.dao = recordFileDao_Impl;
        this.entity = recordFileEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 inserts through runInsert, and any other value runs runUpdate with the same
        // entity.
        switch (this.kind) {
            case 0: {
                RecordFileEntity recordFileEntity = this.entity;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runInsert(this.dao, recordFileEntity, connection);
            }
            default: {
                RecordFileEntity recordFileEntity = this.entity;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordFileDao_Impl.runUpdate(this.dao, recordFileEntity, connection);
            }
        }
    }
}
