package app.crypto.digest

/**
 * Bound on how many recycled instances an ObjectPool keeps: two more than the processors, as in
 * the JDK cryptography provider's own pooling.
 */
internal object PoolConfig {
    val maxSize: Int = Runtime.getRuntime().availableProcessors() + 2
}
