package app.xml.serializer

// Every mode performs the same check: the node's index is not flagged
class UnsetIndexPredicate(val flags: BooleanArray, val mode: Int) : Function1<OrderNode, Boolean> {
    /**
     * Returns true for an index that is not flagged. The index must be inside flags, or access
     * throws.
     */
    override fun invoke(p1: OrderNode): Boolean {
        return !flags[p1.index]
    }
}
