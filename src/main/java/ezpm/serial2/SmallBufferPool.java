/*
 * One shared pool instance, smallPool, created by passing 6 to the BufferPoolBase constructor.
 */
package ezpm.serial2;

import ezpm.pool.BufferPoolBase;

public final class SmallBufferPool extends BufferPoolBase {
    public static final SmallBufferPool smallPool = new SmallBufferPool(6);

    public SmallBufferPool(int i) {
        super(i);
    }
}
