package ezpm.http

import ezpm.values.ValuesMap

/**
 * Headers produced by HeadersBuilder.build. toString prints "Headers " followed by the entries.
 */
class Headers4(values: Map<String, List<String>>) : ValuesMap(true, values), ezpm.http.Headers3 {
    override fun toString(): String = "Headers ${entries()}"
}
