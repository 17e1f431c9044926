/*
 * Lists permitted integer values with descriptions; the default value falls back to 1.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class SystemControlType(
    val default: Int = 1,
    val enum: List<Int>,
    val enumDesc: List<String> = listOf(),
    val title: String = "",
    val type: String = ""
)
