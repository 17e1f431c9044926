/*
 * Wraps a single table background color as a raw long. This lets it be compared, hashed and
 * printed as a value through ColorValues.
 */
package ezpm.colors;

import androidx.compose.ui.graphics.Color;

public final class CompTablesColors {
    // 背景（选中）
    public final long cTableBgSel;

    public CompTablesColors(long cTableBgSel) {
        this.cTableBgSel = cTableBgSel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Null and other types fail here. Instances of the same type are equal exactly when
            // ColorValues.colorEquals accepts their one color, and hashCode uses the same single
            // field.
            if (!(obj instanceof CompTablesColors)) {
                return false;
            } else {
                CompTablesColors other = (CompTablesColors)obj;
                return ColorValues.colorEquals(this.cTableBgSel, other.cTableBgSel);
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return ColorValues.colorHashCode(this.cTableBgSel);
    }

    @Override
    public final String toString() {
        String bgSel = ColorValues.colorToString(this.cTableBgSel);
        StringBuilder builder = new StringBuilder();
        builder.append("CompTablesColors(cTableBgSel=");
        builder.append(bgSel);
        builder.append(")");
        return builder.toString();
    }
}
