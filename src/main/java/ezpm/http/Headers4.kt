/*
 * Ktor Headers backed by a name-to-values map whose names match case-insensitively.
 */
package ezpm.http

import io.ktor.http.Headers
import io.ktor.util.StringValuesImpl

class Headers4(values: Map<String, List<String>>) : StringValuesImpl(true, values), Headers {
    override fun toString(): String = "Headers ${entries()}"
}
