/*
 * Holds one snapshot lock on an entry until closed. A repeated close does nothing. The first
 * close, synchronized on the coil.disk.a instance, decrements lockCount and passes the entry to s
 * when the last snapshot closes while the entry is marked writing.
 */
package ezpm.diskcache;

import java.io.Closeable;
import java.io.IOException;

import kotlin.Unit;

/**
 * A snapshot of the values for an entry.
 */
public final class Snapshot2 implements Closeable {
    public final DiskEntry entry;
    public boolean closed;
    public final coil.disk.a cache;

    public Snapshot2(final coil.disk.a cache, DiskEntry entry) {
        super();
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() throws IOException{
        if (closed) {
            return;
        }
        closed = true;

        coil.disk.a toClose = cache;
        synchronized (toClose) {
            DiskEntry entry = this.entry;
            if (--entry.lockCount == 0 && entry.writing) {
                toClose.s(entry);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
