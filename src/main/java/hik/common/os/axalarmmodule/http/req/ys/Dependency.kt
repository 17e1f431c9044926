/*
 * Immutable string triple: a condition, the key depended on, and a target value.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class Dependency(
    val condition: String,
    val dependKey: String,
    val targetValue: String
)
