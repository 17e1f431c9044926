package ezpm.io;

/**
 * A readable byte source that callers close after use, through AutoCloseable.
 */
public interface Source2 extends AutoCloseable {
    long read(ByteBuffer2 sink, long byteCount);
}
