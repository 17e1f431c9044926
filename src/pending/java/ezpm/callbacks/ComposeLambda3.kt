/*
 * Draws text in at most two lines inside a BoxWithConstraints scope. When the full text needs more
 * than two lines at the box's bounded width, it swaps in the longest prefix of another string that
 * still fits in two lines after ".." and a suffix are added. invoke casts the stored fields back
 * and takes the scope, the Composer and a change mask. The chosen string is remembered in the
 * Composer, so measuring reruns only when a key changes.
 */
package ezpm.callbacks

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

class ComposeLambda3 : (Any?, Any?, Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        fft: Any?,
        fft2: Any?,
        fft3: Any?,
        skippable: Any?,
        match1: Any?,
        kind: Int
    ) {
        // skippable is read back as the TextMeasurer and match1 as the prefix source, so this
        // field order must stay paired with the casts in invoke.
        this.kind = kind
        first = fft
        second = fft2
        third = fft3
        this.fifth = skippable
        fourth = match1
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // kind 0: Compose material3 SearchBar's own lambda, merged here by R8; nothing in the program builds it.
        // kind 1 (with its constructor): the Card content lambda of SubDeviceListPage's DeviceItem (state, onRequestUpgrade, device, the two dialog flags), which stands as source; nothing builds it.
        // Kind 2, also the default branch.
        else -> {
            val myText = first as String
            val myTextStyle = second as TextStyle
            val types = third as String
            val latch = fifth as TextMeasurer
            val descendants = fourth as String
            val composer5 = p1 as BoxWithConstraintsScope
            val boxHeightInput = p2 as Composer
            var measure = p3 as Int
            // When bits 1 and 2 of the mask are both clear, it adds 4 if the Composer reports the
            // scope changed, and 2 if not.
            if (measure and 6 == 0) {
                measure = measure or (if (boxHeightInput.changed(composer5)) 4 else 2)
            }
            // When shouldExecute refuses, skipToGroupEnd keeps the output from the previous
            // composition.
            if (boxHeightInput.shouldExecute(measure and 19 != 18, measure and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        943982846,
                        measure,
                        -1,
                        "hik.business.os.aichatComposeui.custom.attendancereport.EllipsizeKeepSuffixText.<anonymous> (AttendanceReportResultRenderer.kt:241)"
                    )
                }
                val composer4 = composer5.constraints.maxWidth
                val composer3 = composer5.constraints.hasBoundedWidth
                // The text, max width, style, suffix, prefix source and measurer key the cache, and
                // the constant 2 never changes.
                val composer = boxHeightInput.changed(myText) or
                        boxHeightInput.changed(composer4) or
                        boxHeightInput.changed(2) or
                        boxHeightInput.changed(myTextStyle) or
                        boxHeightInput.changed(types) or
                        boxHeightInput.changed(descendants) or
                        boxHeightInput.changed(latch)
                var value = boxHeightInput.rememberedValue()
                // A recompute happens when any key changed or nothing has been remembered yet.
                if (composer || value == Composer.Empty) {
                    value = myText
                    // With an unbounded width or an empty suffix, the full text is kept and only
                    // the ellipsis cuts it.
                    if (composer3 && types.length > 0 &&
                        latch.measure(
                            text = myText,
                            style = myTextStyle,
                            maxLines = Int.MAX_VALUE,
                            constraints = Constraints(maxWidth = composer4)
                        ).lineCount > 2
                    ) {
                        // If no prefix fits, the suffix alone is shown.
                        value = types
                        // Binary search for the longest prefix that still fits in two lines with ".." and the suffix.
                        var lo = 1
                        // With a 10-character prefix source, mid is 5 first. If that fits, lo
                        // becomes 6 and mid 8. If 8 fails, hi becomes 7 and mid 7. This finds the
                        // longest fit as long as longer prefixes never take fewer lines. The empty
                        // prefix is never tried.
                        var hi = descendants.length
                        while (lo <= hi) {
                            val mid = (lo + hi) / 2
                            val candidate = descendants.substring(0, mid) + ".." + types
                            val measured = latch.measure(
                                text = candidate,
                                style = myTextStyle,
                                maxLines = Int.MAX_VALUE,
                                constraints = Constraints(maxWidth = composer4)
                            )
                            if (measured.lineCount <= 2) {
                                value = candidate
                                lo = mid + 1
                            } else {
                                hi = mid - 1
                            }
                        }
                    }
                    // Only a recomputed value is stored, so later compositions with unchanged keys
                    // skip all measuring.
                    boxHeightInput.updateRememberedValue(value)
                }
                BasicText(
                    text = value as String,
                    style = myTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                boxHeightInput.skipToGroupEnd()
            }
            Unit
        }
        // the old default: its body stands inline in OSVPPtzCruisePortControlFragment.onClick (addPtzCruisePoint's { saveFlag, index, availablePointIndex -> refreshCruisePointImages(..) }); nothing builds it.
    }
}
