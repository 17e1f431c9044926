/*
 * Chat marker that carries markdown text along with its indent level.
 */
package ezpm.aichat2

data class Markdown(
    val content: String,
    val indentLevel: Int,
) : ChatMarker
