/*
 * Immutable trio of field colors stored as longs, compared, hashed and printed one field at a time
 * via ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

import ezpm.hashing.ColorHashHelper;

public final class CompFieldColors {
    public final long field;
    public final long fieldBorder;
    public final long fieldBorderDis;

    public CompFieldColors(long field, long fieldBorder, long fieldBorderDis) {
        this.field = field;
        this.fieldBorder = fieldBorder;
        this.fieldBorderDis = fieldBorderDis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompFieldColors)) {
            return false;
        }
        CompFieldColors that = (CompFieldColors) other;
        // Comparison order is field, fieldBorder, fieldBorderDis, stopping at the first
        // difference; null and other types were already rejected by instanceof.
        return ColorValues.colorEquals(this.field, that.field) && ColorValues.colorEquals(this.fieldBorder, that.fieldBorder) && ColorValues.colorEquals(this.fieldBorderDis, that.fieldBorderDis);
    }

    @Override
    public final int hashCode() {
        int result = ColorValues.colorHashCode(this.field);
        // Same scheme as the other color holders: field's hash times 31 seeds mixHash with
        // fieldBorder, then fieldBorderDis's hash is added.
        return ColorValues.colorHashCode(this.fieldBorderDis) + ColorHashHelper.mixHash(result * 31, 31, this.fieldBorder);
    }

    @Override
    public final String toString() {
        String fieldStr = ColorValues.colorToString(this.field);
        String fieldBorderStr = ColorValues.colorToString(this.fieldBorder);
        String fieldBorderDisStr = ColorValues.colorToString(this.fieldBorderDis);
        // Labels carry a c prefix, e.g. cFieldBorderDis for fieldBorderDis.
        return new StringBuilder().append("CompFieldColors(cField=").append(fieldStr).append(", cFieldBorder=").append(fieldBorderStr).append(", cFieldBorderDis=").append(fieldBorderDisStr).append(")").toString();
    }
}
