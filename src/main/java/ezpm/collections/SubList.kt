package ezpm.collections

import ezpm.util4.AppHelpers
import kotlin.collections.AbstractList

/**
 * Read-only view of the elements of [source] from [offset] up to, but not including, the end index.
 */
class SubList(val source: ReadOnlyList, val offset: Int, end: Int) :
    AbstractList<Any?>(), ReadOnlyList {
    val length: Int

    init {
        AppHelpers.checkRangeIndexes(offset, end, source.size)
        length = end - offset
    }

    override operator fun get(index: Int): Any? {
        AppHelpers.checkElementIndex(index, length)
        return source[offset + index]
    }

    override val size: Int
        get() = length

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        AppHelpers.checkRangeIndexes(fromIndex, toIndex, length)
        // fromIndex and toIndex are relative to this view, so adding offset indexes source
        // directly. With offset 3, subList(1, 4) covers source indices 4 to 6.
        return SubList(source, fromIndex + offset, toIndex + offset)
    }
}
