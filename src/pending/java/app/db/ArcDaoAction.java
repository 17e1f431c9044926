/*
 * Wraps one ArcServiceDao_Impl call on a fixed entity as a Kotlin Function1, so it can be passed
 * where a connection-taking function is expected. invoke casts its argument to SQLiteConnection
 * and returns whatever insertArcInfo or deleteArcInfo returns. kind, fixed at construction, picks
 * which of the two runs.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;

import hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity;
import hik.business.os.convergence.model.db.ArcServiceDao_Impl;

import kotlin.jvm.functions.Function1;

public final class ArcDaoAction implements Function1 {
    // Selects the DAO operation: 0 runs insertArcInfo, any other value runs deleteArcInfo.
    public final int kind;
    public final ArcServiceDao_Impl dao;
    public final ArcInfoEntity entity;

    public ArcDaoAction(ArcServiceDao_Impl dao, ArcInfoEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ArcServiceDao_Impl.insertArcInfo(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return ArcServiceDao_Impl.deleteArcInfo(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
