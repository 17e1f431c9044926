/*
 * Implements a one-argument function whose behaviour depends on which constructor built it. The
 * first constructor sets mode 1, and invoke then handles a text-field edit. The second constructor
 * leaves mode at 0, and invoke then passes the stored values, plus its argument, to
 * `LazyGridState$prefetchScope$1`.a. The same untyped fields hold different kinds of objects in
 * each mode, so every cast in invoke relies on the constructor that filled them.
 */
package app.input.lambda

import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.`LazyGridState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

public class MultiModeLambda : Function1<Any?, Any?> {
    private var mode = 0
    private var target: Any? = null
    private var action: Any? = null
    private var result: Any? = null
    private var holder: Any? = null
    private var onChange: Function1<*, *>? = null
    private var maxLength = 0
    constructor(
        pattern: Regex?,
        maxLength: Int,
        onExceed: () -> Unit,
        onChange: ((String) -> Unit)?,
        valueHolder: MutableState<TextFieldValue>,
        ruleHolder: MutableState<List<String>>,
    ) {
        this.mode = 1
        this.target = pattern
        this.maxLength = maxLength
        this.action = onExceed
        this.onChange = onChange
        this.holder = valueHolder
        this.result = ruleHolder
    }

    /**
     * Mode keeps its default of 0 here, which selects the grid branch in invoke.
     */
    public constructor(
        ratios: ArrayList<Float>,
        index: Ref.IntRef,
        sizes: List<Int>,
        calculation: (Int) -> Int,
        offset: Int,
        measureResult: LazyGridMeasureResult
    ) {
        this.target = ratios
        this.holder = index
        this.action = sizes
        this.onChange = calculation
        this.maxLength = offset
        this.result = measureResult
    }

    /**
     * Only a pure one-character append is checked against the pattern. For example, if the held
     * text is "ab" and the new text is "abc", then "c" must match the whole pattern, or the text
     * reverts to "ab". Pastes, deletions and insertions in the middle pass through unchecked.
     */
    private fun invoke(origin: TextFieldValue) {
        val pattern = target as Regex?
        val focusValue = action as () -> Unit
        val valueHolder = holder as MutableState<TextFieldValue>
        val ruleHolder = result as MutableState<List<String>>
        var value = origin
        if (pattern != null && value.text != valueHolder.value.text) {
            val lastValue = valueHolder.value.text
            var currentValue = value.text
            val lengthDiff = currentValue.length - lastValue.length
            // A single appended character must match the pattern, otherwise the previous text is kept
            if (lengthDiff.coerceAtLeast(0) <= 1 && lengthDiff == 1 && currentValue.startsWith(lastValue)) {
                val newContent = currentValue.substring(lastValue.length)
                if (!pattern.matches(newContent)) {
                    currentValue = lastValue
                }
            }

            // A length change shows that the appended character was rejected, so a copy of the
            // value carries the reverted text.
            if (currentValue.length != value.text.length) {
                value = value.copy(text = currentValue)
            }
        }

        // Exceeding the limit is only reported; the value is still applied
        if (maxLength > 0 && value.text.length > maxLength) {
            // A maxLength of 0 or less turns the limit check off.
            focusValue()
        }
        valueHolder.value = value
        // Every call appends the applied text, even when it is unchanged, so the list grows by one
        // entry per edit.
        ruleHolder.value = ruleHolder.value .plus(value.text)
        (onChange as ((String) -> Any?)?)?.invoke(value.text)
    }

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                return `LazyGridState$prefetchScope$1`.a(
                    target as List<Float>,
                    holder as Ref.IntRef,
                    action as List<Int>,
                    onChange as (Int) -> Int,
                    maxLength,
                    result as LazyGridMeasureResult,
                    arg as LazyLayoutPrefetchState.PrefetchResultScope
                )
            }
            else -> {
                // In mode 1 the argument must be a TextFieldValue, otherwise the cast throws a
                // ClassCastException.
                invoke(arg as TextFieldValue)
                return Unit
            }
        }
    }

}
