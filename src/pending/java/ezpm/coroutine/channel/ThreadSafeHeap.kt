/*
 * Keeps a1 nodes in an array-backed binary min-heap, where the smallest node sits at index 0 and
 * index i has children 2i+1 and 2i+2. Adding appends a node and sifts it up, and removing swaps
 * the last node into the gap and sifts it up or down. Every placement writes the node's index into
 * its b field, and the count lives in a volatile field accessed through sizeUpdater.
 */
package ezpm.coroutine.channel

import app.coroutine.a1
import app.coroutine.b1
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ThreadSafeHeap2 {

    companion object {
        @JvmField
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap2::class.java, "_size\$volatile")
    }

    fun addImpl(node: a1) {
        node.c(this as b1)
        var heap = heap
        if (heap == null) {
            // Capacity starts at four and doubles when full, giving 4, 8, 16.
            heap = arrayOfNulls<a1>(4)
            this.heap = heap
        } else if (sizeUpdater[this] >= heap.size) {
            heap = heap.copyOf(sizeUpdater[this] * 2)
            this.heap = heap
        }
        val i = sizeUpdater[this]
        sizeUpdater[this] = i + 1
        heap[i] = node
        node.b = i
        siftUpFrom(i)
    }

    fun removeAtImpl(index: Int): a1 {
        val heap = heap!!
        // Size drops first, so it now indexes the last node, which fills the gap and is then
        // cleared.
        sizeUpdater[this] = sizeUpdater[this] - 1
        if (index < sizeUpdater[this]) {
            swap(index, sizeUpdater[this])
            val parentIndex = (index - 1) / 2
            // the node moved into this slot may belong above its parent
            if (index > 0 && heap[index]!! < heap[parentIndex]!!) {
                swap(index, parentIndex)
                siftUpFrom(parentIndex)
            } else {
                var i = index
                while (true) {
                    var j = 2 * i + 1
                    if (j >= sizeUpdater[this]) break
                    // choose child with min of two
                    if (j + 1 < sizeUpdater[this] && heap[j + 1]!! < heap[j]!!) j = j + 1
                    // A tie ends the descent, so equal nodes stay in place.
                    if (heap[i]!! <= heap[j]!!) break
                    swap(i, j)
                    i = j
                }
            }
        }
        val result = heap[sizeUpdater[this]]
        result!!.c(null)
        result.b = -1
        heap[sizeUpdater[this]] = null
        return result
    }

    fun siftUpFrom(index: Int) {
        var i = index
        while (i > 0) {
            val heap = heap
            val parentIndex = (i - 1) / 2
            if (heap!![parentIndex]!! <= heap[i]!!) break
            swap(i, parentIndex)
            i = parentIndex
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap
        val node = heap!![j]!!
        heap[j] = heap[i]!!
        heap[i] = node
        heap[i]!!.b = i
        heap[j]!!.b = j
    }

    @Volatile
    private var `_size$volatile` = 0
    @JvmField
    var heap: Array<a1?>? = null
}
