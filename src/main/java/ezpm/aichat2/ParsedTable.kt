/*
 * Result of parsing a table: header cells, row cells, and an exclusive end index.
 */
package ezpm.aichat2

data class ParsedTable(
    val header: ArrayList<String>,
    val rows: ArrayList<List<String>>,
    val endIndexExclusive: Int,
)
