package app.size

class OriginalSizeResolver : SuspendTask {

    override suspend fun execute(): Size2 {
        return Size2.ORIGINAL
    }

    // Every instance resolves to the same size, so all instances are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is OriginalSizeResolver
    }

    /**
     * This matches equals: every instance gives the same hash.
     */
    override fun hashCode(): Int {
        return Size2.ORIGINAL.hashCode()
    }
}
