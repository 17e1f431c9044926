/*
 * Holds one prefix-to-URI namespace binding as a NamespaceScope value; equality and hashing depend
 * on both strings.
 */
package app.xml

import ezpm.strings.TextUtils2

class NamespaceBinding(override val prefix: String, override val namespaceURI: String) : NamespaceScope {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any NamespaceScope with equal prefix and URI counts as equal, so other implementations
        // must hash the same way for hash-based collections to agree.
        if (other !is NamespaceScope) return false
        val scope = other
        if (prefix != scope.prefix) return false
        return if (namespaceURI != scope.namespaceURI) false else true
    }

    override fun hashCode(): Int {
        var result: Int = prefix.hashCode()
        result = 31 * result + namespaceURI.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("{").append(prefix).append(':')
        return TextUtils2.appendString('}', namespaceURI, builder)
    }
}
