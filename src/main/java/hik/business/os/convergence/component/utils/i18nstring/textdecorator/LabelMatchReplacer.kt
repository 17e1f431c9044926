/*
 * Used as a regex replace callback: each match becomes its group 2 text, and the range that text
 * takes in the output is stored under the group 1 name in labelMap.
 */
package hik.business.os.convergence.component.utils.i18nstring.textdecorator

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.text.MatchResult

internal class LabelMatchReplacer(
        private val offset: Ref.IntRef,
        private val labelMap: MutableMap<String, MutableList<IntRange>>
) : (MatchResult) -> CharSequence {

    override fun invoke(matchResult: MatchResult): CharSequence {
        val labelName = matchResult.groupValues[1]
        // This is the count of characters removed per match. For example, the name "ab" gives 8,
        // so a match at 10..21 with offset 0 maps to 10..13, and the offset then carries 8 into
        // later matches.
        val diff = labelName.length * 2 + 4
        val range =
                IntRange(
                        matchResult.range.start - offset.element,
                        matchResult.range.endInclusive - diff - offset.element
                )
        offset.element += diff
        val list = labelMap.getOrPut(labelName) { mutableListOf() }
        list.add(range)
        return matchResult.groupValues[2]
    }
}
