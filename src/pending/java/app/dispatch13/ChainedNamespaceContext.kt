/*
 * Resolves namespace lookups through a chain of contexts. Each query tries this context's own map
 * first, then base, and ends with an empty string. getPrefixes merges its own prefixes and the
 * filtered base prefixes into a set, and iterator yields the base pairs before its own.
 */
package app.dispatch13

import app.xml.e
import app.xml.k
import app.xml.m

class ChainedNamespaceContext(
    val base: ChainedNamespaceContext?,
    prefixes: Array<String>,
    namespaces: Array<String>,
) : e {

    /**
     * Interleaves the arrays as prefix-namespace pairs: [a,b] and [x,y] give [a,x,b,y]. namespaces
     * needs at least as many entries as prefixes.
     */
    val prefixMap: m = Array(2 * prefixes.size) { if (it % 2 == 0) prefixes[it / 2] else namespaces[it / 2]
    }.run(::m)

    override fun getNamespaceURI(prefix: String): String =
        prefixMap.getNamespaceURI(prefix).takeIf(String::isNotEmpty) ?: base?.getNamespaceURI(prefix) ?: "" // default to "" if not found anywhere

    override fun getPrefix(namespaceURI: String): String =
        prefixMap.getPrefix(namespaceURI) ?: base?.getPrefix(namespaceURI) ?: ""

    /**
     * Prefixes of [base] are only added when this context binds no namespace to them.
     */
    override fun getPrefixes(namespaceURI: String): Iterator<String> = prefixMap.let { other ->
        base ?: return other.getPrefixes(namespaceURI)

        HashSet<String>().apply {
            other.getPrefixes(namespaceURI).forEach(this::add)
            base.getPrefixes(namespaceURI).asSequence().filter(MultiActionFunction(this@ChainedNamespaceContext, 0) as (String) -> Boolean).forEach(this::add)
        }
    }.iterator()

    override fun iterator(): Iterator<Pair<String, String>> = prefixMap.let { other ->
        if (base == null || !base.iterator().hasNext()) return k(other, 0)
        if (other.size() == 0) return base.iterator()
        (base.iterator().asSequence() + k(other, 0).asSequence()).iterator()
    }
}
