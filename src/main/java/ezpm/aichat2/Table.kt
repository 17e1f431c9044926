/*
 * Chat marker that holds a table's header and rows as untyped lists.
 */
package ezpm.aichat2

data class Table(
    val header: ArrayList<Any>,
    val rows: ArrayList<Any>,
) : ChatMarker
