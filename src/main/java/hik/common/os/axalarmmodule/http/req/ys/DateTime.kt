/*
 * Immutable descriptor holding a default, format, type, title and description, all as strings.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class DateTime(
    val default: String,
    val description: String,
    val format: String,
    val title: String,
    val type: String
)
