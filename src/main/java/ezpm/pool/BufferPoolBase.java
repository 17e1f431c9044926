package ezpm.pool;

import java.util.Set;

import net.lingala.zip4j.headers.HeaderSignature;

/**
 * The common base of the zip header records, the listener container and the set registry: each
 * subclass uses the one field that belongs to it.
 */
public abstract class BufferPoolBase {
    /**
     * The signature that a zip header record starts with.
     */
    public HeaderSignature signature;

    /**
     * The registry's items, in insertion order.
     */
    public Set items;

    public BufferPoolBase() {
    }

    /**
     * The number only tells which subclass is built; nothing reads it.
     */
    public BufferPoolBase(int kind) {
    }
}
