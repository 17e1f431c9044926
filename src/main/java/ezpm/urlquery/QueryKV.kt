package ezpm.urlquery

import java.net.URLDecoder

/**
 * An address split at its first '?': the part before it, and the query as key/value pairs in their
 * order (null when the address has no query). Keys and values are URL-decoded; a key without '='
 * gets an empty value, and a repeated key keeps its last value.
 */
class QueryKV(val path: String, val params: Map<String, String>?)

fun String.getQueryKV(): QueryKV {
    val queryStart = indexOf('?')
    if (queryStart < 0) {
        return QueryKV(this, null)
    }
    val query = substring(queryStart + 1).substringBefore('#')
    val params = LinkedHashMap<String, String>()
    for (pair in query.split('&')) {
        if (pair.isEmpty()) continue
        val separator = pair.indexOf('=')
        val key = if (separator < 0) pair else pair.substring(0, separator)
        val value = if (separator < 0) "" else pair.substring(separator + 1)
        params[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
    }
    return QueryKV(substring(0, queryStart), params)
}
