/*
 * A closeable, flushable byte sink built on a kotlinx.io Buffer. It can copy bytes from sources,
 * other buffers or byte arrays, and write single bytes, shorts and longs.
 */
package ezpm.io;

import java.io.Flushable;

import kotlinx.io.Buffer;

public interface BufferedSink extends AutoCloseable, Flushable {
    Buffer getBuffer();

    void emit();

    @Override
    void close();

    long writeAll(Source2 source);

    void writeFrom(BufferedSource2 source, long byteCount);

    void writeBuffer(Buffer source, long byteCount);

    void write(byte[] base, int stBytes, int endBytes);

    void writeByte(byte b);

    void writeShort(short s);

    void writeLong(long i);
}
