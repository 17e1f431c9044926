package ezpm.pool

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An object pool that loans [ByteBuffer]s for use with certain I/O APIs.
 *
 * @param maxPooledCount The maximum number of instances of buffers to save in the pool.
 * @param bufferSize The capacity of buffers are retain in the pool.
 * @param kind The kind of buffers to retain in the pool: 0 for heap buffers, any other value for direct buffers.
 */
class ByteBufferPool(
    maxPooledCount: Int,
    private val bufferSize: Int,
    private val kind: Int
) : DefaultPool<ByteBuffer>(maxPooledCount) {

    /**
     * Kind 0 yields heap buffers; any other value yields direct buffers of the same capacity.
     */
    override fun produceInstance(): ByteBuffer = when (kind) {
        0 -> ByteBuffer.allocate(bufferSize)
        else -> ByteBuffer.allocateDirect(bufferSize)
    }

    /**
     * Clearing resets position and limit, and big-endian order is restored so a borrower's byte
     * order never carries over to the next loan.
     */
    override fun clearInstance(instance: ByteBuffer): ByteBuffer = when (kind) {
        0 -> instance.also {
            it.clear()
            it.order(ByteOrder.BIG_ENDIAN)
        }
        else -> instance.also {
            it.clear()
            it.order(ByteOrder.BIG_ENDIAN)
        }
    }

    /**
     * check throws IllegalStateException for a buffer with the wrong capacity or the wrong
     * heap/direct kind.
     */
    override fun validateInstance(instance: ByteBuffer) = when (kind) {
        0 ->
            check(instance.capacity() == bufferSize && !instance.isDirect)
        else ->
            check(instance.capacity() == bufferSize && instance.isDirect)
    }

}
