/*
 * Immutable value type bundling three search-voice colors as longs; equals, hashCode and toString
 * each walk the fields in declaration order using ColorValues helpers.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;

public final class AiSearchVoiceColors {
    public final long searchVoice01;
    public final long searchVoice02;
    public final long searchVoice03;

    public AiSearchVoiceColors(long searchVoice01, long searchVoice02, long searchVoice03) {
        this.searchVoice01 = searchVoice01;
        this.searchVoice02 = searchVoice02;
        this.searchVoice03 = searchVoice03;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance returns true at once; null or any other type fails instanceof, and
        // comparison ends at the first mismatching color.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiSearchVoiceColors)) {
            return false;
        }
        AiSearchVoiceColors that = (AiSearchVoiceColors) other;
        return ColorValues.colorEquals(this.searchVoice01, that.searchVoice01) && ColorValues.colorEquals(this.searchVoice02, that.searchVoice02) && ColorValues.colorEquals(this.searchVoice03, that.searchVoice03);
    }

    @Override
    public final int hashCode() {
        // searchVoice01 seeds the hash, scaled by 31, searchVoice02 is folded in by mixHash, and
        // searchVoice03's hash is added at the end.
        int result = ColorValues.colorHashCode(this.searchVoice01);
        return ColorValues.colorHashCode(this.searchVoice03) + ColorHashHelper.mixHash(result * 31, 31, this.searchVoice02);
    }

    @Override
    public final String toString() {
        String searchVoice01Str = ColorValues.colorToString(this.searchVoice01);
        String searchVoice02Str = ColorValues.colorToString(this.searchVoice02);
        String searchVoice03Str = ColorValues.colorToString(this.searchVoice03);
        // Output uses the label AiCompSearchVoiceColors and cAiSearchVoice names, which differ
        // from the class and field names used in code.
        return new StringBuilder().append("AiCompSearchVoiceColors(cAiSearchVoice01=").append(searchVoice01Str).append(", cAiSearchVoice02=").append(searchVoice02Str).append(", cAiSearchVoice03=").append(searchVoice03Str).append(")").toString();
    }
}
