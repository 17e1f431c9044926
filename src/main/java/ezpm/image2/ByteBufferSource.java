/*
 * Exposes a ByteBuffer as an Okio Source; slicing in the constructor limits reading to the bytes
 * between its position and limit at that moment.
 */
package ezpm.image2;

import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.ranges.RangesKt;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class ByteBufferSource implements Source {

    public final ByteBuffer buffer;

    public final int capacity;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer.slice();
        this.capacity = this.buffer.capacity();
    }

    @Override
    public void close() {

    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // Returns -1 at the end; otherwise the limit caps the copy, e.g. capacity 10, position 8,
        // byteCount 5 gives limit 10 and 2 bytes.
        if (buffer.position() == capacity) {
            return -1;
        } else {
            ((java.nio.Buffer) buffer).limit(
                RangesKt.coerceAtMost(
                    (int) (buffer.position() + byteCount),
                    capacity
                )
            );
            return sink.write(buffer);
        }
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

}
