/*
 * Holds six search colors, two of them nested groups, with hand-written value equality, hashing
 * and text form, and no copy or component functions. The three overrides list the properties in
 * one order, and a new property must go into each so that equal objects keep equal hashes.
 */
package ezpm.colors

import androidx.compose.ui.graphics.Color

class AiCompSearchColors(
    val cAiSearch: Color,
    val cAiSearchWeak: Color,
    val cAiTxt: Color,
    val cAiSearchTxt: Color,
    val cAiSearchBorder: AiSearchBorderColors,
    val cAiSearchVoice: AiSearchVoiceColors
) {
    /**
     * Returns true at once for the same instance; otherwise it compares the properties in order,
     * and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiCompSearchColors) return false
        if (cAiSearch != other.cAiSearch) return false
        if (cAiSearchWeak != other.cAiSearchWeak) return false
        if (cAiTxt != other.cAiTxt) return false
        if (cAiSearchTxt != other.cAiSearchTxt) return false
        if (cAiSearchBorder != other.cAiSearchBorder) return false
        if (cAiSearchVoice != other.cAiSearchVoice) return false
        return true
    }

    /**
     * Folds the property hashes as result = 31*result + next, so hashes 1 then 2 give 33; Int
     * overflow wraps.
     */
    override fun hashCode(): Int {
        var result = cAiSearch.hashCode()
        result = 31 * result + cAiSearchWeak.hashCode()
        result = 31 * result + cAiTxt.hashCode()
        result = 31 * result + cAiSearchTxt.hashCode()
        result = 31 * result + cAiSearchBorder.hashCode()
        result = 31 * result + cAiSearchVoice.hashCode()
        return result
    }

    override fun toString(): String {
        return "AiCompSearchColors(" +
            "cAiSearch=$cAiSearch, " +
            "cAiSearchWeak=$cAiSearchWeak, " +
            "cAiTxt=$cAiTxt, " +
            "cAiSearchTxt=$cAiSearchTxt, " +
            "cAiSearchBorder=$cAiSearchBorder, " +
            "cAiSearchVoice=$cAiSearchVoice" +
            ")"
    }
}
