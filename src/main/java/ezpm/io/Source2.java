/*
 * A closeable source whose read moves bytes into a kotlinx.io Buffer.
 */
package ezpm.io;

import kotlinx.io.Buffer;

public interface Source2 extends AutoCloseable {
    long read(Buffer sink, long byteCount);
}
