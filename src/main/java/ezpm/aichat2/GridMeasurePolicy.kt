/*
 * Lays out a table whose children arrive row by row. Each child is measured at its column's fixed
 * width, each row takes the height of its tallest cell, and cells are centred vertically at column
 * offsets the caller supplies. The row boundaries are also written to a shared snapshot list, so
 * other code can read where each row starts and ends.
 */
package ezpm.aichat2

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

class GridMeasurePolicy(
    private val cells: List<Any>,
    private val columnCount: Int,
    private val columnWidths: IntArray,
    private val rowOffsets: SnapshotStateList<Float>,
    private val totalWidth: Int,
    private val columnOffsets: IntArray,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val rowCount = cells.size
        val expectedCells = rowCount * columnCount
        // cells supplies the row count, so the child count must equal rows times columns; if it
        // does not, measuring fails here.
        require(measurables.size == expectedCells) {
            "Expected $expectedCells cells, got ${measurables.size}"
        }

        val placeables = arrayOfNulls<Placeable>(expectedCells)
        for (index in 0 until expectedCells) {
            // Children come in row-major order: with 3 columns, index 7 is row 2, column 1.
            val columnIndex = index % columnCount
            // Width is fixed per column, and height stays unbounded, so each cell reports its
            // natural height.
            placeables[index] = measurables[index].measure(
                Constraints.fixedWidth(columnWidths[columnIndex]),
            )
        }

        val rowHeights = IntArray(rowCount) { rowIndex ->
            var maxHeight = 0
            for (columnIndex in 0 until columnCount) {
                maxHeight = max(maxHeight, placeables[rowIndex * columnCount + columnIndex]!!.height)
            }
            maxHeight
        }

        // Holds the running tops plus one extra entry for the total height: row heights 40 and 25
        // give 0, 40, 65.
        val rowTops = IntArray(rowCount + 1)
        var currentTop = 0
        repeat(rowCount) { rowIndex ->
            rowTops[rowIndex] = currentTop
            currentTop += rowHeights[rowIndex]
        }
        rowTops[rowCount] = currentTop

        // The list is replaced on every measure pass and ends with rowCount + 1 entries; with no
        // rows it holds only 0.
        rowOffsets.clear()
        for (index in 0..rowCount) {
            rowOffsets.add(rowTops[index].toFloat())
        }

        // Width is totalWidth as given and is not checked against constraints; height is the sum
        // of the row heights.
        return layout(totalWidth, currentTop) {
            for (rowIndex in 0 until rowCount) {
                val rowHeight = rowHeights[rowIndex]
                for (columnIndex in 0 until columnCount) {
                    val placeableIndex = rowIndex * columnCount + columnIndex
                    val placeable = placeables[placeableIndex]!!
                    // A 30 px cell in a 40 px row sits 5 px below the row top; an odd gap rounds
                    // down.
                    placeable.place(
                        x = columnOffsets[columnIndex],
                        y = rowTops[rowIndex] + (rowHeight - placeable.height) / 2,
                    )
                }
            }
        }
    }
}
