package ezpm.io;

import java.io.Flushable;

public interface BufferedSink extends AutoCloseable, Flushable {
    ByteBuffer2 getBuffer();

    void emit();

    @Override
    void close();

    long writeAll(Source2 source);

    void writeFrom(BufferedSource2 source, long byteCount);

    void writeBuffer(ByteBuffer2 source, long byteCount);

    void write(byte[] base, int stBytes, int endBytes);

    void writeByte(byte b);

    void writeShort(short s);

    void writeLong(long i);
}
