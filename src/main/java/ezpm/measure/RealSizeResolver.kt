/*
 * Always yields the fixed ORIGINAL size. Every instance equals every other and hashes to that
 * size's hash, so equal instances hash alike.
 */
package ezpm.measure

/** Resolves to [Size2.ORIGINAL] without measuring anything. */
class RealSizeResolver : Awaitable {
    override suspend fun await(): Size2 {
        return Size2.ORIGINAL
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is RealSizeResolver
    }

    override fun hashCode(): Int {
        return Size2.ORIGINAL.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=${Size2.ORIGINAL})"
    }
}
