/*
 * Immutable holder for three search-border colors kept as raw long values, whose equality, hash
 * and text form are built field by field through ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;

public final class AiSearchBorderColors {
    public final long searchBorder01;
    public final long searchBorder02;
    public final long searchBorder03;

    public AiSearchBorderColors(long searchBorder01, long searchBorder02, long searchBorder03) {
        this.searchBorder01 = searchBorder01;
        this.searchBorder02 = searchBorder02;
        this.searchBorder03 = searchBorder03;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check skips all three comparisons; instanceof also rejects null, and the &&
        // chain stops at the first color that differs.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiSearchBorderColors)) {
            return false;
        }
        AiSearchBorderColors that = (AiSearchBorderColors) other;
        return ColorValues.colorEquals(this.searchBorder01, that.searchBorder01) && ColorValues.colorEquals(this.searchBorder02, that.searchBorder02) && ColorValues.colorEquals(this.searchBorder03, that.searchBorder03);
    }

    @Override
    public final int hashCode() {
        // The first color's hash times 31 seeds mixHash together with the second color, and the
        // third color's hash is added last, so field order matters to the result.
        int result = ColorValues.colorHashCode(this.searchBorder01);
        return ColorValues.colorHashCode(this.searchBorder03) + ColorHashHelper.mixHash(result * 31, 31, this.searchBorder02);
    }

    @Override
    public final String toString() {
        String searchBorder01Str = ColorValues.colorToString(this.searchBorder01);
        String searchBorder02Str = ColorValues.colorToString(this.searchBorder02);
        String searchBorder03Str = ColorValues.colorToString(this.searchBorder03);
        // The printed label is AiCompSearchBorderColors with c-prefixed field names, so anything
        // searching logs must match that text, not the class name.
        return new StringBuilder().append("AiCompSearchBorderColors(cAiSearchBorder01=").append(searchBorder01Str).append(", cAiSearchBorder02=").append(searchBorder02Str).append(", cAiSearchBorder03=").append(searchBorder03Str).append(")").toString();
    }
}
