/*
 * Holds recycled instances up to PoolConfig.maxSize; recycle locks on the pool and drops any item
 * beyond that cap.
 */
package app.crypto.digest

internal class ObjectPool<T : Any>(
    val instantiate: () -> T,
) {
    val pool = ArrayDeque<T>()

    fun recycle(item: T) {
        synchronized(this) {
            if (pool.size < PoolConfig.maxSize) {
                pool.addLast(item)
            }
        }
    }
}
