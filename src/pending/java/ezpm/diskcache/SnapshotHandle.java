/*
 * Closeable wrapper whose close closes the wrapped Snapshot2, so repeated closes stay no-ops.
 */
package ezpm.diskcache;

import java.io.Closeable;
import java.io.IOException;

public final class SnapshotHandle implements Closeable {
    public final Snapshot2 snapshot;


    public SnapshotHandle(Snapshot2 snapshot) {
        super();
        this.snapshot = snapshot;
    }

    @Override
    public void close() throws IOException{
        this.snapshot.close();
    }
}
