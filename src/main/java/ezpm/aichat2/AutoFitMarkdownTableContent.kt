/*
 * Sizes a markdown table to the width of its BoxWithConstraints. It measures each column's
 * single-line natural width and shrinks columns when their sum is wider than the space. It then
 * turns the final widths into start offsets. These arrays feed a background drawer attached with
 * drawBehind and a grid measure policy for a Layout whose cells come from MarkdownTableLambda.
 * Each derived value is cached in the composer's remembered slots in a fixed chain: natural
 * widths, fitted widths, starts, drawer, then policy. A link is rebuilt only when its inputs
 * change, and a rebuilt array invalidates the next link.
 */
package ezpm.aichat2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import ezpm.biometric.ValueComparator
import ezpm.callbacks.MarkdownTableLambda
import com.halilibo.richtext.ui.RichTextStyle
import kotlin.math.roundToInt

/**
 * Receives every table input through its constructor, so the composable body reads only fields
 * plus the scope handed in on each invocation.
 */
class AutoFitMarkdownTableContent(
    private val density: Density,
    private val horizontalPadding: Int,
    private val rows: List<List<String>>,
    private val bodyStyle: TextStyle,
    private val headerStyle: TextStyle,
    private val columnCount: Int,
    private val dividerWidth: Float,
    private val dividerColor: Color,
    private val textMeasurer: TextMeasurer,
    private val cellPadding: Int,
    private val cornerRadius: Dp,
    private val tableColors: RichTextStyle,
    private val onCellClick: (String) -> Unit,
    private val sharedWidthState: SnapshotStateList<Float>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        flags: Int,
    ) {
        var flags = flags
        // When the caller gives no change information for the scope, the composer is asked whether
        // the scope changed, and the flags are marked accordingly.
        if ((flags and 6) == 0) {
            flags =
                flags or (if (composer.changed(scope)) 4 else 2)
        }
        // The body is skipped, and the previous output kept, only when the scope is known
        // unchanged and the composer is currently allowed to skip.
        if (((flags and 19) != 18) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -288071351,
                    flags,
                    -1,
                    "hik.business.os.aichatComposeui.chat.AutoFitMarkdownTable.<anonymous> (AutoFitMarkdownTable.kt:101)"
                )
            }
            val containerWidthPx =
                density.run { scope.maxWidth.toPx() }
            // Example: a maxWidth of 360dp at density 2 is 720px, and with horizontalPadding 32
            // this leaves 688; a padding wider than the container yields 0.
            val maxWidthPx = (containerWidthPx.roundToInt() - horizontalPadding).coerceAtLeast(0)

            // Natural width of every column, measured without wrapping.
            val changed = composer.changed(rows) or composer.changed(bodyStyle) or
                    composer.changed(headerStyle)
            var naturalWidths = composer.rememberedValue()
            // rememberedValue reads slots by position, so the remember blocks must keep this order
            // and must not be made conditional, or later reads pick up the wrong cached object.
            if (changed || naturalWidths === Composer.Empty) {
                val natural = IntArray(columnCount)
                for ((rowIdx, row) in rows.withIndex()) {
                    val style = if (rowIdx == 0) headerStyle else bodyStyle
                    for ((colIdx, cell) in row.withIndex()) {
                        val result = textMeasurer.measure(
                            text = cell,
                            style = style,
                            constraints = Constraints(0, Int.MAX_VALUE, 0, Int.MAX_VALUE)
                        )
                        val textWidth = result.size.width
                        val charCount = cell.length
                        // Example: a header cell "abc" measuring 90px gives approxCharWidth 30, so
                        // with cellPadding 8 it needs 90 + 16 + 30 = 136; an empty cell adds no
                        // extra character width.
                        val approxCharWidth =
                            if (charCount > 0) (textWidth / charCount) else 0
                        val needed = textWidth + cellPadding * 2 + approxCharWidth
                        natural[colIdx] = Math.max(natural[colIdx], needed)
                    }
                }
                naturalWidths = natural
                composer.updateRememberedValue(naturalWidths)
            }
            val columnWidths = naturalWidths as IntArray

            // Kotlin arrays compare by identity, so a freshly measured widths array always counts
            // as changed here.
            val p0 = composer.changed(columnWidths) or composer.changed(maxWidthPx)
            var composition = composer.rememberedValue()
            if (p0 || composition === Composer.Empty) {
                // The floor of 1 keeps the total positive when there are no columns or every width
                // is zero.
                val totalNat = columnWidths.sum().coerceAtLeast(1)
                composition = if (totalNat <= maxWidthPx) {
                    // Table fits naturally — use natural widths.
                    columnWidths.copyOf(columnWidths.size)
                } else {
                    val copy2 = columnWidths.copyOf(columnWidths.size)
                    val sorted =
                        (0..<columnCount)
                            .sortedWith(ValueComparator(copy2, 1))
                    // Each step i levels the first i + 1 sorted columns down to the width of the
                    // next one. Example with sorted widths [300, 200, 100] and maxWidthPx 450: the
                    // excess is 150. Step 0 takes 100 from the first column, giving [200, 200,
                    // 100] with 50 left. Step 1 takes 25 from each of the first two, giving [175,
                    // 175, 100] with no excess left.
                    val sp = columnCount - 1
                    var excess = totalNat - maxWidthPx
                    // Level the widest columns down towards the next one until the excess is gone.
                    for (i in 0..<sp) {
                        if (excess <= 0) break
                        // Because earlier steps already brought sorted[0..i] to the same width,
                        // reading sorted[i] gives the shared width of the whole leveled group.
                        val richerTotal = copy2[sorted[i]]
                        val poorerWidth = copy2[sorted[i + 1]]
                        val gap = richerTotal - poorerWidth
                        if (gap > 0) {
                            val richerCount = i + 1
                            val canRemove = minOf(
                                gap * richerCount,
                                excess
                            )
                            // The first remainder columns of the group give one extra pixel, so
                            // exactly canRemove pixels are taken.
                            val perCol = canRemove / richerCount
                            val remainder = canRemove % richerCount
                            for (j in 0..<richerCount) {
                                val removal =
                                    perCol + (if (j < remainder) 1 else 0)
                                copy2[sorted[j]] -= removal
                            }
                            excess -= canRemove
                        }
                    }
                    // Whatever is still too wide is taken evenly from all columns.
                    if (excess > 0) {
                        // Example: an excess of 7 over 3 columns removes 3, 2 and 2. The floor of
                        // 1px per column can leave the total slightly above maxWidthPx.
                        val perCol = excess / columnCount
                        val remainder = excess % columnCount
                        for (i in 0..<columnCount) {
                            val removal =
                                perCol + (if (i < remainder) 1 else 0)
                            copy2[i] = (copy2[i] - removal).coerceAtLeast(1)
                        }
                    }
                    copy2
                }
                composer.updateRememberedValue(composition)
            }
            val column = composition as IntArray

            // Start offset of every column; the last entry is the total width.
            val p1 = composer.changed(column)
            var starts = composer.rememberedValue()
            if (p1 || starts === Composer.Empty) {
                // Prefix sums of the fitted widths, with columnCount + 1 entries. For widths [175,
                // 175, 100] this gives [0, 175, 350, 450].
                val columnStarts = IntArray(columnCount + 1)
                for (i in columnStarts.indices) {
                    var sum = 0
                    for (j in 0..<i) sum += column[j]
                    columnStarts[i] = sum
                }
                starts = columnStarts
                composer.updateRememberedValue(starts)
            }
            val columnStarts = starts as IntArray

            // The last start entry is the sum of all fitted widths, and it is handed to the
            // measure policy as the table width.
            val totalWidth = columnStarts[columnCount]
            val content = composableLambda(
                composer,
                648704829,
                true,
                MarkdownTableLambda(
                    rows,
                    headerStyle,
                    bodyStyle,
                    cornerRadius.value,
                    tableColors,
                    onCellClick
                )
            )

            val m = Modifier
            val dw = dividerWidth
            // The drawer is rebuilt when the divider width or color, the rows, the column count or
            // the starts array changes.
            val r19 = composer.changed(dw) or composer.changedInstance(rows) or
                    composer.changed(columnCount) or composer.changedInstance(columnStarts)
            val dc = dividerColor
            val r23 = r19 or composer.changed(dc)
            var layout = composer.rememberedValue()
            if (r23 || layout === Composer.Empty) {
                // The drawer and the grid policy receive the same sharedWidthState list instance.
                layout = ChartBackgroundDrawer(
                    dw,
                    rows,
                    sharedWidthState,
                    columnCount,
                    columnStarts,
                    dc
                )
                composer.updateRememberedValue(layout)
            }

            val fw = layout as (DrawScope) -> Unit
            val modifier: Modifier = m.drawBehind(fw)
            // The policy is recreated whenever any of the arrays it closes over is replaced, so it
            // never measures with stale widths or offsets.
            val policyChanged = composer.changedInstance(rows) or
                    composer.changed(columnCount) or
                    composer.changedInstance(column) or
                    composer.changed(totalWidth) or
                    composer.changedInstance(columnStarts)
            var measurePolicy = composer.rememberedValue()
            if (policyChanged || measurePolicy === Composer.Empty) {
                val grid = GridMeasurePolicy(
                    rows,
                    columnCount,
                    column,
                    sharedWidthState,
                    totalWidth,
                    columnStarts,
                )
                composer.updateRememberedValue(grid)
                measurePolicy = grid
            }
            val policy = measurePolicy as MeasurePolicy

            // Emits the layout node holding the table cells, through Compose's public Layout (the
            // inlined node emission named Compose's internal node API).
            val layoutBlock: @Composable () -> Unit = {
                Layout(content = { content.invoke(currentComposer, 6) }, modifier = modifier, measurePolicy = policy)
            }
            // Invoking the block directly with this composer and flags 0 emits the Layout inside
            // the current group.
            @Suppress("UNCHECKED_CAST")
            (layoutBlock as (Composer, Int) -> Unit).invoke(composer, 0)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skip, the composer jumps past this group, leaving the remembered slots and the
            // emitted layout as they were.
            composer.skipToGroupEnd()
        }
    }
}
