/*
 * Immutable descriptor with Int default, minimum and maximum, plus string title, description and
 * type.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class Mid(
    val default: Int,
    val description: String,
    val maximum: Int,
    val minimum: Int,
    val title: String,
    val type: String
)
