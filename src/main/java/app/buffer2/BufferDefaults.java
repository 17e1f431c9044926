package app.buffer2;

import ezpm.pool.ByteBufferPool;

public abstract class BufferDefaults {
    /**
     * Shared default pool; both size arguments are 4096 (4 * 1024).
     */
    public static final ByteBufferPool DefaultBuffer = new ByteBufferPool(4 * 1024, 4 * 1024, 1);

    static {
        // The instance is created and discarded.
        new ByteBufferPool(2 * 1024, 65535, 1);
    }
}
