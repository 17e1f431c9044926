/*
 * Adds to Source2 a kotlinx.io Buffer, reads of single values, a peeked segment, copying into an
 * array, and checks on how many bytes are available.
 */
package ezpm.io;

import kotlinx.io.Buffer;
import kotlinx.io.Segment;

public interface BufferedSource2 extends Source2 {
    Buffer getBuffer();

    byte readByte();

    int readInt();

    long readLong();

    Segment peek();

    int readInto(int offset, int offset2, byte[] sink);

    void require(long byteCount);

    boolean request(long byteCount);

    boolean exhausted();
}
