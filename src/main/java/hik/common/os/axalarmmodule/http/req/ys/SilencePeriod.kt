/*
 * Describes a bounded integer setting: its default, minimum, maximum, unit, title, type and
 * dependency.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class SilencePeriod(
    val default: Int,
    val dependency: Dependency,
    val maximum: Int,
    val minimum: Int,
    val title: String,
    val type: String,
    val unit: String
)
