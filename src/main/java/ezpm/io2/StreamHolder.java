/*
 * Holds an optional InputStream. hasStream is fixed by whichever constructor ran and does not
 * change if stream is reassigned later.
 */
package ezpm.io2;

import java.io.InputStream;

public final class StreamHolder {
    public final boolean hasStream;

    public InputStream stream;

    public StreamHolder() {
        hasStream = false;
    }

    public StreamHolder(InputStream stream) {
        this.hasStream = true;
        this.stream = stream;
    }
}
