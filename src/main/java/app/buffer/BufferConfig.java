/*
 * Holds one shared byte buffer pool built from fixed constructor arguments.
 */
package app.buffer;

import ezpm.pool.ByteBufferPool;

public abstract class BufferConfig {
    public static final ByteBufferPool bufferConfig = new ByteBufferPool(2048, 4098, 0);

    static {
        // Creates a second pool with a different last argument; nothing keeps a reference to it.
        new ByteBufferPool(2048, 4098, 1);
    }
}
