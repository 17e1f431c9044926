/*
 * Adapts one RecordEventEntity write to a Function1 that takes an SQLiteConnection. invoke casts
 * its argument and passes the stored DAO, the entity and the connection to a static
 * RecordEventDao_Impl helper. The kind field picks that helper, so one class serves both the
 * insert and the update path.
 */
package db;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl;
import hik.common.os.videoplayer.repository.db.entity.RecordEventEntity;

import kotlin.jvm.functions.Function1;

public final class RecordEventEntityFunction implements Function1 {
    public final int kind;
    public final RecordEventDao_Impl dao;
    public final RecordEventEntity entity;

    public RecordEventEntityFunction(RecordEventDao_Impl recordEventDao_Impl, RecordEventEntity recordEventEntity, int kind) {
        this.kind = kind;
        this.dao = recordEventDao_Impl;
        this.entity = recordEventEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects runInsert, and every other value, not only 1, falls through to runUpdate.
        switch (this.kind) {
            case 0: {
                RecordEventEntity recordEventEntity = this.entity;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runInsert(this.dao, recordEventEntity, connection);
            }
            default: {
                RecordEventEntity recordEventEntity = this.entity;
                SQLiteConnection connection = (SQLiteConnection) obj;
                return RecordEventDao_Impl.runUpdate(this.dao, recordEventEntity, connection);
            }
        }
    }
}
