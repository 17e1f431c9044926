package ezpm.builder;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import ezpm.rx0.c0;
import ezpm.rx0.d0;
import ezpm.rx0.m;

/**
 * Holds a database and its table names for one subscription. Calling g passes both, with the
 * emitter, to RxRoom.
 */
public final class RoomTableSubscriber implements d0, m {
    public final RoomDatabase database;
    public final String[] tables;

    public RoomTableSubscriber(RoomDatabase database, String[] tables) {
        this.database = database;
        this.tables = tables;
    }

    @Override
    public void g(c0 emitter) {
        ((RxRoom.Companion) null).b(database, tables, emitter);
    }
}
