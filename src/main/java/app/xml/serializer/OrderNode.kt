// XmlOrderNode.OrderWildcard is internal to xmlutil in Kotlin (public in its bytecode, as the built Java OrderWildcardSwitchMap uses it); this copy of its order node names it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package app.xml.serializer

import nl.adaptivity.xmlutil.serialization.structure.XmlOrderNode.OrderWildcard

/**
 * A vertex in an ordering graph, identified by index, that keeps each edge on both ends: a node in
 * this node's predecessors list also has this node in its successors list.
 */
class OrderNode(val index: Int) {
    val predecessors  = ArrayList<OrderNode>()
    val successors = ArrayList<OrderNode>()
    var orderWildcard = OrderWildcard.NONE

    /**
     * Adding a predecessor also calls back to record this node as its successor. The membership
     * check ends that mutual recursion, because the reverse call finds this node already present
     * and adds nothing.
     */
    fun addPredecessors(vararg nodes: OrderNode) {
        nodes.forEach { child ->
            if (child !in predecessors) {
                predecessors.add(child)
                child.addSuccessors(this)
            }
        }
    }

    /**
     * Mirrors addPredecessors; duplicates are ignored on both ends.
     */
    fun addSuccessors(vararg nodes: OrderNode) {
        nodes.forEach { parent ->
            if (parent !in successors) {
                successors.add(parent)
                parent.addPredecessors(this)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as OrderNode

        if (index != other.index) return false
        if (predecessors != other.predecessors) return false
        if (successors != other.successors) return false
        if (orderWildcard != other.orderWildcard) return false

        return true
    }

    /**
     * Hashes neighbours by index only, so computing a hash does not visit the neighbouring nodes
     * themselves.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + predecessors.map { it.index }.hashCode()
        result = 31 * result + successors.map { it.index }.hashCode()
        result = 31 * result + orderWildcard.hashCode()
        return result
    }

    /**
     * Lists neighbours by index; for example, node 2 after nodes 0 and 1 and before node 3 prints
     * (2, p=[0, 1], s=[3]).
     */
    override fun toString(): String {
        return buildString {
            append("(").append(index).append(", p=[").append(predecessors.joinToString { it.index.toString() })
            append("], s=[").append(successors.joinToString { it.index.toString() }).append("])")
        }
    }
}
